/*
 * Draws the comments against its own clock, where base is the uptime at which comment time zero
 * fell; seekTo moves the clock and stopDanmaku stops it. On each frame onScreen picks up to
 * maxLines comments still inside the crossing time, and onDraw slides each one leftward across its
 * own line. It keeps asking for frames while any comment is due. startDanmaku loads a parser's
 * data and starts the clock at zero.
 */
package com.dalsator.video_yygs.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

// Draws the comments as plain text scrolling over the video, each one from its time on.
public class MyDanmakuView extends View {
    public boolean prepared;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<JSONObject> items = new CopyOnWriteArrayList<>();
    public int maxLines = 5;
    public float speed = 0.5f;
    /**
     * -1 means the clock is stopped; getCurrentTime then reports 0.
     */
    private long base = -1;

    public MyDanmakuView(Context context) {
        super(context);
    }

    public void setDanmuTextSize(int sp) {
        // Converts sp to pixels with the display's scaled density, so 14 sp at a density of 2 is
        // 28 px.
        paint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMaxLines(int lines) {
        maxLines = lines;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public BaseDanmakuParser createParser(InputStream in) {
        return new BaseDanmakuParser(in);
    }

    public void startDanmaku(BaseDanmakuParser parser) {
        items.addAll(parser.data.toJavaList(JSONObject.class));
        prepared = true;
        seekTo(0L);
    }

    public void stopDanmaku() {
        prepared = false;
        base = -1;
    }

    public void release() {
        items.clear();
    }

    public void seekTo(Long ms) {
        base = SystemClock.uptimeMillis() - ms;
        postInvalidate();
    }

    public long getCurrentTime() {
        return base < 0 ? 0 : SystemClock.uptimeMillis() - base;
    }

    public void addDanmaku(String text, boolean live) {
        items.add(new JSONObject().fluentPut("t", getCurrentTime()).fluentPut("c", Color.WHITE).fluentPut("m", text));
        postInvalidate();
    }

    // The comments due now, one a line; each crosses the view in 4 s at speed 1.
    public List<JSONObject> onScreen() {
        List<JSONObject> due = new ArrayList<>();
        for (JSONObject o : items) {
            long age = getCurrentTime() - o.getLongValue("t");
            // At speed 0.5 the window is 8000 ms; comments are taken in list order until maxLines
            // are found.
            if (age >= 0 && age < 4000 / speed && due.size() < maxLines) due.add(o);
        }
        return due;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<JSONObject> due = onScreen();
        for (int i = 0; i < due.size(); i++) {
            JSONObject o = due.get(i);
            String m = o.getString("m");
            float w = paint.measureText(m);
            paint.setColor(o.getIntValue("c"));
            // x runs from the right edge at age 0 to -w at the end of the crossing time; for
            // example, width 1000, w 100, age 2000 ms and speed 1 give 1000 - 1100 * 0.5 = 450.
            canvas.drawText(m, getWidth() - (getWidth() + w) * (getCurrentTime() - o.getLongValue("t")) * speed / 4000,
                    (i + 1) * paint.getTextSize(), paint);
        }
        // Redraws continue only while the clock runs and something is due; after that, a seek or a
        // new comment starts them again.
        if (base >= 0 && !due.isEmpty()) postInvalidateOnAnimation();
    }
}
