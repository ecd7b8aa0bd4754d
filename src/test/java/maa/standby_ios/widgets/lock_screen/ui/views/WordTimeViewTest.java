/*
 * Checks the letter grid that WordTimeView builds for a time. buildTimeData returns rows of
 * letters and a matching lit mask. litText joins the lit letters row by row, left to right, so the
 * words can be compared as one string.
 */
package maa.standby_ios.widgets.lock_screen.ui.views;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.wordclock.ClockLanguage;

@RunWith(RobolectricTestRunner.class)
public class WordTimeViewTest {

    /** The lit letters in reading order. */
    private static String litText(WordTimeView.TimeData data) {
        StringBuilder text = new StringBuilder();
        // lit[r] is indexed up to the length of rows[r], so each mask row must be at least as long
        // as its text row, or this loop throws.
        for (int r = 0; r < data.rows.length; r++) {
            for (int c = 0; c < data.rows[r].length(); c++) {
                if (data.lit[r][c]) {
                    text.append(data.rows[r].charAt(c));
                }
            }
        }
        return text.toString();
    }

    @Test
    public void lightsTheWordsForTwentyFivePastTen() {
        WordTimeView view = new WordTimeView(RuntimeEnvironment.getApplication());
        // The expected strings have no spaces because only lit letters are taken and nothing is
        // put between words: IT IS TWENTY FIVE PAST TEN.
        assertEquals("ITISTWENTYFIVEPASTTEN", litText(view.buildTimeData(ClockLanguage.ENGLISH, 10, 25)));
        // German counts towards the half of the next hour: "fünf vor halb elf"; 10:27 is the same step
        assertEquals("ESISTFÜNFVORHALBELF", litText(view.buildTimeData(ClockLanguage.GERMAN, 10, 27)));
    }
}
