/*
 * Shows msg as a short-duration toast in the given context.
 */
package com.dalsator.video_yygs.Util;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
