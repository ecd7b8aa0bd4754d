/*
 * Carries a position, a list view and its adapter, so a scroll-and-select can be posted and run
 * later; run only reads the fields, so one instance can run more than once.
 */
package app.handlers;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PickerAdapter;

/**
 * Scrolls the picker list to a position and moves its selection there.
 */
public final class PickerScrollRunnable implements Runnable {
    // Selects which dispatch run() performs.
    public final int kind;
    /**
     * The adapter position to scroll to and select, or -1 for none.
     */
    public final int position;
    public final Object target;
    public final Object payload;

    /**
     * Always builds kind 0: scroll the picker list and move its selection.
     */
    public PickerScrollRunnable(int position, RecyclerView recyclerView, PickerAdapter pickerAdapter) {
        this.kind = 0;
        this.position = position;
        this.target = recyclerView;
        this.payload = pickerAdapter;
    }

    @Override
    public final void run() {
        // The constructor only ever makes kind 0, so any other kind would fall through and do
        // nothing.
        switch (this.kind) {
            case 0: {
                RecyclerView recyclerView = (RecyclerView) this.target;
                PickerAdapter pickerAdapter = (PickerAdapter) this.payload;
                int i = this.position;
                // -1 means no position, so neither scroll nor selection change happens.
                if (i != -1) {
                    recyclerView.smoothScrollToPosition(i);
                    int previous = pickerAdapter.selectedPosition;
                    // Reselecting the current row still scrolls but redraws nothing; for example,
                    // moving from 2 to 5 sets selectedPosition to 5 and redraws rows 2 and 5.
                    if (i != previous) {
                        pickerAdapter.selectedPosition = i;
                        // The old row is refreshed only if something was selected, then the new
                        // row, so both redraw.
                        if (previous != -1) {
                            pickerAdapter.notifyItemChanged(previous);
                        }
                        pickerAdapter.notifyItemChanged(pickerAdapter.selectedPosition);
                    }
                }
                return;
            }
        }
    }
}
