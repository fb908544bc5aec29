// Stand-in for the video backend (not served): a small HTTP server on loopback that answers from
// data.json beside it, with "{host}" standing for its own address. It serves the init info, the
// source's MacCMS-style detail and search API, parse answers, danmaku lists and danmaku matching.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class Backend {
    private static HttpServer server;
    public static JSONObject data;
    public static String host;

    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        host = "http://127.0.0.1:" + port + "/";
        data = JSON.parseObject(Files.readString(Paths.get("stubs/backend/data.json")).replace("{host}", host));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", Backend::handle);
        server.start();
    }

    private static void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            String[] p = kv.split("=", 2);
            q.put(p[0], p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
        }
        Object answer = answer(ex.getRequestURI().getPath(), q);
        byte[] body = (answer == null ? "{}" : JSON.toJSONString(answer)).getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static Object answer(String path, Map<String, String> q) {
        JSONArray list = data.getJSONArray("list"), found = new JSONArray();
        switch (path) {
            case "/info":
                return new JSONObject().fluentPut("data", data.get("info"));
            case "/vod":
                for (JSONObject v : list.toJavaList(JSONObject.class))
                    if (v.getString("vod_name").contains(q.getOrDefault("wd", "\n")) || v.getString("vod_id").equals(q.get("ids")))
                        found.add(v);
                return new JSONObject().fluentPut("list", found);
            case "/parse":
                String url = data.getJSONObject("parse").getString(q.get("url"));
                return url == null ? null : new JSONObject().fluentPut("url", url).fluentPut("type", "m3u8");
            case "/danmu":
                JSONArray rows = data.getJSONObject("danmu").getJSONArray(q.get("url"));
                return new JSONObject().fluentPut("danmuku", rows == null ? new JSONArray() : rows);
            case "/match":
                // The episodes of the video with that name and year, from its first route.
                for (JSONObject v : list.toJavaList(JSONObject.class))
                    if (v.getString("vod_name").equals(q.get("name")) && v.getString("vod_year").equals(q.get("year"))) {
                        for (String e : v.getString("vod_play_url").split("\\$\\$\\$")[0].split("#"))
                            found.add(e.substring(e.indexOf('$') + 1));
                        return new JSONObject().fluentPut("episodes", found);
                    }
        }
        return null;
    }
}
