// Stand-in for the player fork's video view (not served).
package xyz.doikki.videoplayer.player;

import android.content.Context;

public class VideoView extends BaseVideoView {
    public VideoView(Context context) {
        super(context);
    }
}
