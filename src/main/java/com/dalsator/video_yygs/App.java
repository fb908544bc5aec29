package com.dalsator.video_yygs;

import android.app.Application;

import com.dalsator.video_yygs.Bean.DetailBean;

/**
 * bean is static and lives as long as the process; PlayerActivity restores it from saved state
 * after the process is recreated.
 */
public class App extends Application {
    // The video handed over by the screen that opens the player.
    public static DetailBean.ListBean bean;
}
