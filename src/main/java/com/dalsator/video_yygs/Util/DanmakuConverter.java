package com.dalsator.video_yygs.Util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import android.graphics.Color;

public class DanmakuConverter {
    // Turns the service's rows [seconds, position, "#rrggbb", size, text] into the parser's
    // {"t": ms, "p": 1 scroll / 4 bottom / 5 top, "c": colour, "m": text}.
    public static JSONArray convert(JSONArray rows) {
        JSONArray out = new JSONArray();
        for (int i = 0; i < rows.size(); i++) {
            JSONArray r = rows.getJSONArray(i);
            JSONObject o = new JSONObject();
            o.put("t", (long) (r.getDoubleValue(0) * 1000));
            String pos = r.getString(1);
            o.put("p", "top".equals(pos) ? 5 : "bottom".equals(pos) ? 4 : 1);
            o.put("c", Color.parseColor(r.getString(2)));
            o.put("m", r.getString(4));
            out.add(o);
        }
        return out;
    }
}
