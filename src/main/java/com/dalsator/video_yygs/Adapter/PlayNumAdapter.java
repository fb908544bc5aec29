/*
 * Specialises TextAdapter for a route's episodes: each label is the episode title, drawn in the
 * selected colour when its isclick flag is set.
 */
package com.dalsator.video_yygs.Adapter;

import android.content.Context;

import com.dalsator.video_yygs.Bean.EpisodeBean;

import java.util.List;

// The episodes of a route.
public class PlayNumAdapter extends TextAdapter<EpisodeBean.GatherListBean> {
    public PlayNumAdapter(Context context, List<EpisodeBean.GatherListBean> list) {
        super(context, list);
    }

    String title(EpisodeBean.GatherListBean item) { return item.title; }

    boolean selected(EpisodeBean.GatherListBean item) { return item.isclick; }
}
