/*
 * Starts ProActivity directly by an explicit intent and checks its layout, its back button and its
 * purchase row. Frames are tied to the looper clock, so the row's shake and the GIF crown appear
 * only as the test steps time forward. Buying is expected to show an unavailable toast and leave
 * the screen open.
 */
package maa.standby_ios.widgets.lock_screen.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import maa.standby_ios.widgets.lock_screen.R;

/** The pro screen, started by intent: its row shakes, back closes it, buying answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ProActivityTest {
    private static ProActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProActivity.class);
        return Robolectric.buildActivity(ProActivity.class, intent).setup().get();
    }

    @Test
    public void showsTitleCrownAndTheShakingProRow() throws Exception {
        // Frames run on the looper's clock, so the shake moves the row as time passes.
        ShadowChoreographer.setPaused(true);
        // Up to 100 rounds of 50 ms give 5 seconds of looper time; the loop stops early once the
        // crown has a drawable and the row has moved at least once.
        ProActivity pro = start();
        ImageView crown = pro.findViewById(R.id.crown);
        boolean shook = false;
        for (int i = 0; i < 100 && (crown.getDrawable() == null || !shook); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // |= keeps the first non-zero translation, since the shake passes back through zero.
            shook |= pro.proVersionLayout.getTranslationX() != 0f;
            // Real sleep gives Glide's background threads time to decode the GIF, whose result is
            // then posted to the main looper that the next round idles.
            Thread.sleep(20);
        }

        assertEquals(pro.getString(R.string.pro_title), ((TextView) pro.findViewById(R.id.title)).getText().toString());
        assertTrue(crown.getDrawable() instanceof GifDrawable);
        assertTrue(shook);
    }

    @Test
    public void backClosesTheScreen() {
        ProActivity pro = start();
        pro.backButton.performClick();
        assertTrue(pro.isFinishing());
    }

    @Test
    public void buyingAnswersUnpaidAndUnlocksNothing() {
        ProActivity pro = start();
        pro.proVersionLayout.performClick();
        // Idling runs the purchase callback that posts the toast.
        shadowOf(Looper.getMainLooper()).idle();

        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(pro.getString(R.string.purchase_unavailable), message.getText().toString());
        assertFalse(pro.isFinishing());
    }
}
