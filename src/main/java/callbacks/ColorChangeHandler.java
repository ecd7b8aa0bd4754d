/*
 * Takes each colour from the digit colour bar, writes it into the owning ColorPickerFragment,
 * repaints the slices and stores it in the default preferences file.
 */
package callbacks;

import app.clock.OnColorChangeListener;
import app.handlers.DialogHolder;
import app.util.PreferenceStore;
import maa.standby_ios.widgets.lock_screen.ui.fragments.AdCloseBridge;
import maa.standby_ios.widgets.lock_screen.ui.fragments.ColorPickerFragment;

/**
 * The digit colour bar of the colour-slices sheet: each pick recolours the four digits at once and
 * is saved under "slicesNumbersColor", which the page reads when it is created.
 */
public final class ColorChangeHandler implements OnColorChangeListener {
    public final int kind;
    public final DialogHolder holder;
    public final AdCloseBridge owner;

    public ColorChangeHandler(int kind, DialogHolder holder, AdCloseBridge owner) {
        this.kind = kind;
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final void onColorChanged(int color) {
        ColorPickerFragment fragment = owner.owner;
        // The field is set before applySliceColors so that the repaint reads the new colour.
        fragment.numbersColor = color;
        fragment.applySliceColors();
        // putInt takes the value before the key, and "" selects the default file.
        PreferenceStore.getInstance("").putInt(color, "slicesNumbersColor");
    }
}
