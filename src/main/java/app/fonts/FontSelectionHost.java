/*
 * A plain holder pairing the event sink with the font file list; both are fixed at construction,
 * and the list is kept by reference, not copied.
 */
package app.fonts;

import app.handlers.IntEventSink;

import java.util.List;

/**
 * What a font row reports to: the sheet's event sink and the font files, index-aligned with the
 * names the list shows.
 */
public final class FontSelectionHost {
    public final IntEventSink sink;
    public final List<String> fontFiles;

    public FontSelectionHost(IntEventSink sink, List<String> fontFiles) {
        this.sink = sink;
        this.fontFiles = fontFiles;
    }
}
