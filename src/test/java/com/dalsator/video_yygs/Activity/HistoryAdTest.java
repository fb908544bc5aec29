/*
 * Covers saved history and the feed ad: leaving a video stores route, episode and position,
 * reopening resumes them, an out-of-range saved episode falls back to the first, and the ad slot
 * and loading sign follow their flag and the player's callbacks.
 */
package com.dalsator.video_yygs.Activity;

import static org.junit.Assert.*;

import com.dalsator.video_yygs.Bean.HistoryBean;
import com.dalsator.video_yygs.Bean.InitModel;
import com.dalsator.video_yygs.Util.HistoryStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HistoryAdTest extends PlayerHarness {
    @Test
    public void historyRestoresRouteEpisodeAndSecond() throws Exception {
        open(0);
        tap(f.recyclerNum, 1);
        playing("1-2.m3u8");
        idleFor(10);
        f.onPause();
        // The first pause must save nothing for "流浪地球"; only the pause after the resume writes
        // history.
        assertNull(HistoryStore.find(app, "流浪地球"));
        f.onResume();
        idleFor(5);
        f.onPause();
        open(0);
        assertEquals("检查到播放历史", toast());
        playing("1-2.m3u8");
        // Ten plus five seconds were watched before the last pause, so playback resumes at 15000
        // ms or later.
        assertTrue(video.getCurrentPosition() >= 15000);
    }

    @Test
    public void outOfRangeHistoryFallsBackToFirst() throws Exception {
        HistoryBean b = new HistoryBean();
        b.setName("流浪地球");
        b.setClassTitle("qq");
        // Episode 9 is beyond the three episodes listed, so the page must start episode 1.
        b.setNum(9);
        HistoryStore.save(app, b);
        open(0);
        playing("1-1.m3u8");
        assertEquals(3, f.gatherList.size());
    }

    @Test
    public void feedAdFollowsFlagAndCallbacksShow() throws Exception {
        open(0);
        assertEquals(1, f.ad.getChildCount());
        assertTrue(ShadowToast.showedToast("提示：请勿相信视频中的轮播广告，远离赌毒！！"));
        f.showLoading();
        assertTrue(f.controller.loading.isShown());
        // /parse knows no "none" and answers 404 with an empty object, so the player must end in
        // state -1 and the loading sign must hide.
        f.presenter.parseUrl(backend.Backend.host + "parse?url=none", "url", 1);
        waitFor(() -> video.state == -1);
        assertFalse(f.controller.loading.isShown());
        // With enablePlayerFeed off, the next resume must empty the ad container.
        InitModel.getInstance().getInfoData().enablePlayerFeed = false;
        f.onResume();
        assertEquals(0, f.ad.getChildCount());
    }
}
