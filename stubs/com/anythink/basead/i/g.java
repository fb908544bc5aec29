// Stand-in for the ad SDK's helper (not served): builds a map from key, value, key, value...
package com.anythink.basead.i;

import java.util.HashMap;

public class g {
    public static HashMap<String, String> a(String... kv) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }
}
