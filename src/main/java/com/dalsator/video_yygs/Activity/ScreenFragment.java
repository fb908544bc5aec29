/*
 * Lists the names of the devices returned by ClingDevice.search() and, on a pick, starts
 * CastConfig.playUrl on the device at that position and then closes.
 */
package com.dalsator.video_yygs.Activity;

import com.dalsator.video_yygs.Base.ListDialog;
import com.nesp.android.cling.CastConfig;
import com.nesp.android.cling.ClingDevice;

import java.util.ArrayList;
import java.util.List;

// Casts CastConfig.playUrl to the device picked.
public class ScreenFragment extends ListDialog {
    @Override
    public List<String> items() {
        List<String> names = new ArrayList<>();
        ClingDevice.search().forEach(d -> names.add(d.name));
        return names;
    }

    @Override
    public void pick(int position) {
        ClingDevice.search().get(position).play(CastConfig.playUrl);
        dismiss();
    }
}
