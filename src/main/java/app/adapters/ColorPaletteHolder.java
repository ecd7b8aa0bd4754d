/*
 * Holds one five-colour palette row of ColorListAdapter in mode 0. On a click it takes the palette
 * at that position and colours the FloatingClockFragment's digit views with it. It then saves the
 * five colour strings, closes the fragment's dialog and schedules a refresh.
 */
package app.adapters;

import app.ads.Palette;

import app.util.PreferenceStore;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.fragments.FloatingClockFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.TimeTextCallback;

public final class ColorPaletteHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Read at click time to get the host callback and the palette list.
     */
    public final ColorListAdapter adapter;

    public final View fifthSwatch;

    public final View secondSwatch;

    public final View thirdSwatch;

    public final View fourthSwatch;

    public final View firstSwatch;

    public ColorPaletteHolder(ColorListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        firstSwatch = view.findViewById(R.id.firstColor);
        secondSwatch = view.findViewById(R.id.secondColor);
        thirdSwatch = view.findViewById(R.id.thirdColor);
        fourthSwatch = view.findViewById(R.id.fourthColor);
        fifthSwatch = view.findViewById(R.id.fifthColor);

        // The whole row is the click target.
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // NO_POSITION means the row was removed or is waiting for layout, so the click is ignored.
        int position = getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            // This cast holds only for an adapter built in mode 0.
            TimeTextCallback listener = (TimeTextCallback) adapter.host;
            Palette palette = (Palette) adapter.colors.get(position);

            FloatingClockFragment fragment = listener.fragment;

            // Apply colors to fragment UI
            fragment.hourTensTicker.setTextColor(Color.parseColor(palette.firstColor));
            // Colour order: the first goes to hour tens, second to hour ones, third to blinkText,
            // and fourth and fifth to the minute digits.
            fragment.hourOnesTicker.setTextColor(Color.parseColor(palette.secondColor));
            fragment.blinkText.setTextColor(Color.parseColor(palette.thirdColor));
            fragment.minuteTensTicker.setTextColor(Color.parseColor(palette.fourthColor));
            fragment.minuteOnesTicker.setTextColor(Color.parseColor(palette.fifthColor));

            // Persist the chosen colors
            PreferenceStore.get("").putString("floatColor1", palette.firstColor);
            // Keys floatColor1 to floatColor5 follow the palette's colour order. The original
            // strings are stored, not the parsed ints.
            PreferenceStore.get("").putString("floatColor2", palette.secondColor);
            PreferenceStore.get("").putString("floatColor3", palette.thirdColor);
            PreferenceStore.get("").putString("floatColor4", palette.fourthColor);
            PreferenceStore.get("").putString("floatColor5", palette.fifthColor);

            // The dialog is closed before the fragment is asked to refresh.
            fragment.dialogHolder.dismiss();
            fragment.scheduleRefresh();
        }
    }
}
