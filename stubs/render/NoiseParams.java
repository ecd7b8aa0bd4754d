package render;

/**
 * Stand-in for the parameters of the GL noise effect (from the GL render pipeline library, not
 * served by any registry): the size of the image the effect draws over.
 */
public class NoiseParams {
    public int width;
    public int height;

    public NoiseParams() {
    }
}
