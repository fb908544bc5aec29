/*
 * Checks the page's buttons: favouriting stores the video in FavoriteStore, download asks for
 * storage permission before offering episodes to DownloadManager, a route without download
 * addresses is refused, and the introduction and share dialogs show the video's data.
 */
package com.dalsator.video_yygs.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;

import com.dalsator.video_yygs.Util.FavoriteStore;
import com.dalsator.video_yygs.Util.PermissionHelper;

import org.junit.Test;

public class PageActionsTest extends PlayerHarness {
    @Test
    public void favouriteIsKept() throws Exception {
        open(0);
        click(f.collect);
        assertEquals("收藏成功！", toast());
        // FavoriteStore keeps the video as JSON under its name, so the stored string must hold
        // vodId 1.
        assertTrue(new FavoriteStore(app).prefs.getString("流浪地球", "").contains("\"vodId\":1"));
    }

    @Test
    public void downloadAsksPermissionThenDownloadsPick() throws Exception {
        open(0);
        click(f.download);
        // The click only requests the permission with request code 1001; no picker opens until it
        // is granted.
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(shown(DownloadFragment.class));
        shadowOf(app).grantPermissions(PermissionHelper.STORAGE);
        click(f.download);
        // Position 1 is the second episode, so the first enqueued request must be titled "流浪地球
        // 第2集" (episode 2).
        pick(shown(DownloadFragment.class), 1);
        DownloadManager.Request r = shadowOf((DownloadManager) app.getSystemService("download")).getRequest(0);
        assertEquals("流浪地球 第2集", shadowOf(r).getTitle());
    }

    @Test
    public void noDownloadAddress() throws Exception {
        shadowOf(app).grantPermissions(PermissionHelper.STORAGE);
        open(1);
        click(f.download);
        // Video 1's route offers no download address, so the button only toasts "该线路不支持下载" (route
        // can't download).
        assertEquals("该线路不支持下载,请返回选择其他线路！", toast());
    }

    @Test
    public void introductionShowsVideo() throws Exception {
        open(0);
        click(f.itd);
        AlertDialog d = (AlertDialog) shown(IntroduceFragment.class).getDialog();
        assertTrue(shadowOf(d).getMessage().toString().contains("主演：吴京,屈楚萧"));
    }

    @Test
    public void shareSendsText() throws Exception {
        open(0);
        click(f.share);
        // -1 is BUTTON_POSITIVE; the share goes out as a chooser whose EXTRA_INTENT carries the
        // text.
        click(((AlertDialog) shown(ShareDialogFragment.class).getDialog()).getButton(-1));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("我正在观看 流浪地球"));
    }
}
