/*
 * Holds one font-name row of PickerAdapter. A click moves the adapter's single selection to this
 * row, rebinds the old and new rows, and passes the font path to the host's sink.
 */
package app.adapters;

import app.fonts.FontSelectionHost;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FontHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView nameText;

    public final PickerAdapter adapter;

    public FontHolder(PickerAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        nameText = view.findViewById(2131231274);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int position = getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            // Example: old 2, clicked 5 sets selectedPosition to 5 and rebinds rows 2 and 5. On a
            // first pick (-1), only the new row is rebound. Clicking the row that is already
            // selected does nothing.
            int oldPos = adapter.selectedPosition;
            if (position != oldPos) {
                adapter.selectedPosition = position;
                if (oldPos != -1) {
                    adapter.notifyItemChanged(oldPos);
                }
                adapter.notifyItemChanged(adapter.selectedPosition);

                FontSelectionHost fontHost = (FontSelectionHost) adapter.host;
                // Uses the same "fonts/" prefix that PickerAdapter uses to load the typeface.
                fontHost.sink.setTitle("fonts/" + fontHost.fontFiles.get(position));
            }
        }
    }
}
