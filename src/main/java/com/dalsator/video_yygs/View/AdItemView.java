/*
 * A frame that holds native ad views: loadAd adds a new one built on the activity, and destroy
 * removes every child. Each call to loadAd adds one more view.
 */
package com.dalsator.video_yygs.View;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeAdView;

// The feed ad slot under the player.
public class AdItemView extends FrameLayout {
    public AdItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(Activity activity) {
        addView(new ATNativeAdView(activity));
    }

    public void destroy() {
        removeAllViews();
    }
}
