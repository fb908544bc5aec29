package com.dalsator.video_yygs.Util;

// The last parsed route list, as JSON.
public class JsonCache {
    /**
     * Static, so it is null until save() and lost with the process.
     */
    public static String json;

    public static void save(String s) {
        json = s;
    }
}
