package render;

/**
 * Stand-in for the GL render pipeline library (EZFilter, not served by any registry): a filter node
 * (its FilterRender) that samples inputImageTexture at textureCoordinate. Subclasses replace
 * fragmentShader and override the hooks. The stand-in pipeline draws nothing, so no program is
 * ever linked and the hooks are not called by it.
 */
public class GlEffectBase extends RenderNode {
    public String fragmentShader = """
            varying highp vec2 textureCoordinate;
            uniform sampler2D inputImageTexture;
            void main()
            {
                gl_FragColor = texture2D(inputImageTexture, textureCoordinate);
            }""";

    /** The linked program; 0 while none is linked. */
    public int programHandle;

    public GlEffectBase() {
    }

    /** After the program is linked: look up the uniform locations. */
    public void lookupUniforms() {
    }

    /** On each draw, with the program in use: set the uniform values. */
    public void applyUniforms() {
    }

    /** On each frame, before applyUniforms. */
    public void updateTime() {
    }
}
