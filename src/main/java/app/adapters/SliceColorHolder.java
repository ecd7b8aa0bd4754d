/*
 * Holds one four-colour ColorSet row of ColorListAdapter in mode 1. A click colours the
 * ColorPickerFragment's four slice views and saves the colours as sliceColor1 to sliceColor4. It
 * then closes the fragment's dialog if it is showing and schedules a refresh.
 */
package app.adapters;

import app.ads.ColorSet;
import app.dispatch.DispatchAdapter;
import app.handlers.DialogHolder;

import app.util.PreferenceStore;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.fragments.AdCloseBridge;
import maa.standby_ios.widgets.lock_screen.ui.fragments.ColorPickerFragment;

public final class SliceColorHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final View secondSlice;

    public final View fourthSlice;

    public final View thirdSlice;

    public final View firstSlice;

    /**
     * Set by ColorListAdapter.onViewAttachedToWindow. While either field is null, clicks are
     * ignored.
     */
    public ArrayList colors;
    public DispatchAdapter host;
    public SliceColorHolder(View view) {
        super(view);
        firstSlice = view.findViewById(R.id.firstColor);
        secondSlice = view.findViewById(R.id.secondColor);
        thirdSlice = view.findViewById(R.id.thirdColor);
        fourthSlice = view.findViewById(R.id.fourthColor);
        // The whole row is the click target.
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int position = getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            DispatchAdapter adapter = host;
            if (adapter != null) {
                ArrayList items = colors;
                if (items != null) {
                    // Indexes the same list the adapter bound, so it gets the tapped row's
                    // colours.
                    ColorSet colorPaletteModel = (ColorSet) items.get(position);
                    // The adapter's target must be an AdCloseBridge; its owner is the fragment
                    // being updated.
                    ColorPickerFragment colorDialogFragment = ((AdCloseBridge) adapter.target).owner;
                    
                    // Apply selected colors immediately
                    colorDialogFragment.firstSliceView.setBackgroundColor(Color.parseColor(colorPaletteModel.firstColor));
                    // parseColor throws on a malformed string. If the fourth colour is bad, the
                    // first three slices are already recoloured and nothing has been saved yet.
                    colorDialogFragment.secondSliceView.setBackgroundColor(Color.parseColor(colorPaletteModel.secondColor));
                    colorDialogFragment.thirdSliceView.setBackgroundColor(Color.parseColor(colorPaletteModel.thirdColor));
                    colorDialogFragment.fourthSliceView.setBackgroundColor(Color.parseColor(colorPaletteModel.fourthColor));

                    // Persist the chosen colors
                    PreferenceStore.get("").putString("sliceColor1", colorPaletteModel.firstColor);
                    // The raw strings are stored, not the parsed ints.
                    PreferenceStore.get("").putString("sliceColor2", colorPaletteModel.secondColor);
                    PreferenceStore.get("").putString("sliceColor3", colorPaletteModel.thirdColor);
                    PreferenceStore.get("").putString("sliceColor4", colorPaletteModel.fourthColor);

                    DialogHolder clockDialog = colorDialogFragment.colorDialogHolder;
                    // The dialog may be null or already closed, so dismiss runs only while it is
                    // showing.
                    boolean showing = (clockDialog.dialog != null && clockDialog.dialog.isShowing());
                    if (showing) clockDialog.dialog.dismiss();

                    // The refresh is scheduled after the dialog has been handled.
                    colorDialogFragment.scheduleRefresh();
                }
            }
        }
    }
}
