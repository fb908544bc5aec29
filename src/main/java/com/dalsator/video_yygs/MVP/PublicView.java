/*
 * Receives PublicPersenter results on the main thread; only errors and raw bodies must be handled.
 */
package com.dalsator.video_yygs.MVP;

public interface PublicView {
    void onError(Throwable throwable);

    void onSuccess(String s, int type);

    default void onParsed(String url, String type, int code) {
    }

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showAdWarning() {
    }
}
