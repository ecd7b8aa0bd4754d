/*
 * Runs the text search for SearchAdapter. Android's Filter calls performFiltering off the main
 * thread, and it builds a new list from the adapter's allItems. publishResults then runs on the
 * main thread, swaps that list into the adapter's items and redraws the rows. The adapter's full
 * list is only read, so every search starts from the complete set.
 */
package app.adapters;

import app.ads.StringFields;

import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters a SearchAdapter's in-memory list (mode 0).
 */
public final class AdapterFilter extends Filter {
    public Filterable owner;
    /**
     * Set to 0 by the only constructor. performFiltering handles every mode through default, while
     * publishResults acts only on case 0.
     */
    public final int mode;

    public AdapterFilter(SearchAdapter adapter) {
        this.mode = 0;
        this.owner = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        switch (mode) {
            default:
                SearchAdapter adapterObj = (SearchAdapter) owner;
                ArrayList<StringFields> allItems = adapterObj.allItems;
                // A null query becomes empty. Trimming and lowercasing let "  PAR " match a city
                // "Paris", because "paris" contains "par".
                String filterText = charSequence == null ? "" : charSequence.toString().trim().toLowerCase();
                ArrayList<StringFields> filteredList;
                if (filterText.isEmpty()) {
                    // An empty query copies the whole list, so clearing the search restores every
                    // row. Copying keeps items and allItems as separate lists.
                    filteredList = new ArrayList<>(allItems);
                } else {
                    filteredList = new ArrayList<>();
                    for (StringFields stringFields : allItems) {
                        // Only city is searched, as a substring, so it must not be null.
                        if (stringFields.city.toLowerCase().contains(filterText)) {
                            filteredList.add(stringFields);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                // Only values is filled; the count is left unset.
                results.values = filteredList;
                return results;
        }
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        switch (mode) {
            case 0:
                SearchAdapter adapterObj = (SearchAdapter) owner;
                // Only items is replaced. allItems keeps the full set for the next query.
                adapterObj.items = (List<StringFields>) filterResults.values;
                adapterObj.notifyDataSetChanged();
                break;
        }
    }
}
