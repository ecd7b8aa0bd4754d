/*
 * Shows one of two kinds of colour choices, fixed by the constructor used. Mode 0 shows
 * five-colour Palettes from AppUtils.getPalettes in ColorPaletteHolder rows, with a
 * TimeTextCallback as host. Mode 1 shows four-colour ColorSets from AppUtils.getColorSets in
 * SliceColorHolder rows, with a DispatchAdapter as host. The viewType field, not RecyclerView's
 * view-type argument, picks the layout, the holder and the binding. ColorPaletteHolder reads host
 * and colors from the adapter when clicked. SliceColorHolder receives them in
 * onViewAttachedToWindow.
 */
package app.adapters;

import app.ads.Palette;
import app.ads.ColorSet;
import app.ads.AppUtils;

import app.dispatch.DispatchAdapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.fragments.TimeTextCallback;

public final class ColorListAdapter extends RecyclerView.Adapter {

    /**
     * Both constructors set this to true. It chooses between a tint list and a colour filter for
     * the two outer swatches of each row.
     */
    public final boolean useTint;

    public final Context context;
    /**
     * Typed Object and cast per mode: TimeTextCallback in mode 0, DispatchAdapter in mode 1.
     * Pairing a host with the wrong mode fails with ClassCastException in the holders.
     */
    public final Object host;
    /**
     * Raw list holding Palette objects in mode 0 and ColorSet objects in mode 1. Adapter positions
     * index it directly.
     */
    public final ArrayList colors;
    /**
     * 0 or 1, fixed at construction. This is separate from RecyclerView's own view type.
     */
    public final int viewType;

    public ColorListAdapter(Context context, TimeTextCallback listener) {
        viewType = 0;
        this.context = context;
        this.host = listener;
        this.colors = AppUtils.getPalettes();
        this.useTint = true;
    }

    public ColorListAdapter(Context context, DispatchAdapter adapter) {
        viewType = 1;
        this.context = context;
        this.host = adapter;
        this.colors = AppUtils.getColorSets();
        this.useTint = true;
    }

    @Override
    public final int getItemCount() {
        // Both modes report the size of the same list.
        switch (viewType) {
            case 0:
                return this.colors.size();
            default:
                return this.colors.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        View swatch;
        View bg;
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so one bad
        // palette entry makes binding fail for that row.
        int c1, c2, c3, c4, c5;
        switch (this.viewType) {
            case 0:
                ColorPaletteHolder holder = (ColorPaletteHolder) viewHolder;
                Palette palette = (Palette) colors.get(position);
                // In palette rows the first and fifth swatches get a tinted background. The middle
                // three get a plain colour that replaces their background.
                swatch = holder.fifthSwatch;
                bg = holder.firstSwatch;
                c1 = Color.parseColor(palette.firstColor);
                c2 = Color.parseColor(palette.secondColor);
                c3 = Color.parseColor(palette.thirdColor);
                c4 = Color.parseColor(palette.fourthColor);
                c5 = Color.parseColor(palette.fifthColor);

                // A tint list recolours the existing background drawable and keeps its shape. The
                // other branch applies an SRC_ATOP colour filter and skips views that have no
                // background.
                if (this.useTint) {
                    bg.setBackgroundTintList(ColorStateList.valueOf(c1));
                    swatch.setBackgroundTintList(ColorStateList.valueOf(c5));
                } else {
                    Drawable drawable = bg.getBackground();
                    if (drawable != null) {
                        drawable.setColorFilter(c1, PorterDuff.Mode.SRC_ATOP);
                    }
                    drawable = swatch.getBackground();
                    if (drawable != null) {
                        drawable.setColorFilter(c5, PorterDuff.Mode.SRC_ATOP);
                    }
                }

                // setBackgroundColor replaces whatever background the view had with a flat colour.
                holder.secondSwatch.setBackgroundColor(c2);
                holder.thirdSwatch.setBackgroundColor(c3);
                holder.fourthSwatch.setBackgroundColor(c4);
                break;
            default:
                SliceColorHolder holder2 = (SliceColorHolder) viewHolder;
                ColorSet cs = (ColorSet) colors.get(position);
                // In slice rows the first and fourth slices are tinted, and the second and third
                // get flat colours.
                swatch = holder2.fourthSlice;
                bg = holder2.firstSlice;
                c1 = Color.parseColor(cs.firstColor);
                c2 = Color.parseColor(cs.secondColor);
                c3 = Color.parseColor(cs.thirdColor);
                c4 = Color.parseColor(cs.fourthColor);

                if (this.useTint) {
                    bg.setBackgroundTintList(ColorStateList.valueOf(c1));
                    swatch.setBackgroundTintList(ColorStateList.valueOf(c4));
                } else {
                    Drawable drawable = bg.getBackground();
                    if (drawable != null) {
                        drawable.setColorFilter(c1, PorterDuff.Mode.SRC_ATOP);
                    }
                    drawable = swatch.getBackground();
                    if (drawable != null) {
                        drawable.setColorFilter(c4, PorterDuff.Mode.SRC_ATOP);
                    }
                }

                holder2.secondSlice.setBackgroundColor(c2);
                holder2.thirdSlice.setBackgroundColor(c3);
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType parameter is ignored, so every row of one adapter uses the same layout.
        switch (this.viewType) {
            case 0:
                View view1 = LayoutInflater.from(this.context).inflate(R.layout.item_color_palette, parent, false);
                return new ColorPaletteHolder(this, view1);
            default:
                View view2 = LayoutInflater.from(this.context).inflate(R.layout.item_slice_color, parent, false);
                // SliceColorHolder gets no adapter reference. Its host and colors arrive through
                // onViewAttachedToWindow.
                return new SliceColorHolder(view2);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        // Runs on every attach, so a recycled SliceColorHolder has host and colors set before it
        // can be clicked. Mode 0 holders need nothing here because they read the adapter directly.
        switch (this.viewType) {
            case 1:
                SliceColorHolder holder = (SliceColorHolder) viewHolder;
                DispatchAdapter adapter = (DispatchAdapter) this.host;
                holder.host = adapter;
                holder.colors = this.colors;
                break;
            default:
                break;
        }
    }
}
