/*
 * Shows a searchable list of StringFields. It keeps the full list in allItems and the rows on
 * screen in items. AdapterFilter searches allItems and replaces items, and binding maps each
 * item's fields onto a ResultHolder. Clicks are handled in ResultHolder through listener.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.StringFields;

import java.util.ArrayList;
import java.util.List;

import maa.standby_ios.widgets.lock_screen.R;

public final class SearchAdapter extends RecyclerView.Adapter implements Filterable {
    public final ArrayList allItems;
    /**
     * Created during field initialisation, before the constructor fills allItems. AdapterFilter
     * only stores the reference and reads allItems later, when a search runs.
     */
    public final AdapterFilter filter = new AdapterFilter(this);
    public final Context context;
    public final app.tasks.BackgroundTask listener;
    public List items;

    public SearchAdapter(Context context, List items, app.tasks.BackgroundTask listener) {
        this.context = context;
        // Two separate copies: replacing items during filtering leaves allItems intact, and later
        // changes to the caller's list do not reach the adapter.
        this.allItems = new ArrayList(items);
        this.items = new ArrayList(items);
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // The count follows the filtered list, not allItems.
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ResultHolder holder = (ResultHolder) viewHolder;
        StringFields item = (StringFields) items.get(position);
        // Field to view mapping: city is the title, region the subtitle, gmtOffset the footer
        // and zoneName the detail.
        holder.detailText.setText(item.zoneName);
        holder.titleText.setText(item.city);
        holder.subtitleText.setText(item.region);
        holder.footerText.setText(item.gmtOffset);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_result_item, parent, false);
        return new ResultHolder(this, view);
    }

    @Override
    public final Filter getFilter() {
        return filter;
    }
}
