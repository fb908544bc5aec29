// Stand-in for the danmaku library's parser (not served): reads the converted comments, a JSON
// array of {"t": ms, "c": colour, "m": text}.
package master.flame.danmaku.danmaku.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.io.IOException;
import java.io.InputStream;

public class BaseDanmakuParser {
    public final JSONArray data;

    public BaseDanmakuParser(InputStream in) {
        try {
            data = JSON.parseArray(new String(in.readAllBytes()));
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
