// Stand-in for the casting library's settings (not served): the address to cast.
package com.nesp.android.cling;

public class CastConfig {
    public static String playUrl;
}
