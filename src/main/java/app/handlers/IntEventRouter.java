/*
 * Sends a picked color to an IntEventSink, choosing the setter by kind: 0 background, 1 dark, any
 * other value light, the same mapping ColorChangeListener uses.
 */
package app.handlers;

import app.clock.OnColorChangeListener;

public final class IntEventRouter implements OnColorChangeListener {
    public final int kind;
    public final IntEventSink sink;

    public IntEventRouter(IntEventSink eventSink, int i) {
        this.kind = i;
        this.sink = eventSink;
    }

    @Override
    public final void onColorChanged(int i) {
        if (kind == 0) {
            this.sink.setBackgroundColor(i);
        } else if (kind != 1) {
            this.sink.setLightColor(i);
        } else {
            this.sink.setDarkColor(i);
        }
    }
}
