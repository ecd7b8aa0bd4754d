package app.adapters;

import app.ads.StringFields;
import app.cursor.CursorBackedAdapter;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.widget.t1_2;

import java.util.ArrayList;
import java.util.List;

/**
 * One filter for two owners. Mode 0 filters a SearchAdapter's in-memory list, and mode 1 queries a
 * cursor-backed suggestions adapter. The owner must match the mode or the casts throw
 * ClassCastException. The no-argument constructor leaves owner null, so it must be set before use.
 */
public final class AdapterFilter extends Filter {
    public Filterable owner;
    public final int mode;

    public AdapterFilter() {
        this.mode = 1;
    }

    public AdapterFilter(SearchAdapter adapter) {
        this.mode = 0;
        this.owner = adapter;
    }

    @Override
    public CharSequence convertResultToString(Object obj) {
        switch (mode) {
            case 1:
                CursorBackedAdapter adapter = (CursorBackedAdapter) owner;
                Cursor cursor = (Cursor) obj;
                return ((androidx.appcompat.widget.t1_2) adapter).c(cursor);
            default:
                return super.convertResultToString(obj);
        }
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        switch (mode) {
            case 0:
                SearchAdapter adapterObj = (SearchAdapter) owner;
                ArrayList<StringFields> allItems = adapterObj.allItems;
                // A null query counts as empty. The text is trimmed and lower-cased so matching
                // ignores case and outer spaces, e.g. " Cl" matches "Clock".
                String filterText = charSequence == null ? "" : charSequence.toString().trim().toLowerCase();
                ArrayList<StringFields> filteredList;
                // Empty text shows everything. A new list is built each time so later changes
                // never reach allItems.
                if (filterText.isEmpty()) {
                    filteredList = new ArrayList<>(allItems);
                } else {
                    filteredList = new ArrayList<>();
                    for (StringFields stringFields : allItems) {
                        // Only valueOne is searched, as a substring, so it must not be null.
                        if (stringFields.valueOne.toLowerCase().contains(filterText)) {
                            filteredList.add(stringFields);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filteredList;
                return results;
            default:
                CursorBackedAdapter suggestionsAdapter = (CursorBackedAdapter) owner;
                View containerView = ((androidx.appcompat.widget.t1_2) suggestionsAdapter).k;
                String queryText = charSequence == null ? "" : charSequence.toString();
                Cursor cursor = null;
                // The query runs only while the view and its window are both visible (0 is
                // View.VISIBLE). Otherwise the result is empty.
                if (containerView.getVisibility() == 0 && containerView.getWindowVisibility() == 0) {
                    try {
                        cursor = ((androidx.appcompat.widget.t1_2) suggestionsAdapter).g(((androidx.appcompat.widget.t1_2) suggestionsAdapter).l, queryText);
                        if (cursor != null) {
                            // Calling getCount here makes the cursor do its work on the filtering
                            // thread rather than when the list first draws.
                            cursor.getCount(); // Pre-fetching
                        }
                    } catch (RuntimeException e) {
                        Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                        cursor = null;
                    }
                }
                FilterResults finalResults = new FilterResults();
                if (cursor != null) {
                    finalResults.count = cursor.getCount();
                    finalResults.values = cursor;
                } else {
                    finalResults.count = 0;
                    finalResults.values = null;
                }
                return finalResults;
        }
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        switch (mode) {
            case 0:
                SearchAdapter adapterObj = (SearchAdapter) owner;
                // The filtered list replaces items; allItems stays the unfiltered source.
                adapterObj.items = (List<StringFields>) filterResults.values;
                adapterObj.a_5.b();
                break;
            default:
                CursorBackedAdapter suggestionsAdapter = (CursorBackedAdapter) owner;
                Cursor oldCursor = suggestionsAdapter.cursor;
                Object newCursorObject = filterResults.values;
                // The cursor is swapped only for a new, different one. A null result leaves the
                // current cursor in place.
                if (newCursorObject != null && newCursorObject != oldCursor) {
                    androidx.appcompat.widget.t1_2 t1 = (androidx.appcompat.widget.t1_2) suggestionsAdapter;
                    Cursor newCursor = (Cursor) newCursorObject;
                    t1.b(newCursor);
                }
                break;
        }
    }
}
