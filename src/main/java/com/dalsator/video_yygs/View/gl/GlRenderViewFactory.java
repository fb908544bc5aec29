package com.dalsator.video_yygs.View.gl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.View;

import xyz.doikki.videoplayer.render.RenderViewFactory;

// Renders the video through OpenGL, for routes whose picture needs a shading layer.
public class GlRenderViewFactory extends RenderViewFactory {
    /**
     * Each call returns a new GLSurfaceView, so no render view is shared between players.
     */
    @Override
    public View create(Context context) {
        return new GLSurfaceView(context);
    }
}
