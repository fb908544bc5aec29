/*
 * Mirrors an info response: data holds a list of parse entries, each with a player code, a type,
 * an address and a direct-concatenation flag, plus a shading-layer string, a danmaku address and a
 * player-feed switch. PublicPersenter.requestInfo parses one into InitModel.
 */
package com.dalsator.video_yygs.Bean;

import java.util.List;

public class InfoBean {
    public DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        public List<JiexiDataListBean> jiexiDataList;
        public String shadingLayer, danmUrl;
        public boolean enablePlayerFeed;

        public List<JiexiDataListBean> getJiexiDataList() { return jiexiDataList; }
        public String getShadingLayer() { return shadingLayer; }
        public String getDanmUrl() { return danmUrl; }
        public boolean isEnablePlayerFeed() { return enablePlayerFeed; }

        public static class JiexiDataListBean {
            public String playerCode, playerType, url;
            public boolean directConcat;

            public String getPlayerCode() { return playerCode; }
            public boolean isDirectConcat() { return directConcat; }
            public String getPlayerType() { return playerType; }
            public String getUrl() { return url; }
        }
    }
}
