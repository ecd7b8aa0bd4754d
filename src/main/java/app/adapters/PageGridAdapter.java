/*
 * Builds the cells of the page picker from callback.activity.fragmentList. The cell count is that
 * list's size, and each label comes from pageName applied to the fragment's class name, shown in
 * the heading font. A tap turns activity.viewPager to the cell without animation, then dismisses
 * secondaryDialogContext's dialog if it is showing. pageName is static, so labels can be made
 * without an adapter.
 */
package app.adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.handlers.AnimationVisibilityCallback;

import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;

/**
 * The grid of the bottom bar's sheet: one cell per stand-by page, named after it; a tap turns
 * the pager to that page and closes the sheet.
 */
public final class PageGridAdapter extends RecyclerView.Adapter<PageGridAdapter.PageHolder> {
    public final Context context;
    public final AnimationVisibilityCallback callback;

    public PageGridAdapter(Context context, AnimationVisibilityCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return callback.activity.fragmentList.size();
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_page_cell, parent, false);
        return new PageHolder(view);
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        MainActivity activity = callback.activity;
        holder.name.setTypeface(app.fonts.FontCache.heading(context));
        holder.name.setText(pageName(activity.fragmentList.get(position)));
        holder.itemView.setOnClickListener(v -> {
            // The position is read from the holder when the tap happens, so a cell that was reused
            // or moved since binding still turns to its current page.
            activity.viewPager.setCurrentItem(holder.getBindingAdapterPosition(), false);
            Dialog dialog = activity.secondaryDialogContext.dialog;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    /** "FlipClockFragment" gives "Flip Clock", "DigitalClockFragment2" "Digital Clock 2". */
    public static String pageName(Object page) {
        // Every "Fragment" is removed first, then a space goes between a lowercase letter and a
        // following capital or digit. For example, "KidFontFragment" becomes "KidFont", then "Kid
        // Font".
        return page.getClass().getSimpleName().replace("Fragment", "")
                .replaceAll("(?<=[a-z])(?=[A-Z0-9])", " ");
    }

    public static final class PageHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public PageHolder(View view) {
            super(view);
            name = view.findViewById(R.id.page_name);
        }
    }
}
