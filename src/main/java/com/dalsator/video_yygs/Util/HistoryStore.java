/*
 * Saves and reads history entries as JSON in the "history" preferences, keyed by video name. A
 * later save for the same name overwrites the earlier one, and find returns null for a name never
 * saved.
 */
package com.dalsator.video_yygs.Util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dalsator.video_yygs.Bean.HistoryBean;

// Playback history, kept on the device per video name.
public class HistoryStore {
    public static void save(Context context, HistoryBean b) {
        context.getSharedPreferences("history", 0).edit().putString(b.name, JSON.toJSONString(b)).apply();
    }

    public static HistoryBean find(Context context, String name) {
        String s = context.getSharedPreferences("history", 0).getString(name, null);
        return s == null ? null : JSON.parseObject(s, HistoryBean.class);
    }
}
