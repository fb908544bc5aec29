// Stand-in for the player fork's video view (not served). It keeps address, headers, factory,
// speed and state, decodes through the platform's MediaPlayer and tells its listener the states:
// 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed, -1 error (-2 under Exo or Media3),
// 100 speed changed.
package xyz.doikki.videoplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.ui.SubtitleView;

import com.ylx.media3.Media3PlayerFactory;

import java.util.Map;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.render.RenderViewFactory;

public class BaseVideoView extends FrameLayout {
    public interface OnStateChangeListener {
        void a(int playerState);

        void onPlayStateChanged(int playState);
    }

    public MediaPlayer mp;
    public String mUrl;
    public Map<String, String> headers;
    public PlayerFactory mPlayerFactory = new IjkPlayerFactory();
    public SubtitleView subtitleView;
    public View render;
    public long skip;
    public float speed = 1f;
    public int state;
    public boolean fullScreen;
    public OnStateChangeListener listener;

    public BaseVideoView(Context context) {
        super(context);
    }

    void setState(int s) {
        if (s != 100) state = s;
        if (listener != null) listener.onPlayStateChanged(s);
    }

    public void setVideoController(StandardVideoController c) { addView(c); }
    public void setOnStateChangeListener(OnStateChangeListener l) { listener = l; }
    public void setPlayerFactory(PlayerFactory f) { mPlayerFactory = f; }
    public PlayerFactory getmPlayerFactory() { return mPlayerFactory; }
    public void setSubTitleView(SubtitleView v) { subtitleView = v; }
    public String getmUrl() { return mUrl; }
    public boolean isPlaying() { return state == 3; }
    public float getSpeed() { return speed; }
    public void setSpeed(float s) { speed = s; setState(100); }
    public boolean e() { return fullScreen; } // is in full screen
    public void startFullScreen() { fullScreen = true; }
    public void h() { fullScreen = false; } // leave full screen
    public void G(long ms) { skip = ms; } // where the next play starts, in ms
    public void b() { w(); setState(-1); } // show the error state

    public void setRenderViewFactory(RenderViewFactory f) {
        removeView(render);
        addView(render = f.create(getContext()), 0);
    }

    // set the address and headers
    public void C(String url, Map<String, String> headers) {
        mUrl = url;
        this.headers = headers;
    }

    /**
     * This stub always decodes through the platform MediaPlayer, and mPlayerFactory only chooses
     * the error code; DKVideoPlayer's BaseVideoView instead creates its player from the factory.
     */
    public void start() {
        w();
        mp = new MediaPlayer();
        mp.setOnPreparedListener(m -> {
            setState(2);
            if (skip > 0) m.seekTo((int) skip);
            skip = 0;
            m.start();
            setState(3);
        });
        mp.setOnCompletionListener(m -> setState(5));
        mp.setOnErrorListener((m, what, extra) -> {
            setState(mPlayerFactory instanceof ExoMediaPlayerFactory || mPlayerFactory instanceof Media3PlayerFactory ? -2 : -1);
            return true;
        });
        try {
            mp.setDataSource(getContext(), Uri.parse(mUrl), headers);
            mp.prepareAsync();
            setState(1);
        } catch (Exception e) {
            setState(-1);
        }
    }

    public void pause() {
        if (isPlaying()) {
            mp.pause();
            setState(4);
        }
    }

    // resume
    public void y() {
        if (state == 4) {
            mp.start();
            setState(3);
        }
    }

    // release
    public void w() {
        if (mp != null) mp.release();
        mp = null;
        state = 0;
    }

    public long getCurrentPosition() {
        return state >= 2 ? mp.getCurrentPosition() : 0;
    }

    public int[] getVideoSize() {
        return state >= 2 ? new int[]{mp.getVideoWidth(), mp.getVideoHeight()} : new int[]{0, 0};
    }
}
