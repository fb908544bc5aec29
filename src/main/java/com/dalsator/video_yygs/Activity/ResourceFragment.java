/*
 * Lists the titles of routeList and, when one is picked, closes itself and reports the position
 * and title to onClickItemListener.
 */
package com.dalsator.video_yygs.Activity;

import com.dalsator.video_yygs.Base.ListDialog;
import com.dalsator.video_yygs.Bean.EpisodeBean;
import com.dalsator.video_yygs.Interface.OnClickItemListener;

import java.util.ArrayList;
import java.util.List;

// The route picker.
public class ResourceFragment extends ListDialog {
    public List<EpisodeBean> routeList;
    public OnClickItemListener onClickItemListener;

    @Override
    public List<String> items() {
        List<String> titles = new ArrayList<>();
        routeList.forEach(r -> titles.add(r.getClassTitle()));
        return titles;
    }

    @Override
    public void pick(int position) {
        // routeList must be set before the dialog is built, and the listener before a pick, since
        // both are read without checks.
        dismiss();
        onClickItemListener.onItemClick(position, routeList.get(position).getClassTitle());
    }
}
