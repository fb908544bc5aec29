/*
 * Splits the "data" argument into episodes, lists each one's title, and on a pick queues that
 * episode's address with the system download manager, titled with the "name" argument followed by
 * the episode title.
 */
package com.dalsator.video_yygs.Activity;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.dalsator.video_yygs.Base.ListDialog;
import com.dalsator.video_yygs.Util.ToastHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Lists the episodes of "data" ("title$url" joined by "#") and downloads the one picked.
public class DownloadFragment extends ListDialog {
    public List<String> episodes() {
        return Arrays.asList(getArguments().getString("data").split("#"));
    }

    @Override
    public List<String> items() {
        List<String> titles = new ArrayList<>();
        episodes().forEach(e -> titles.add(e.split("\\$")[0]));
        return titles;
    }

    @Override
    public void pick(int position) {
        // Position indexes the same split that items() used; for "Ep2$u2", e[0] is Ep2 and e[1] is
        // the address u2 handed to the request.
        String[] e = episodes().get(position).split("\\$");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(e[1]))
                .setTitle(getArguments().getString("name") + " " + e[0]);
        ((DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        ToastHelper.show(getContext(), "开始下载");
    }
}
