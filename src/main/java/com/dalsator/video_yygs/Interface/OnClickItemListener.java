/*
 * Receives a tapped list position together with its displayed label.
 */
package com.dalsator.video_yygs.Interface;

public interface OnClickItemListener {
    void onItemClick(int position, String title);
}
