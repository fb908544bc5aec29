/*
 * Checks the danmaku layer on PlayerFragment: comments appear at their times, a route switch
 * fetches a new list, the toggle and settings are stored and applied, and sent text appears. Lists
 * arrive over HTTP from Backend, so checks poll with waitFor and read f.danmaku.onScreen() as
 * text.
 */
package com.dalsator.video_yygs.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.res.Configuration;

import com.dalsator.video_yygs.Bean.InitModel;
import com.dalsator.video_yygs.R;

import org.junit.Test;

import backend.Backend;
import xyz.doikki.videocontroller.a;

public class DanmakuTest extends PlayerHarness {
    /**
     * Polls until the text is on screen, then reports it; after about 5 seconds without a match it
     * returns false rather than failing.
     */
    boolean shows(String text) throws Exception {
        waitFor(() -> f.danmaku.onScreen().toString().contains(text));
        return f.danmaku.onScreen().toString().contains(text);
    }

    @Test
    public void matchedListIsShown() throws Exception {
        open(0);
        assertTrue(shows("开始了"));
        // The comment "好看" must not be on screen yet; two more seconds of looper time have to
        // bring it in.
        assertFalse(f.danmaku.onScreen().toString().contains("好看"));
        idleFor(2);
        assertTrue(shows("好看"));
    }

    @Test
    public void platformRouteAndPlainUrlAskByEpisode() throws Exception {
        open(0);
        tap(f.recycler, 2);
        assertTrue(shows("腾讯线路"));
        // Points the danmaku source at the backend's /danmu route and zeroes lastSwitchTime, so
        // the next tap is not refused by the route-switch throttle.
        InitModel.getInstance().getInfoData().danmUrl = Backend.host + "danmu";
        f.lastSwitchTime = 0;
        tap(f.recycler, 0);
        assertTrue(shows("开始了"));
    }

    @Test
    public void toggleStoresFlagAndSettingsApply() throws Exception {
        open(0);
        click(f.controller.danmuIcon);
        assertFalse(f.danmaku.isShown());
        // The off state is saved under key "danmu" in the "player" preferences; the true passed
        // here is only the default for a missing key.
        assertEquals(false, a.c(app, "danmu", true));
        f.onConfigurationChanged(new Configuration());
        // With danmaku off, a configuration change must draw the fragment's own danmuIcon from
        // R.mipmap.danmu.
        assertEquals(R.mipmap.danmu, shadowOf(f.danmuIcon.getDrawable()).getCreatedFromResId());
        // Stores size 20, 3 lines and speed 1.5, then calls the listener's d(); the fragment must
        // apply lines and speed to the danmaku view at once.
        f.controller.setDanmakuSettings(20, 3, 1.5f);
        assertEquals(3, f.danmaku.maxLines);
        assertEquals(1.5f, f.danmaku.speed, 0);
    }

    @Test
    public void sentTextIsShown() throws Exception {
        open(0);
        assertTrue(shows("开始了"));
        click(f.controller.send);
        EditDialogFragment edit = shown(EditDialogFragment.class);
        edit.edit.setText("你好");
        // -1 is DialogInterface.BUTTON_POSITIVE.
        click(((AlertDialog) edit.getDialog()).getButton(-1));
        assertTrue(shows("你好"));
    }
}
