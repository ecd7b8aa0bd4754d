/*
 * Builds the rating sheet from its layout, sets the title's heading font, and wires the five
 * buttons to click listeners that share the activity holder and are told apart by kind numbers.
 */
package dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.clock.SheetDialog;
import app.dialogs.ActivityHolder;
import app.handlers.DismissClickListener;
import app.handlers.RateClickListener;
import app.util.AppUtils;

import maa.standby_ios.widgets.lock_screen.R;

/**
 * The rating sheet: rate the app (store page), open the news channel, not now, close the stand-by
 * screen, or close it and never ask again.
 */
public final class RatingDialog extends SheetDialog {
    public RatingDialog(Context context, ActivityHolder holder) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_rating, null);
        setContentView(view);
        ((TextView) view.findViewById(R.id.sheet_title)).setTypeface(app.fonts.FontCache.heading(holder.context));
        // RateClickListener kinds are 1 for rate, 2 for channel and 0 for later;
        // DismissClickListener kinds are 0 for close and 1 for never ask again.
        view.findViewById(R.id.rating_rate).setOnClickListener(new RateClickListener(holder, 1));
        view.findViewById(R.id.rating_channel).setOnClickListener(new RateClickListener(holder, 2));
        view.findViewById(R.id.rating_later).setOnClickListener(new RateClickListener(holder, 0));
        view.findViewById(R.id.rating_close).setOnClickListener(new DismissClickListener(holder, 0));
        view.findViewById(R.id.rating_never).setOnClickListener(new DismissClickListener(holder, 1));
        // This needs setContentView first, so the view has a parent. BottomSheetBehavior.from
        // throws if that parent carries no bottom sheet behaviour. The peek height comes from
        // AppUtils.
        BottomSheetBehavior.from((View) view.getParent()).setPeekHeight(AppUtils.getPeekHeight());
    }
}
