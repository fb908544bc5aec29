/*
 * Holds one playback route: its title, a selection flag and its episodes, each with a title, an
 * address and its own selection flag. The flags decide which label the adapters colour as
 * selected.
 */
package com.dalsator.video_yygs.Bean;

import java.util.ArrayList;
import java.util.List;

public class EpisodeBean {
    public String classTitle;
    public boolean isclick;
    public List<GatherListBean> gatherList = new ArrayList<>();

    public String getClassTitle() { return classTitle; }
    public void setIsclick(boolean isclick) { this.isclick = isclick; }
    public List<GatherListBean> getGatherList() { return gatherList; }

    public static class GatherListBean {
        public String title, url;
        public boolean isclick;

        public String getUrl() { return url; }
        public void setIsclick(boolean isclick) { this.isclick = isclick; }
    }
}
