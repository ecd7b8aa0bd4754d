/*
 * Uses the application context, so the toast does not depend on any activity; the text and
 * duration are fixed at construction.
 */
package app.toast;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/** A toast to show when run (posted to the main thread). */
public final class ToastMessage implements Runnable {
    public final String text;
    public final int duration;

    public ToastMessage(String text, int duration) {
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast.makeText(Utils.getApp(), text, duration).show();
    }
}
