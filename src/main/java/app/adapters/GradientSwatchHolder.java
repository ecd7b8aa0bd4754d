/*
 * Holds one gradient swatch in PickerAdapter's gradient mode. A click stores the chosen
 * GradientHolder and its index on the GradientFragment and saves the index. It then recolours the
 * gradient text, closes the dialog if it is open, queues a DispatchRunnable for 5000 ms later and
 * fades the text in.
 */
package app.adapters;

import app.util.PreferenceStore;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;

import app.handlers.DialogHolder;
import maa.standby_ios.widgets.lock_screen.ui.fragments.DispatchRunnable;
import maa.standby_ios.widgets.lock_screen.ui.fragments.GradientFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.GradientTextListener;
import maa.standby_ios.widgets.lock_screen.utils.pojos.GradientHolder;

public final class GradientSwatchHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ShapeableImageView swatchView;
    /**
     * host and items are set by PickerAdapter.onViewAttachedToWindow. Until then they are null and
     * clicks do nothing.
     */
    public GradientTextListener host;
    public ArrayList items;

    public GradientSwatchHolder(View view) {
        super(view);
        // Only the image view listens for clicks, not the whole row.
        swatchView = view.findViewById(2131231072);
        swatchView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int position = getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            GradientTextListener listener = host;
            if (listener != null) {
                ArrayList items = this.items;
                if (items != null) {
                    // Indexes the same list the adapter binds, so it gets the swatch that was
                    // tapped.
                    GradientHolder grad = (GradientHolder) items.get(position);
                    GradientFragment fragment = listener.fragment;
                    fragment.gradient = grad;
                    fragment.gradientPosition = position;
                    
                    PreferenceStore.get("").putInt(fragment.gradientPosition, "selectedColorsGradientPosition");
                    // parseColor throws IllegalArgumentException on a malformed start or end
                    // string. That happens after the gradient and index have already been stored.
                    int[] colors = new int[]{
                        Color.parseColor(fragment.gradient.getStartColor()), 
                        Color.parseColor(fragment.gradient.getEndColor())
                    };
                    fragment.gradientText.setGradientColors(colors);
                    
                    DialogHolder clockDialog = fragment.dialogHolder;
                    Dialog customDialog = clockDialog.dialog;
                    // Dismiss only when a dialog exists and is showing; calling it on a null
                    // dialog would throw.
                    if (customDialog != null && customDialog.isShowing()) {
                        clockDialog.dialog.dismiss();
                    }
                    
                    // Run post delayed and play YoYo
                    Handler handler = new Handler();
                    handler.postDelayed(new DispatchRunnable(fragment, 2), 5000L);
                    // The fade plays at once, well before the delayed runnable fires.
                    YoYo.with(Techniques.FadeIn).playOn(fragment.gradientText);
                }
            }
        }
    }
}
