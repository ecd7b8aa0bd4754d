/*
 * Holds one image-URL item for a list driven by DispatchAdapter. A click makes that URL the
 * RadioPlayerFragment's background and loads it with Glide. It then calls saveCurrentStation and
 * closes the sheet dialog if it is showing.
 */
package app.adapters;

import app.clock.SheetDialog;
import app.dispatch.DispatchAdapter;
import app.handlers.DialogHostHolder;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;

import maa.standby_ios.widgets.lock_screen.ui.fragments.NetworkCheckCallbacks;
import maa.standby_ios.widgets.lock_screen.ui.fragments.RadioPlayerFragment;

public final class ImageItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ShapeableImageView imageView;
    
    public ArrayList items;
    /**
     * host and items are assigned from outside this class. While either is null, clicks are
     * ignored.
     */
    public DispatchAdapter host;

    public ImageItemHolder(View itemView) {
        super(itemView);
        this.imageView = itemView.findViewById(2131231390);
        imageView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int adapterPosition = getBindingAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION) {
            DispatchAdapter adapter = this.host;
            if (adapter != null) {
                ArrayList items = this.items;
                if (items != null) {
                    // Items are strings, each one an image location handed to Glide.
                    String imageUrl = (String) items.get(adapterPosition);
                    // The adapter's target must be a NetworkCheckCallbacks; its owner is the
                    // fragment being updated.
                    RadioPlayerFragment fragment = ((NetworkCheckCallbacks) adapter.target).owner;
                    
                    fragment.backgroundPath = imageUrl;
                    // The path is read back from the fragment field. Glide loads it asynchronously
                    // and shows the placeholder drawable until the image arrives.
                    String path = fragment.backgroundPath;

                    // Loading image Glide
                    com.bumptech.glide.Glide.with(fragment.context).load(path)
                        .placeholder(2131165403).into(fragment.backgroundImage);
                    
                    // Called only after backgroundPath has been updated.
                    RadioPlayerFragment.saveCurrentStation(fragment);

                    DialogHostHolder dialogHelper = fragment.dialogHelper;
                    SheetDialog dialog = (SheetDialog) dialogHelper.dialog;
                    // The dialog may be null or already closed, so dismiss is guarded.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        }
    }
}
