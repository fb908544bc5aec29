/*
 * Receives entered text with a tag; EditDialogFragment always passes 0.
 */
package com.dalsator.video_yygs.Interface;

public interface OnStrInterCallBack {
    void onInput(String str, int tag);
}
