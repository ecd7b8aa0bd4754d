/*
 * Holds one search-result row of SearchAdapter. It looks up four text views and makes the title a
 * single-line marquee. On a click it fetches the item at that row from the adapter's filtered
 * list, but only when the adapter has a listener.
 */
package app.adapters;

import app.ads.StringFields;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import maa.standby_ios.widgets.lock_screen.R;

public final class ResultHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView titleText;

    public final SearchAdapter adapter;

    public final TextView subtitleText;

    public final TextView detailText;

    public final TextView footerText;

    public ResultHolder(SearchAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        titleText = view.findViewById(R.id.titleText);
        // LinkMovementMethod makes links in the title clickable. A marquee only scrolls on a
        // single-line view that is selected or focused, which is why setSelected(true) is called.
        titleText.setMovementMethod(LinkMovementMethod.getInstance());
        titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleText.setSelected(true);
        titleText.setSingleLine(true);

        subtitleText = view.findViewById(2131231204);
        detailText = view.findViewById(2131231393);
        // This view shows the gmtOffset field, as bound by SearchAdapter.
        footerText = view.findViewById(R.id.welcomeText);

        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int position = getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            app.tasks.BackgroundTask listener = adapter.listener;
            if (listener != null) {
                // Reads from items, the filtered list, so the position matches the row on screen
                // after a search.
                StringFields item = (StringFields) adapter.items.get(position);
                listener.getClass();
            }
        }
    }
}
