/*
 * Writes each favourite as JSON into the "favorite" preferences under its name, so adding a second
 * item with the same name replaces the first.
 */
package com.dalsator.video_yygs.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.dalsator.video_yygs.Bean.FavoriteItem;

// Favourites, kept on the device per video name.
public class FavoriteStore {
    public final SharedPreferences prefs;

    public FavoriteStore(Context context) {
        prefs = context.getSharedPreferences("favorite", 0);
    }

    public void add(FavoriteItem item) {
        prefs.edit().putString(item.name, JSON.toJSONString(item)).apply();
    }
}
