/*
 * Adds no behaviour to Material's BottomSheetDialog; it only gives the sheets one shared type.
 */
package app.clock;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** The app's bottom sheets. */
public class SheetDialog extends BottomSheetDialog {
    public SheetDialog(Context context) {
        super(context);
    }
}
