/*
 * A RecyclerView adapter with two modes, fixed by its constructor. Mode 0 lists font file names in
 * FontHolder rows, with a FontSelectionHost as host. Mode 1 lists gradient presets from
 * GradientPresets in GradientSwatchHolder rows, with a GradientTextListener as host.
 * selectedPosition marks at most one highlighted row: FontHolder changes it and requests rebinds,
 * and onBindViewHolder reads it. Gradient holders have no adapter reference, so host and items are
 * given to them when they attach.
 */
package app.adapters;

import app.fonts.FontSelectionHost;

import app.util.AppUtils;
import app.util.ResourceHelper;
import app.gradients.GradientPresets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;

import maa.standby_ios.widgets.lock_screen.ui.fragments.GradientTextListener;
import maa.standby_ios.widgets.lock_screen.utils.pojos.GradientHolder;

public final class PickerAdapter extends RecyclerView.Adapter {
    /**
     * 0 for fonts, 1 for gradients. Each branch below switches on this.
     */
    public final int mode;

    public final Object host;
    public final List items;
    public final Context context;
    /**
     * -1 means nothing is selected. FontHolder checks for -1 before rebinding the old row.
     */
    public int selectedPosition = -1;

    public PickerAdapter(Context context, ArrayList items, FontSelectionHost fontHost) {
        this.mode = 0;
        this.context = context;
        this.items = items;
        this.host = fontHost;
    }

    @Override
    public final int getItemCount() {
        // Both modes count the same list.
        switch (mode) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (mode) {
            case 0:
                FontHolder holder = (FontHolder) viewHolder;
                String fontName = (String) items.get(position);
                // Example: with selectedPosition 3, row 3 gets black text on the highlight
                // drawable and every other row gets white text with no background.
                boolean isSelected = (position == selectedPosition);

                TextView textView = holder.nameText;
                // Loaded through FontCache with the "fonts/" path, the same path FontHolder sends
                // to the host.
                Typeface typeface = app.fonts.FontCache.get(holder.adapter.context, "fonts/" + fontName);
                textView.setTypeface(typeface);

                // Both branches set the text colour and the background so a recycled row keeps no
                // stale highlight.
                if (isSelected) {
                    textView.setTextColor(Color.BLACK);
                    Drawable highlightBg = ResourceHelper.getDrawable(AppUtils.getContext(), 2131165499);
                    textView.setBackground(highlightBg);
                } else {
                    textView.setTextColor(Color.WHITE);
                    textView.setBackground(null);
                }
                break;
            default:
                GradientSwatchHolder holder2 = (GradientSwatchHolder) viewHolder;
                ShapeableImageView imgView = holder2.swatchView;
                GradientHolder grad = (GradientHolder) items.get(position);

                // The selected swatch gets a white stroke and the others black. Setting it in both
                // branches resets recycled views.
                if (position == selectedPosition) {
                    imgView.setStrokeColor(ColorStateList.valueOf(Color.WHITE));
                } else {
                    imgView.setStrokeColor(ColorStateList.valueOf(Color.BLACK));
                }

                int[] colors = new int[]{Color.parseColor(grad.getStartColor()), Color.parseColor(grad.getEndColor())};
                // TOP_BOTTOM puts the start colour at the top and the end colour at the bottom.
                GradientDrawable gradDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                imgView.setImageDrawable(gradDrawable);
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The mode, not the viewType argument, picks the layout. Font rows inflate with the
        // parent's context, gradient rows with the stored context.
        switch (mode) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(2131427416, parent, false);
                return new FontHolder(this, view);
            default:
                View view2 = LayoutInflater.from(this.context).inflate(2131427365, parent, false);
                return new GradientSwatchHolder(view2);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        // Runs on every attach so that a recycled gradient holder always has the current host and
        // list. Font holders read the adapter directly.
        switch (mode) {
            case 1:
                GradientSwatchHolder holder = (GradientSwatchHolder) viewHolder;
                GradientTextListener listener = (GradientTextListener) this.host;
                // This cast requires the list from GradientPresets.getGradients to be an
                // ArrayList.
                ArrayList gradients = (ArrayList) this.items;
                holder.host = listener;
                holder.items = gradients;
                break;
            default:
                break;
        }
    }

    /**
     * The gradient-mode constructor. Its items come from the presets rather than from the caller.
     */
    public PickerAdapter(Context context, GradientTextListener listener) {
        this.mode = 1;
        this.context = context;
        this.host = listener;
        this.items = GradientPresets.getGradients();
    }
}
