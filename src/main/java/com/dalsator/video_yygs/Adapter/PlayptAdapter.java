/*
 * Specialises TextAdapter for the routes of a video, labelling each by classTitle and marking it
 * selected from its isclick flag.
 */
package com.dalsator.video_yygs.Adapter;

import android.content.Context;

import com.dalsator.video_yygs.Bean.EpisodeBean;

import java.util.List;

// The routes of a video.
public class PlayptAdapter extends TextAdapter<EpisodeBean> {
    public PlayptAdapter(Context context, List<EpisodeBean> list) {
        super(context, list);
    }

    String title(EpisodeBean item) { return item.classTitle; }

    boolean selected(EpisodeBean item) { return item.isclick; }
}
