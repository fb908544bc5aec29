package com.dalsator.video_yygs.Util;

import android.graphics.Color;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class DanmakuConverter {
    // Turns the service's rows [seconds, position, "#rrggbb", size, text] into what the parser
    // reads: {"t": ms, "c": colour, "m": text}.
    public static JSONArray convert(JSONArray rows) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < rows.size(); i++) {
            JSONArray r = rows.getJSONArray(i);
            // Seconds become whole milliseconds, e.g. 1.5 gives 1500; Color.parseColor throws on a
            // malformed colour, and position and size are dropped.
            out.add(new JSONObject().fluentPut("t", (long) (r.getDoubleValue(0) * 1000))
                    .fluentPut("c", Color.parseColor(r.getString(2))).fluentPut("m", r.getString(4)));
        }
        return out;
    }
}
