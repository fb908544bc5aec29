/*
 * Drives PlayerActivity under Robolectric against the loopback Backend. Before each test it starts
 * the backend on the port of the api_host string, makes every MediaPlayer source report 600
 * seconds, and seeds InitModel with the backend's info; open(index) then puts a listed video into
 * App.bean and launches the app's launcher activity. Helpers act on a view and then drain the main
 * looper so queued work has run before the next check, while waitFor polls for work that comes
 * back from other threads. activity, f and video are set only by open, so call it before any
 * helper that reads them.
 */
package com.dalsator.video_yygs.Activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dalsator.video_yygs.*;
import com.dalsator.video_yygs.Bean.*;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;
import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public abstract class PlayerHarness {
    public Application app;
    public PlayerActivity activity;
    public PlayerFragment f;
    public VideoView video;
    public ActivityController<? extends Activity> launch;

    @Before
    public void startBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The port comes from the app's own api_host, so the page's requests reach this server.
        Backend.start(Uri.parse(app.getString(R.string.api_host)).getPort());
        // MediaInfo(600000, 0): every source lasts 600000 ms and prepares with no delay, so idling
        // 600 seconds runs an episode to its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        // Wraps the backend's info under "data" as /info does, so tests start with init data
        // present; Start clears it to force a fetch.
        InitModel.getInstance().infoBean = new JSONObject().fluentPut("data", Backend.data.get("info")).toJavaObject(InfoBean.class);
    }

    public static DetailBean.ListBean video(int index) {
        DetailBean.ListBean bean = Backend.data.getJSONArray("list").getJSONObject(index).toJavaObject(DetailBean.ListBean.class);
        // Points the bean's cjUrl at the backend's /vod route, which answers both id lookups and
        // name searches.
        bean.cjUrl = Backend.host + "vod";
        return bean;
    }

    public PlayerActivity open(int index) throws Exception {
        App.bean = video(index);
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Launches whatever class the launcher intent names and casts it to PlayerActivity;
        // another launcher activity would fail here with ClassCastException.
        activity = (PlayerActivity) (launch = Robolectric.buildActivity(Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class), start)).setup().get();
        f = activity.fragment;
        video = activity.videoView;
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ButterKnife takes a click once the one before it has passed the main thread.
    public static void click(View v) {
        v.performClick();
        idle();
    }

    public static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void tap(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row not laid out, so tapping such a
        // row throws NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Clicks a row of an AlertDialog-backed picker, passing a null view and id 0 to its item
     * listener.
     */
    public static void pick(DialogFragment dialog, int position) {
        ((AlertDialog) dialog.getDialog()).getListView().performItemClick(null, position, 0);
        idle();
    }

    public <T> T shown(Class<T> type) {
        idle();
        // Looks only in f's child fragment manager; null means the dialog is not shown there,
        // which tests also use to check a dialog has closed.
        for (Fragment d : f.getChildFragmentManager().getFragments()) if (type.isInstance(d)) return type.cast(d);
        return null;
    }

    public void playing(String end) throws InterruptedException {
        waitFor(() -> video.isPlaying() && video.getmUrl().endsWith(end));
        // Repeats the condition after waitFor gives up, with the current URL as the failure
        // message.
        assertTrue(video.getmUrl(), video.isPlaying() && video.getmUrl().endsWith(end));
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 500 times 10 ms of real time, about 5 seconds, draining the looper each
        // round; on timeout it returns silently, so callers must assert afterwards.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Drains once more so work started by the last change has run even when the condition held
        // at once.
        idle();
    }
}
