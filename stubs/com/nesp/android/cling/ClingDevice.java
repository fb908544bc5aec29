// Stand-in for the casting library's devices (not served; a device is not rebuilt): the TVs it
// finds, each keeping what it was sent.
package com.nesp.android.cling;

import java.util.ArrayList;
import java.util.List;

public class ClingDevice {
    private static final List<ClingDevice> found = List.of(new ClingDevice("客厅电视"), new ClingDevice("卧室电视"));
    public final String name;
    public final List<String> sent = new ArrayList<>();

    public ClingDevice(String name) {
        this.name = name;
    }

    public static List<ClingDevice> search() {
        return found;
    }

    public void play(String url) {
        sent.add(url);
    }
}
