// The library part of the merged filter app.adapters.AdapterFilter that no app file creates
// (appcompat's cursor-backed suggestions filter, mode 1), kept as it stood.

import androidx.appcompat.widget.t1_2;
import android.view.View;
import android.util.Log;
import android.database.Cursor;
import app.cursor.CursorBackedAdapter;
    public AdapterFilter() {
        // convertResultToString tests mode, and the constructor always sets it to 1.
        this.mode = 1;
    }


    @Override
    public CharSequence convertResultToString(Object obj) {
        switch (mode) {
            case 1:
                // owner is cast to both CursorBackedAdapter and t1_2, so it must be both or the
                // cast throws ClassCastException; obj must likewise be a Cursor.
                CursorBackedAdapter adapter = (CursorBackedAdapter) owner;
                Cursor cursor = (Cursor) obj;
                return ((androidx.appcompat.widget.t1_2) adapter).c(cursor);
            default:
                return super.convertResultToString(obj);
        }
    }


            default:
                CursorBackedAdapter suggestionsAdapter = (CursorBackedAdapter) owner;
                View containerView = ((androidx.appcompat.widget.t1_2) suggestionsAdapter).k;
                /**
                 * A null constraint becomes an empty query, so the query text is never null.
                 */
                String queryText = charSequence == null ? "" : charSequence.toString();
                /**
                 * cursor stays null when the view is hidden or the query fails, and both cases
                 * lead to the empty result below.
                 */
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
                        // A RuntimeException from the query is logged and treated as no result, so
                        // filtering itself does not fail on it.
                        Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                        cursor = null;
                    }
                }
                FilterResults finalResults = new FilterResults();
                /**
                 * count comes from the same cursor that becomes values, so the two always match;
                 * without a cursor, count is 0 and values is null.
                 */
                if (cursor != null) {
                    finalResults.count = cursor.getCount();
                    finalResults.values = cursor;
                } else {
                    finalResults.count = 0;
                    finalResults.values = null;
                }
                return finalResults;

            default:
                CursorBackedAdapter suggestionsAdapter = (CursorBackedAdapter) owner;
                /**
                 * The old cursor is read from the adapter's cursor field. The comparison below is
                 * by reference, so the same cursor object delivered again is not swapped.
                 */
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

