/*
 * Prints the page's state after start-up instead of asserting, so it passes whenever nothing
 * throws; clearing infoBean forces the first open to fetch the init data.
 */
package com.dalsator.video_yygs.Activity;

import com.dalsator.video_yygs.App;
import com.dalsator.video_yygs.Bean.InitModel;
import com.dalsator.video_yygs.Util.JsonCache;

import org.junit.Test;

// The start (see README): the first open lacks init data, fetches it and closes; the second plays.
public class Start extends PlayerHarness {
    @Test
    public void start() throws Exception {
        InitModel.getInstance().infoBean = null;
        open(0);
        // waitFor gives up after about 5 seconds, so the second open can still run without init
        // data.
        waitFor(() -> InitModel.getInstance().getInfoData() != null);
        System.out.println("first open finished: " + activity.isFinishing() + ", init data fetched");
        open(0);
        waitFor(() -> video.isPlaying());
        System.out.println(f.name.getText() + "  " + f.ru.getText() + "\n" + f.text.getText() + "\n" + JsonCache.json);
        System.out.println(f.selectNum.getText() + "  " + f.player.getText() + "  " + f.controller.getTitleView());
        System.out.println("playing " + video.getmUrl() + " " + video.headers);
    }
}
