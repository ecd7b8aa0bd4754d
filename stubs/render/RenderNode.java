package render;

/**
 * Stand-in for the GL render pipeline library (EZFilter, not served by any registry): the base of
 * every node of a pipeline (its GLRender). This stand-in draws nothing, so a node holds no GL
 * objects; destroy() only marks it as released.
 */
public class RenderNode {
    public boolean destroyed;

    public void destroy() {
        destroyed = true;
    }
}
