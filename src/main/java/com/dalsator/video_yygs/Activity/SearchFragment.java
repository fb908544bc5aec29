/*
 * Starts a search when created, through PublicPersenter against PlayerFragment.cjUrl with the
 * "name" argument and the given type, and opens with an empty list that fills as results arrive.
 * Each result goes into found and its name and year are appended to the adapter in the same order,
 * so a list position indexes found. Picking one closes the dialog, stamps the bean with the source
 * address and passes it to the listener.
 */
package com.dalsator.video_yygs.Activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.dalsator.video_yygs.Base.ListDialog;
import com.dalsator.video_yygs.Bean.DetailBean;
import com.dalsator.video_yygs.Interface.OnClickDetailItemListener;
import com.dalsator.video_yygs.MVP.PublicPersenter;
import com.dalsator.video_yygs.MVP.PublicView;
import com.dalsator.video_yygs.Util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

// Searches the current source for the video's name and opens the one picked.
public class SearchFragment extends ListDialog implements PublicView {
    public int type;
    public List<DetailBean.ListBean> found = new ArrayList<>();
    public OnClickDetailItemListener listener;

    public void setType(int type) { this.type = type; }
    public void setOnClickDetailItemListener(OnClickDetailItemListener listener) { this.listener = listener; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared so a reused instance holds no earlier results whose positions would no longer
        // match the adapter's rows.
        found.clear();
        new PublicPersenter(this, getContext()).search(PlayerFragment.cjUrl, getArguments().getString("name"), type);
    }

    @Override
    public List<String> items() {
        return new ArrayList<>();
    }

    @Override
    public void pick(int position) {
        dismiss();
        DetailBean.ListBean bean = found.get(position);
        bean.cjUrl = PlayerFragment.cjUrl;
        listener.onDetailLoaded(bean.getVod_id(), bean);
    }

    @Override
    public void onSuccess(String s, int type) {
        for (DetailBean.ListBean b : JSON.parseObject(s, DetailBean.class).list) {
            found.add(b);
            adapter.add(b.getVod_name() + " " + b.getVod_year());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        ToastHelper.show(getContext(), "搜索失败");
    }
}
