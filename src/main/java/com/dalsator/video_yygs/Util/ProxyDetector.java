package com.dalsator.video_yygs.Util;

import android.content.Context;
import android.net.ConnectivityManager;

public class ProxyDetector {
    public static boolean isProxyEnabled(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getDefaultProxy() != null || !EmptyChecks.isEmpty(System.getProperty("http.proxyHost"));
    }
}
