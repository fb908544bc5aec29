// Stand-in for the player fork's controller callbacks (not served).
package xyz.doikki.videocontroller.Interface;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

// a next episode, b danmaku switch, c the buttons xj, bfy and screens, d danmaku settings, e send
public interface OnNextListener {
    void a();

    void b(ImageView image, TextView text);

    void c(View v);

    void d();

    void e();
}
