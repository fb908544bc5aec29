/*
 * Covers the player engine: switching from Media3 to Ijk keeps the position and disables the
 * button for ten seconds, video 1's route renders through GLSurfaceView, casting leaves full
 * screen and sends the address to a picked device, and a Media3 error falls back to Ijk. Engine
 * checks read the video view's player factory, since playback here always runs on the platform
 * MediaPlayer.
 */
package com.dalsator.video_yygs.Activity;

import static org.junit.Assert.*;

import android.opengl.GLSurfaceView;

import com.ylx.media3.Media3PlayerFactory;
import com.nesp.android.cling.CastConfig;
import com.nesp.android.cling.ClingDevice;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import backend.Backend;

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;

public class PlayerSwitchTest extends PlayerHarness {
    @Test
    public void switchKeepsSecondAndLocksTenSeconds() throws Exception {
        open(0);
        playing("1-1.m3u8");
        // The first video's route must not draw through a GLSurfaceView.
        assertFalse(video.getChildAt(0) instanceof GLSurfaceView);
        idleFor(5);
        click(f.player);
        playing("1-1.m3u8");
        assertEquals("播放器:Ijk 切换>", f.player.getText().toString());
        assertTrue(video.getmPlayerFactory() instanceof IjkPlayerFactory);
        assertTrue(video.getCurrentPosition() >= 5000);
        // The button stays disabled through nine seconds and must be enabled again by the tenth.
        idleFor(9);
        assertFalse(f.player.isEnabled());
        idleFor(1);
        assertTrue(f.player.isEnabled());
    }

    @Test
    public void shadingLayerRouteTakesGlRender() throws Exception {
        open(1);
        assertTrue(video.getChildAt(0) instanceof GLSurfaceView);
    }

    @Test
    public void castLeavesFullScreenAndSendsAddress() throws Exception {
        open(0);
        playing("1-1.m3u8");
        video.startFullScreen();
        click(f.screen);
        // Casting must leave full screen and set orientation 1,
        // ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
        assertFalse(video.e());
        assertEquals(1, activity.getRequestedOrientation());
        // One second later CastConfig.playUrl holds the playing address and local playback has
        // stopped.
        idleFor(1);
        assertEquals(video.getmUrl(), CastConfig.playUrl);
        assertFalse(video.isPlaying());
        pick(shown(ScreenFragment.class), 1);
        // Item 1 is the second device search() found; its play() must have been sent the address.
        assertEquals(CastConfig.playUrl, ClingDevice.search().get(1).sent.get(0));
        click(f.controller.screens);
        assertNotNull(shown(ScreenFragment.class));
    }

    @Test
    public void statesShowSizeFollowSpeedAndFallBackFromMedia3() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(600000, 0);
            // Only the first episode's source fails, 1000 ms in, so idling two seconds brings the
            // error to the player.
            if (source.equals(DataSource.toDataSource(Backend.host + "media/1-1.m3u8"))) info.scheduleErrorAtOffset(1000, 1, 0);
            return info;
        });
        open(0);
        playing("1-1.m3u8");
        // The title shows the episode and the video size, which reads 0x0 here.
        assertEquals("第1集     0x0", f.controller.getTitleView());
        video.setSpeed(2f);
        assertEquals(2f, f.danmaku.speed, 0);
        // Under Media3 an error gives state -2, which the fragment must answer by moving to Ijk
        // and locking the switch button.
        assertTrue(video.getmPlayerFactory() instanceof Media3PlayerFactory);
        idleFor(2);
        assertTrue(video.getmPlayerFactory() instanceof IjkPlayerFactory);
        assertEquals("播放器:Ijk 切换>", f.player.getText().toString());
        assertFalse(f.player.isEnabled());
    }
}
