/*
 * Reports a proxy when the JVM's http.proxyHost property is non-empty.
 */
package com.dalsator.video_yygs.Util;

import android.content.Context;

public class ProxyDetector {
    public static boolean isProxyEnabled(Context context) {
        return !EmptyChecks.isEmpty(System.getProperty("http.proxyHost"));
    }
}
