/*
 * Turns a video's play fields into routes of episodes, returning an empty list when the video has
 * no play address.
 */
package com.dalsator.video_yygs.Util;

import com.dalsator.video_yygs.Bean.DetailBean;
import com.dalsator.video_yygs.Bean.EpisodeBean;

import java.util.ArrayList;
import java.util.List;

public class EpisodeParser {
    // Routes are split by "$$$" in vod_play_from and vod_play_url, episodes by "#", each "title$url".
    public static List<EpisodeBean> parse(DetailBean.ListBean bean) {
        List<EpisodeBean> routes = new ArrayList<>();
        if (EmptyChecks.isEmpty(bean.vod_play_url)) return routes;
        String[] from = (bean.vod_play_from == null ? "" : bean.vod_play_from).split("\\$\\$\\$");
        String[] urls = bean.vod_play_url.split("\\$\\$\\$");
        for (int i = 0; i < urls.length; i++) {
            EpisodeBean route = new EpisodeBean();
            // Routes beyond the names given in vod_play_from get an empty title.
            route.classTitle = i < from.length ? from[i] : "";
            for (String item : urls[i].split("#")) {
                if (item.isEmpty()) continue;
                EpisodeBean.GatherListBean g = new EpisodeBean.GatherListBean();
                int cut = item.indexOf('$');
                // An item without "$" is titled by its count, so "u1#u2" gives episodes 1 and 2;
                // since cut + 1 is then 0, the whole item becomes the address.
                g.title = cut < 0 ? "第" + (route.gatherList.size() + 1) + "集" : item.substring(0, cut);
                g.url = item.substring(cut + 1);
                route.gatherList.add(g);
            }
            routes.add(route);
        }
        return routes;
    }
}
