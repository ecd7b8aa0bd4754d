package app.clock;

import android.animation.TimeInterpolator;

public final class ElasticInterpolator implements TimeInterpolator {
    // Damped sine wave that overshoots and settles at 1.
    @Override
    public final float getInterpolation(float f) {
        // Example: f=0 gives sin(-π/2)+1 = 0, and f=1 gives sin(3π)*0.25+1 = 1.
        return (float) ((Math.sin(((f - 0.14285725f) * 6.283185307179586d) / ((float) 0.571429d)) * Math.pow(2.0d, -2.0f * f)) + 1.0d);
    }
}
