/*
 * Lists the titles of a route's episodes with the entry at selected pre-checked, and passes the
 * picked episode object to the listener without closing the dialog. The setters must run before
 * the dialog is built, because items() and checked() read list and selected at that point.
 */
package com.dalsator.video_yygs.Activity;

import com.dalsator.video_yygs.Base.ListDialog;
import com.dalsator.video_yygs.Bean.EpisodeBean;

import java.util.ArrayList;
import java.util.List;

// The episode picker: 1 opened from the page, 2 from the player's controls.
public class SelectNumFragment extends ListDialog {
    public int type, selected;
    public List<EpisodeBean.GatherListBean> list = new ArrayList<>();
    public OnClickDxListener listener;

    public interface OnClickDxListener {
        void onGatherSelected(EpisodeBean.GatherListBean listBean);
    }

    public void setType(int type) { this.type = type; }
    public void setList(List<EpisodeBean.GatherListBean> list) { this.list = list; }
    public void setSelected(int selected) { this.selected = selected; }
    public void setOnClickDxListener(OnClickDxListener listener) { this.listener = listener; }

    @Override
    public List<String> items() {
        List<String> titles = new ArrayList<>();
        list.forEach(g -> titles.add(g.title));
        return titles;
    }

    @Override
    public int checked() {
        // Defaults to 0, the first episode, when setSelected is never called.
        return selected;
    }

    @Override
    public void pick(int position) {
        listener.onGatherSelected(list.get(position));
    }
}
