/*
 * Checks that AutoResizeTextView lowers its text size when a sentence set at 100 px does not fit a
 * 300 by 120 px box. measure and then layout are called in that order, as a parent would, before
 * the size is read. The bounds 5 < size < 100 and a layout height of at most 120 show that the
 * text shrank to fit without collapsing.
 */
package maa.standby_ios.widgets.lock_screen.ui.views;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.TypedValue;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Config(application = Application.class) runs the test with the plain platform Application.
 * NATIVE graphics mode makes Robolectric measure text with real font metrics, so the widths and
 * heights tested here are meaningful.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoResizeTextViewTest {
    @Test
    public void longTextShrinksToFit() {
        AutoResizeTextView view = new AutoResizeTextView(RuntimeEnvironment.getApplication(), null);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 100);
        view.setText("a long text that cannot fit at one hundred pixels");
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 120);

        assertTrue(view.getTextSize() < 100);
        assertTrue(view.getTextSize() > 5);
        assertTrue(view.getLayout().getHeight() <= 120);
    }
}
