// Stand-in for the player fork's controller (not served): a title, a loading sign and the buttons
// that call OnNextListener as the real controller does.
package xyz.doikki.videocontroller;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qilin.fox.R;

import xyz.doikki.videocontroller.Interface.OnNextListener;

public class StandardVideoController extends FrameLayout {
    public OnNextListener listener;
    public final TextView title;
    public final ProgressBar loading;
    public final ImageView danmuIcon;
    public final TextView danmuText, next, xj, bfy, screens, send;
    public int playerState;

    public StandardVideoController(Context context) {
        super(context);
        LinearLayout bar = new LinearLayout(context);
        title = add(bar, 0, "", null);
        next = add(bar, 0, "下一集", v -> listener.a());
        danmuIcon = new ImageView(context);
        danmuIcon.setImageResource(R.mipmap.dms);
        bar.addView(danmuIcon);
        danmuText = add(bar, 0, "弹", null);
        danmuIcon.setOnClickListener(v -> listener.b(danmuIcon, danmuText));
        xj = add(bar, R.id.xj, "选集", v -> listener.c(v));
        bfy = add(bar, R.id.bfy, "线路", v -> listener.c(v));
        screens = add(bar, R.id.screens, "投屏", v -> listener.c(v));
        send = add(bar, 0, "发弹幕", v -> listener.e());
        addView(bar);
        loading = new ProgressBar(context);
        loading.setVisibility(GONE);
        addView(loading);
    }

    private TextView add(LinearLayout bar, int id, String label, OnClickListener click) {
        TextView v = new TextView(getContext());
        v.setText(label);
        v.setId(id);
        v.setOnClickListener(click);
        bar.addView(v);
        return v;
    }

    // The danmaku settings panel: stores size, lines and speed, then tells the listener.
    public void setDanmakuSettings(int size, int lines, float speed) {
        a.e(getContext(), "ztsize", size);
        a.e(getContext(), "qysize", lines);
        a.e(getContext(), "qyspeed", speed);
        listener.d();
    }

    public void h(View danmaku) {
        addView(danmaku, 0, new LayoutParams(-1, -1));
    }

    public void setNextListener(OnNextListener listener) {
        this.listener = listener;
    }

    // title, and whether the video is live
    public void P(String text, boolean live) {
        title.setText(text);
    }

    public void Q() {
        loading.setVisibility(GONE);
    }

    public void R() {
        loading.setVisibility(VISIBLE);
    }

    public void setTitleView(String text) {
        title.setText(text);
    }

    public String getTitleView() {
        return title.getText().toString();
    }

    public void setPlayerState(int state) {
        playerState = state;
    }
}
