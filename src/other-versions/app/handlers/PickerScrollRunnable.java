// The library cases of the merged runnable app.handlers.PickerScrollRunnable (DispatchRunnable in
// this file) that no app file creates (Media3 DRM events, Guava futures, IronSource, Media3
// ListenerSet), kept as they stood, with the two constructors only they use.

import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.X_2;
import com.google.common.util.concurrent.b1_2;
import com.ironsource.ed;
import app.actions.ActionHolder;
import app.events.ListenerEvent;
import app.events.ListenerHolder;
import java.util.concurrent.CopyOnWriteArraySet;

            // Kinds 1 to 6 pass target, payload and position on unchanged.
            case 1: {
                // The DRM dispatcher, the listener and position are passed, in that order, to the
                // static EventDispatcher.c.
                DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher) this.target, (DrmSessionEventListener) this.payload, this.position);
                return;
            }
            case 2: {
                X_2 aggregate = (X_2) this.target;
                ListenableFuture listenableFuture = (ListenableFuture) this.payload;
                // Here position comes first, as the first argument to f, with the future second.
                aggregate.f(this.position, listenableFuture);
                return;
            }
            case 3: {
                // Kind 3 passes the target, the list and position to the static Futures.N.
                Futures.N((b1_2) this.target, (ImmutableList) this.payload, this.position);
                return;
            }
            case 4: {
                ed source = (ed) this.target;
                String str = (String) this.payload;
                // ed.K takes position before the string, and so does z_2.i in kind 5.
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
                // The payload is passed on as a plain Object, so it may be null or of any type.
                // The delegate is read from the holder on every run.
                actionHolder.delegate.dispatch(this.position, obj);
                return;
            }
            // Every kind outside 0–6 treats target as a listener set.
            default: {
                // The cast is unchecked. An element that is not a ListenerHolder throws
                // ClassCastException when the loop reaches it.
                CopyOnWriteArraySet<ListenerHolder> holders = (CopyOnWriteArraySet) this.target;
                ListenerEvent event = (ListenerEvent) this.payload;
                // CopyOnWriteArraySet iterates a snapshot, so listeners added or removed during
                // invoke do not affect this pass.
                for (ListenerHolder holder : holders) {
                    // A released holder is skipped entirely: its flags are not touched and its
                    // listener is not invoked.
                    if (!holder.released) {
                        int index = this.position;
                        // -1 adds no flag, but the listener is still invoked.
                        if (index != -1) {
                            holder.flags.add(index);
                        }
                        // The pending mark is set before invoke, so it stays set even if the
                        // listener throws. Such an exception leaves the loop, and later holders
                        // are not reached.
                        holder.iterationFinishedPending = true;
                        event.invoke(holder.listener);
                    }
                }
            }

    /**
     * Nothing is checked here. A target or payload of the wrong type fails only when run() casts
     * it for the stored kind.
     */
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


                H_2 itemChangeNotifier = pickerAdapter.notifier;
