/*
 * Runs the app's HTTP requests for a PublicView: each public method builds a GET address and a
 * handler for the response body. get runs them one at a time on a background thread shared by
 * every instance. Loading is shown before each request and hidden when its result reaches the main
 * thread; a non-200 status, an I/O failure or a runtime error in the handler each end in
 * view.onError. The view is asked to show its ad warning as soon as a presenter is built.
 */
package com.dalsator.video_yygs.MVP;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalsator.video_yygs.Bean.InfoBean;
import com.dalsator.video_yygs.Bean.InitModel;
import com.dalsator.video_yygs.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public class PublicPersenter {
    /**
     * Static, so requests from every presenter queue on the same thread and run in the order they
     * were submitted.
     */
    private static final ExecutorService pool = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final PublicView view;
    private final String host;

    public PublicPersenter(PublicView view, Context context) {
        this.view = view;
        host = context.getString(R.string.api_host);
        view.showAdWarning();
    }

    // Fetches url off the main thread and hands the body to answer on the main thread.
    private void get(String url, Consumer<String> answer) {
        view.showLoading();
        pool.execute(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                // Any status other than 200 becomes an IOException and is reported the same way as
                // a network failure.
                if (c.getResponseCode() != 200) throw new IOException("HTTP " + c.getResponseCode() + " " + url);
                String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                main.post(() -> {
                    view.hideLoading();
                    try {
                        answer.accept(body);
                    } catch (RuntimeException e) {
                        view.onError(e);
                    }
                });
            } catch (IOException e) {
                main.post(() -> {
                    view.hideLoading();
                    view.onError(e);
                });
            }
        });
    }

    public void requestInfo(long appId) {
        get(host + "info?id=" + appId, s -> InitModel.getInstance().infoBean = JSON.parseObject(s, InfoBean.class));
    }

    public void parseUrl(String url, String key, int code) {
        get(url, s -> {
            JSONObject o = JSON.parseObject(s);
            // key names the field that holds the address, and "type" is read alongside it; a field
            // missing from the response comes through as null.
            view.onParsed(o.getString(key), o.getString("type"), code);
        });
    }

    public void requestDanmu(int type, String url, String episodeUrl) {
        get(url + "?url=" + Uri.encode(episodeUrl), s -> view.onSuccess(s, type));
    }

    // Finds the episode on the danmaku service by name and year, then loads its list.
    public void matchDanmu(String matchUrl, String danmuUrl, String name, int index, String year) {
        get(matchUrl + "?name=" + Uri.encode(name) + "&year=" + Uri.encode(year),
                s -> requestDanmu(3, danmuUrl, JSON.parseObject(s).getJSONArray("episodes").getString(index)));
    }

    public void search(String cjUrl, String name, int type) {
        get(cjUrl + "?ac=detail&wd=" + Uri.encode(name), s -> view.onSuccess(s, type));
    }
}
