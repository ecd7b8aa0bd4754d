/*
 * Renders animated colour TV noise with a GLES 2.0 fragment shader on top of GlEffectBase. The
 * constructor installs the shader source and records a start time. updateTime turns the time since
 * then into elapsedSeconds. lookupUniforms fetches the locations of iTime, width and height from
 * the linked program, and applyUniforms uploads elapsedSeconds and the NoiseParams width and
 * height to them. lookupUniforms therefore has to run after linking and before applyUniforms, and
 * updateTime before each draw, for the noise to move. Of the many uniforms the shader declares,
 * only those three are set here.
 */
package app.ads;

import android.opengl.GLES20;

import render.NoiseParams;
import render.GlEffectBase;

public final class NoiseShaderEffect extends GlEffectBase {
    public final long startTime;
    /**
     * Filled by lookupUniforms; they hold 0 until it runs.
     */
    public int heightLocation, widthLocation, timeLocation;
    /**
     * Scaled time computed by updateTime and uploaded as iTime.
     */
    public float elapsedSeconds;
    public final NoiseParams params;

    public NoiseShaderEffect(NoiseParams params) {

        super();

        this.params = params;
        // uv divides gl_FragCoord by width and height, so those must be the render target size in
        // pixels for uv to span 0 to 1. noise() is a sin-based hash returning values in [0, 1).
        // Each channel therefore starts at 0.5 to 1.0, and the flicker factor, also 0.5 to 1.0,
        // scales it to between 0.25 and 1.0.
        fragmentShader = """
                precision highp float;
                uniform sampler2D inputImageTexture;
                uniform float iTime;
                uniform float touchX;
                uniform float touchY;
                uniform int iFrame;
                #define iMouse vec2(touchX,touchY)
                uniform float width;
                uniform float height;
                uniform float amplitude;
                uniform float ordinaryFrequency;
                uniform float mirrorValue;
                uniform float glitchValue;
                uniform float zoomValue;
                uniform lowp int k;
                #define SAMPLES 10
                uniform lowp float speedMultiplier;
                uniform lowp float addBorder;
                uniform lowp float adjuster;
                uniform lowp float positionY;
                uniform lowp float r1Color;
                uniform lowp float g1Color;
                uniform lowp float b1Color;
                uniform lowp float r2Color;
                uniform lowp float g2Color;
                uniform lowp float b2Color;
                uniform lowp float r3Color;
                uniform lowp float g3Color;
                uniform lowp float b3Color;
                uniform lowp float r4Color;
                uniform lowp float g4Color;
                uniform lowp float b4Color;
                #define SHARPNESS 4.0
                #define SAMPLES_F float(SAMPLES)
                #define TAU  6.28318530718
                #define HASHSCALE1 443.8975
                varying lowp vec2 textureCoordinate;
                #define iResolution vec2(width,height)

                float noise(vec2 coord)
                {
                    return fract(sin(dot(coord, vec2(12.9898, 78.233))) * 43758.5453);
                }

                void main()
                {
                    vec2 uv = gl_FragCoord.xy / iResolution.xy;
                    vec3 color = vec3(0.0);

                    // TV noise color
                    color.r = 0.5 + 0.5 * noise(uv * 10.0 + vec2(iTime, 0.0));
                    color.g = 0.5 + 0.5 * noise(uv * 10.0 + vec2(0.0, iTime));
                    color.b = 0.5 + 0.5 * noise(uv * 10.0 + vec2(iTime, iTime));

                    // Flickering effect
                    color *= 0.5 + 0.5 * noise(uv * 30.0 + vec2(iTime, iTime));

                    gl_FragColor = vec4(color, 1.0);
                }""";

        startTime = System.currentTimeMillis();
    }

    @Override
    public final void lookupUniforms() {
        super.lookupUniforms();
        // glGetUniformLocation gives -1 for a name the shader compiler dropped, and glUniform
        // calls on -1 are ignored. All three names here are read in main.
        timeLocation = GLES20.glGetUniformLocation(programHandle, "iTime");
        widthLocation = GLES20.glGetUniformLocation(programHandle, "width");
        heightLocation = GLES20.glGetUniformLocation(programHandle, "height");
    }

    @Override
    public final void applyUniforms() {
        super.applyUniforms();
        GLES20.glUniform1f(timeLocation, elapsedSeconds);

        // Read from params on every upload rather than cached.
        GLES20.glUniform1f(widthLocation, params.width);
        GLES20.glUniform1f(heightLocation, params.height);
    }

    @Override
    public final void updateTime() {
        super.updateTime();
        // Seconds since construction times 2π·0.75 ≈ 4.712. For example, 2000 ms gives 2.0 × 4.712
        // ≈ 9.42.
        elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000.0F * 2.0F * 3.14159F * 0.75F;
    }
}
