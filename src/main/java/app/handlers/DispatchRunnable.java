package app.handlers;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.recyclerview.widget.H_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.X_2;
import com.google.common.util.concurrent.b1_2;
import com.ironsource.ed;

import app.actions.ActionHolder;
import app.adapters.PickerAdapter;
import app.events.ListenerEvent;
import app.events.ListenerHolder;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * One Runnable for several dispatches; kind fixes what target and payload must be, and a mismatch
 * fails with ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    // Selects which dispatch run() performs.
    public final int kind;
    public final int position;
    public final Object target;
    public final Object payload;

    /**
     * Always builds kind 0: scroll the picker list and move its selection.
     */
    public DispatchRunnable(int position, RecyclerView recyclerView, PickerAdapter pickerAdapter) {
        this.kind = 0;
        this.position = position;
        this.target = recyclerView;
        this.payload = pickerAdapter;
    }

    public DispatchRunnable(Object target, int position, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.payload = payload;
    }

    /**
     * Same fields as the previous constructor, with the position and payload arguments swapped.
     */
    public DispatchRunnable(Object target, Object payload, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                RecyclerView recyclerView = (RecyclerView) this.target;
                PickerAdapter pickerAdapter = (PickerAdapter) this.payload;
                H_2 itemChangeNotifier = pickerAdapter.notifier;
                int i = this.position;
                // -1 means no position, so neither scroll nor selection change happens.
                if (i != -1) {
                    recyclerView.smoothScrollToPosition(i);
                    int previous = pickerAdapter.selectedPosition;
                    if (i != previous) {
                        pickerAdapter.selectedPosition = i;
                        // The old row is refreshed only if something was selected, then the new
                        // row, so both redraw.
                        if (previous != -1) {
                            itemChangeNotifier.c(previous);
                        }
                        itemChangeNotifier.c(pickerAdapter.selectedPosition);
                    }
                }
                return;
            }
            // Kinds 1 to 6 pass target, payload and position on unchanged.
            case 1: {
                DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher) this.target, (DrmSessionEventListener) this.payload, this.position);
                return;
            }
            case 2: {
                X_2 aggregate = (X_2) this.target;
                ListenableFuture listenableFuture = (ListenableFuture) this.payload;
                aggregate.f(this.position, listenableFuture);
                return;
            }
            case 3: {
                Futures.N((b1_2) this.target, (ImmutableList) this.payload, this.position);
                return;
            }
            case 4: {
                ed source = (ed) this.target;
                String str = (String) this.payload;
                ed.K(source, this.position, str);
                return;
            }
            case 5: {
                com.ironsource.z_2 source = (com.ironsource.z_2) this.target;
                String value = (String) this.payload;
                int index = this.position;
                com.ironsource.z_2.i(source, index, value);
                return;
            }
            case 6: {
                ActionHolder actionHolder = (ActionHolder) this.target;
                Object obj = this.payload;
                actionHolder.delegate.dispatch(this.position, obj);
                return;
            }
            // Every kind outside 0–6 treats target as a listener set.
            default: {
                CopyOnWriteArraySet<ListenerHolder> holders = (CopyOnWriteArraySet) this.target;
                ListenerEvent event = (ListenerEvent) this.payload;
                // CopyOnWriteArraySet iterates a snapshot, so listeners added or removed during
                // invoke do not affect this pass.
                for (ListenerHolder holder : holders) {
                    if (!holder.released) {
                        int index = this.position;
                        // -1 adds no flag, but the listener is still invoked.
                        if (index != -1) {
                            holder.flags.add(index);
                        }
                        holder.iterationFinishedPending = true;
                        event.invoke(holder.listener);
                    }
                }
            }
        }
    }
}
