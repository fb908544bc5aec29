// Stand-in for the player fork's settings store (not served), kept in SharedPreferences.
package xyz.doikki.videocontroller;

import android.content.Context;
import android.content.SharedPreferences;

public class a {
    // Keys of the seconds skipped at an episode's start and end.
    public static final String a = "skip_start", b = "skip_end";

    public static Object c(Context context, String key, Object def) {
        Object v = context.getSharedPreferences("player", 0).getAll().get(key);
        return v == null ? def : v;
    }

    public static void e(Context context, String key, Object value) {
        SharedPreferences.Editor e = context.getSharedPreferences("player", 0).edit();
        if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Float) e.putFloat(key, (Float) value);
        else e.putBoolean(key, (Boolean) value);
        e.apply();
    }
}
