package maa.standby_ios.widgets.lock_screen.utils.ezfilter.core.environment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import render.RenderPipeline;
import scaling.AspectRatioHelper;
import scaling.ScaleMode;
import sources.RenderRequest;

/**
 * Stand-in for the GL render pipeline library's SurfaceFitView (EZFilter, not served by any
 * registry; there a GLSurfaceView). This one is a plain View that keeps the pipeline state, the
 * render mode and the preview size, and draws nothing: it starts no GL thread, so it also runs
 * under Robolectric.
 */
public class SurfaceFitView extends View {
    /** GLSurfaceView.RENDERMODE_WHEN_DIRTY (0) or RENDERMODE_CONTINUOUSLY (1). */
    public int renderMode = 1;
    public RenderPipeline renderPipeline;
    public final AspectRatioHelper aspectRatioHelper = new AspectRatioHelper();

    public SurfaceFitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderPipeline = new RenderPipeline();
    }

    /**
     * Only stored: with no GL thread nothing renders in either mode, while GLSurfaceView passes
     * the mode to its render thread.
     */
    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void setScaleType(ScaleMode scaleMode) {
        aspectRatioHelper.scaleMode = scaleMode;
        requestLayout();
    }

    public RenderPipeline getRenderPipeline() {
        return renderPipeline;
    }

    /** Starts a new pipeline from the request, sized to the current preview. */
    public void setRenderRequest(RenderRequest request) {
        RenderPipeline pipeline = new RenderPipeline();
        pipeline.source = request;
        pipeline.width = getPreviewWidth();
        pipeline.height = getPreviewHeight();
        renderPipeline = pipeline;
    }

    public int getPreviewWidth() {
        return aspectRatioHelper.previewWidth;
    }

    public int getPreviewHeight() {
        return aspectRatioHelper.previewHeight;
    }

    /** Asks for a new frame (GLSurfaceView.requestRender); this stand-in has nothing to draw. */
    public void refresh() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        aspectRatioHelper.measure(getMeasuredWidth(), getMeasuredHeight());
        RenderPipeline pipeline = renderPipeline;
        if (pipeline != null) {
            pipeline.width = getPreviewWidth();
            pipeline.height = getPreviewHeight();
            pipeline.applySize();
        }
    }
}
