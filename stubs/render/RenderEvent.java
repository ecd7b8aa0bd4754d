package render;

/**
 * Stand-in for the GL render pipeline library (EZFilter, not served by any registry): the end point
 * of a pipeline that would draw to the screen (its EndPointRender). It keeps the render size the
 * pipeline pushes to it and draws nothing.
 */
public class RenderEvent extends RenderNode {
    public int width;
    public int height;

    public RenderEvent() {
    }
}
