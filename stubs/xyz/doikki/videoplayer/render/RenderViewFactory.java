// Stand-in for the player fork's render view factory (not served).
package xyz.doikki.videoplayer.render;

import android.content.Context;
import android.view.View;

public abstract class RenderViewFactory {
    public abstract View create(Context context);
}
