/*
 * Builds the player screen in code and attaches a PlayerFragment, handing it those views plus a
 * new subtitle view. The layout is vertical: the video view at full width and 600 pixels tall,
 * then an icon and a text label. Across a recreation, only the video bean carries over: it is
 * saved from the fragment and put back into App.bean.
 */
package com.dalsator.video_yygs.Activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.ui.SubtitleView;

import com.dalsator.video_yygs.App;
import com.dalsator.video_yygs.Bean.DetailBean;

import xyz.doikki.videoplayer.player.VideoView;

// The start: the video view, the danmaku icon and label, and the player page below them.
@UnstableApi
public class PlayerActivity extends FragmentActivity {
    public VideoView videoView;
    public PlayerFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Nothing is restored: PlayerFragment takes views, so it is built anew with the saved video.
        super.onCreate(null);
        // Restores App.bean from the saved "bean" before the fragment below is built and added.
        if (savedInstanceState != null) App.bean = (DetailBean.ListBean) savedInstanceState.getSerializable("bean");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setId(android.R.id.list);
        videoView = new VideoView(this);
        // -1 is MATCH_PARENT for the width; the height of 600 is in pixels.
        root.addView(videoView, -1, 600);
        ImageView icon = new ImageView(this);
        TextView label = new TextView(this);
        label.setText("弹幕");
        root.addView(icon);
        root.addView(label);
        setContentView(root);
        fragment = new PlayerFragment(videoView, icon, label, new SubtitleView(this));
        // commitNow attaches the fragment synchronously, so it is in place before onCreate
        // returns.
        getSupportFragmentManager().beginTransaction().add(root.getId(), fragment).commitNow();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("bean", fragment.bean);
    }
}
