/*
 * Defers each click by 200 ms. It counts the click and posts a TaskRunnable, carrying this
 * listener and the clicked view, to a Handler on the Looper of the thread that built the listener.
 */
package app.ads;

import android.os.Handler;
import android.view.View;

import coroutines.TaskRunnable;

import app.callbacks.ClickCallback;

public final class DebouncedClickListener implements View.OnClickListener {
    public final Handler handler = new Handler();
    public boolean busy = false;
    public final ClickCallback listener;
    public final long delayMillis;

    public int clickCount;

    public DebouncedClickListener(ClickCallback listener) {
        this.listener = listener;
        this.delayMillis = 200;
    }

    @Override
    public void onClick(View view) {
        if (!busy) {
            busy = true;
            clickCount++;
            handler.postDelayed(new TaskRunnable(9, this, view), delayMillis);
            // busy is reset before onClick returns, so every later click is counted and posted
            // again.
            busy = false;
        }
    }
}
