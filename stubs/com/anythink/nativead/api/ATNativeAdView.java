// Stand-in for the ad SDK's feed ad (ad services are not rebuilt): a plain placeholder.
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class ATNativeAdView extends TextView {
    public ATNativeAdView(Context context) {
        super(context);
        setText("广告");
        setPadding(24, 48, 24, 48);
        setBackgroundColor(Color.rgb(255, 236, 179));
    }
}
