package com.dalsator.video_yygs.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.ui.SubtitleView;

import xyz.doikki.videoplayer.player.VideoView;

// The start: the video view above, the danmaku switch beside it, the player page below.
@UnstableApi
public class PlayerActivity extends FragmentActivity {
    public VideoView videoView;
    public PlayerFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        videoView = new VideoView(this);
        root.addView(videoView, -1, (int) (200 * getResources().getDisplayMetrics().density));
        LinearLayout bar = new LinearLayout(this);
        ImageView icon = new ImageView(this);
        TextView label = new TextView(this);
        label.setText("弹幕");
        bar.addView(icon);
        bar.addView(label);
        root.addView(bar);
        FrameLayout page = new FrameLayout(this);
        page.setId(View.generateViewId());
        root.addView(page);
        setContentView(root);
        fragment = new PlayerFragment(videoView, icon, label, new SubtitleView(this));
        getSupportFragmentManager().beginTransaction().add(page.getId(), fragment).commitNow();
    }
}
