package app.fonts;

import java.util.List;

/**
 * What a font row reports to: the sheet's event sink and the font files, index-aligned with the
 * names the list shows.
 */
public final class FontSelectionHost {
    public final Object sink;
    public final List<String> fontFiles;

    public FontSelectionHost(Object sink, List<String> fontFiles) {
        this.sink = sink;
        this.fontFiles = fontFiles;
    }
}
