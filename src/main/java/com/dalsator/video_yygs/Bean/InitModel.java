/*
 * Holds the one app-wide InfoBean; getInfoData returns null while none has been stored.
 */
package com.dalsator.video_yygs.Bean;

public class InitModel {
    private static final InitModel instance = new InitModel();
    public InfoBean infoBean;

    public static InitModel getInstance() { return instance; }

    public InfoBean getInfoBean() { return infoBean; }

    public InfoBean.DataBean getInfoData() { return infoBean == null ? null : infoBean.getData(); }
}
