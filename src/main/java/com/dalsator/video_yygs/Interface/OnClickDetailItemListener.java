/*
 * Receives a chosen video with its id, as SearchFragment passes it on a pick.
 */
package com.dalsator.video_yygs.Interface;

import com.dalsator.video_yygs.Bean.DetailBean;

public interface OnClickDetailItemListener {
    void onDetailLoaded(int id, DetailBean.ListBean list);
}
