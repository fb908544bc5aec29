// Stand-in for the player fork's controller callbacks (not served).
package xyz.doikki.videocontroller.Interface;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public interface OnNextListener {
    // next episode
    void a();

    // danmaku switch, with its icon and label
    void b(ImageView image, TextView text);

    // the buttons xj, bfy and screens
    void c(View v);

    // danmaku settings changed
    void d();

    // send a danmaku
    void e();
}
