package app.ads;

import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.List;

/**
 * Shows one of two strings in a TextView and plays a fade-in on it, run as a Runnable, typically
 * posted to the UI thread since it touches the view.
 */
public final class FadeInTextTask implements Runnable {

    public final int index;
    public final TextView textView;
    /**
     * Must hold CharSequence elements: at least two when index is 0, and at least one for any
     * other index.
     */
    public final List texts;

    public FadeInTextTask(TextView textView, List texts, int index) {
        super();
        this.index = index;
        this.textView = textView;
        this.texts = texts;
    }

    @Override
    public final void run() {
        // Index 0 shows the second text, texts.get(1), and any other value, negative ones
        // included, shows the first. Example: index 0 sets texts.get(1), while index 1 or 5 sets
        // texts.get(0).
        switch (this.index) {
            default: {
                final CharSequence text = (CharSequence) this.texts.get(0);
                final TextView view = this.textView;

                view.setText(text);

                // The text is set before the animation starts, so the fade reveals the new string
                // rather than the old one.
                YoYo.with(Techniques.FadeIn).playOn(view);
                return;
            }
            case 0: {
                final CharSequence text = (CharSequence) this.texts.get(1);
                final TextView view = this.textView;

                view.setText(text);

                YoYo.with(Techniques.FadeIn).playOn(view);
            }
        }
    }

}
