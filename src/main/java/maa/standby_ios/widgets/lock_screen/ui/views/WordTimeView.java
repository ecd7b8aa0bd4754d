/*
 * Turns an hour and minute into lit letters in two stages. buildTimeData parses a language's grid
 * into letter rows and records where each named word lies. It then looks up the words that the
 * language's method lists for that time and marks their letters. setTimeData stores the result,
 * and onDraw paints it one letter per square cell, centred in the view; building touches no field
 * of the view.
 */
package maa.standby_ios.widgets.lock_screen.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.wordclock.ClockLanguage;

/**
 * A letter grid that tells the time in words, in 5-minute steps, the way word clocks do: the
 * letters of the words for the time are drawn in the highlight colour, all others in the normal
 * colour, over the view's background colour.
 */
public class WordTimeView extends View {

    /**
     * The grids, one row a string of tokens. A token in capitals is a word that can light, named
     * by the text after ':' (or by itself); a token with small letters is a filler. Hours are named
     * h1..h12 (French also h0 for MINUIT and h12 for MIDI).
     */
    private static final String[] ENGLISH_GRID = {
            "IT l IS asampm",
            "A c QUARTER dc",
            "TWENTY FIVE:m5 x",
            "HALF s TEN:m10 f TO",
            "PAST eru NINE:h9",
            "ONE:h1 SIX:h6 THREE:h3",
            "FOUR:h4 FIVE:h5 TWO:h2",
            "EIGHT:h8 ELEVEN:h11",
            "SEVEN:h7 TWELVE:h12",
            "TEN:h10 se OCLOCK",
    };

    /**
     * Each row expands to 11 letters, since onDraw takes the column count from the first row.
     */
    private static final String[] FRENCH_GRID = {
            "IL n EST o DEUX:h2",
            "QUATRE:h4 TROIS:h3",
            "NEUF:h9 UNE:h1 SEPT:h7",
            "HUIT:h8 SIX:h6 CINQ:h5",
            "DIX:h10 t MINUIT:h0 a",
            "MIDI:h12 x ONZE:h11 ab",
            "HEURE S MOINS",
            "ET s LE QUART o",
            "VINGT - CINQ:m5 x",
            "DIX:m10 DEMIE abc",
    };

    private static final String[] GERMAN_GRID = {
            "ES k IST a FÜNF:m5",
            "ZEHN:m10 ZWANZIG",
            "drei VIERTEL",
            "VOR funk NACH",
            "HALB ELF:h11 NEUN:h9",
            "EIN S xam ZWEI:h2",
            "DREI:h3 pmj VIER:h4",
            "SECHS:h6 nl ACHT:h8",
            "SIEBEN:h7 ZWÖLF:h12",
            "ZEHN:h10 FÜNF:h5 UHR",
    };

    private static final String[] DUTCH_GRID = {
            "HET k IS a VIJF:m5",
            "TIEN:m10 atz VOOR:VOOR1",
            "OVER:OVER1 me KWART",
            "HALF spw OVER:OVER2",
            "VOOR:VOOR2 thg EEN:h1 s",
            "TWEE:h2 amc DRIE:h3",
            "VIER:h4 VIJF:h5 ZES:h6",
            "ZEVEN:h7 o NEGEN:h9",
            "ACHT:h8 TIEN:h10 ELF:h11",
            "TWAALF:h12 pm UUR",
    };

    /**
     * Spanish has eleven rows and the others ten; onDraw takes the row count from the grid it is
     * given.
     */
    private static final String[] SPANISH_GRID = {
            "ES LA x SON LAS",
            "UNA:h1 DOS:h2 i TRES:h3",
            "CUATRO:h4 CINCO:h5",
            "SEIS:h6 as SIETE:h7",
            "OCHO:h8 NUEVE:h9 yo",
            "DIEZ:h10 ONCE:h11 elu",
            "DOCE:h12 l Y MENOS",
            "VEINTICINCO",
            "VEINTE s DIEZ:m10",
            "CINCO:m5 CUARTO",
            "MEDIA qhrtvz",
    };

    /** What one time lights: the grid rows and, per letter, whether it is lit. */
    public static final class TimeData {
        /**
         * rows[r] is a grid row with its tokens joined and capitalised; lit[r] holds one flag per
         * letter of it.
         */
        public final String[] rows;
        public final boolean[][] lit;

        TimeData(String[] rows, boolean[][] lit) {
            this.rows = rows;
            this.lit = lit;
        }
    }

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highLightedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TimeData timeData;

    public WordTimeView(Context context) {
        this(context, null);
    }

    public WordTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalPaint.setColor(Color.DKGRAY);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        highLightedPaint.setColor(Color.WHITE);
        highLightedPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setHighLightedColor(int color) {
        highLightedPaint.setColor(color);
        invalidate();
    }

    public void setNormalColor(int color) {
        normalPaint.setColor(color);
        invalidate();
    }

    public void setTimeData(TimeData data) {
        timeData = data;
        invalidate();
    }

    /** The grid of the language with the words for hour:minute lit (minute in 5-minute steps). */
    public TimeData buildTimeData(ClockLanguage language, int hour, int minute) {
        String[] grid = gridOf(language);
        String[] rows = new String[grid.length];
        // Maps each word's key to {row, first column, length}. A repeated key keeps only its last
        // position, so words whose text repeats carry distinct keys such as m10 and h10.
        Map<String, int[]> words = new HashMap<>();
        for (int r = 0; r < grid.length; r++) {
            StringBuilder row = new StringBuilder();
            for (String token : grid[r].split(" ")) {
                String[] parts = token.split(":");
                String text = parts[0];
                // A token counts as a word when capitalising leaves it unchanged, which also takes
                // in "-".
                if (text.equals(text.toUpperCase(Locale.ROOT))) {
                    words.put(parts.length > 1 ? parts[1] : text, new int[]{r, row.length(), text.length()});
                }
                // Fillers are capitalised too, so lit and unlit letters differ only in colour.
                row.append(text.toUpperCase(Locale.ROOT));
            }
            rows[r] = row.toString();
        }
        // lit starts all false, and only the listed words are set.
        boolean[][] lit = new boolean[rows.length][];
        for (int r = 0; r < rows.length; r++) {
            lit[r] = new boolean[rows[r].length()];
        }
        // minute / 5 gives the step 0–11, so minute must lie in 0–59, and every key a language
        // method lists must exist in its grid.
        for (String key : wordsFor(language, hour, minute / 5)) {
            int[] word = words.get(key);
            for (int i = 0; i < word[2]; i++) {
                lit[word[0]][word[1] + i] = true;
            }
        }
        return new TimeData(rows, lit);
    }

    private static String[] gridOf(ClockLanguage language) {
        switch (language) {
            case FRENCH:
                return FRENCH_GRID;
            case GERMAN:
                return GERMAN_GRID;
            case DUTCH:
                return DUTCH_GRID;
            case SPANISH:
                return SPANISH_GRID;
            default:
                return ENGLISH_GRID;
        }
    }

    /** h1..h12 for any hour of the day. */
    private static String hourKey(int hour) {
        // The double modulo keeps negative hours in range: 0 and 12 become h12, 13 becomes h1 and
        // −1 becomes h11.
        int h = ((hour % 12) + 12) % 12;
        return "h" + (h == 0 ? 12 : h);
    }

    private static List<String> wordsFor(ClockLanguage language, int hour, int step) {
        List<String> w = new ArrayList<>();
        switch (language) {
            case FRENCH:
                french(w, hour, step);
                break;
            case GERMAN:
                german(w, hour, step);
                break;
            case DUTCH:
                dutch(w, hour, step);
                break;
            case SPANISH:
                spanish(w, hour, step);
                break;
            default:
                english(w, hour, step);
        }
        return w;
    }

    private static void add(List<String> w, String... keys) {
        for (String key : keys) {
            w.add(key);
        }
    }

    private static void english(List<String> w, int hour, int step) {
        add(w, "IT", "IS");
        // Indexed by step; 15:40 is step 8, which gives TWENTY TO, and because step > 6 the next
        // hour follows: IT IS TWENTY TO FOUR.
        String[][] minutes = {{"OCLOCK"}, {"m5", "PAST"}, {"m10", "PAST"}, {"A", "QUARTER", "PAST"},
                {"TWENTY", "PAST"}, {"TWENTY", "m5", "PAST"}, {"HALF", "PAST"}, {"TWENTY", "m5", "TO"},
                {"TWENTY", "TO"}, {"A", "QUARTER", "TO"}, {"m10", "TO"}, {"m5", "TO"}};
        add(w, minutes[step]);
        w.add(hourKey(step > 6 ? hour + 1 : hour));
    }

    private static void french(List<String> w, int hour, int step) {
        add(w, "IL", "EST");
        // Past half the next hour is named, reduced mod 24 so that midnight and noon keep their
        // own words; 13:35 is step 7 and h 14, lighting DEUX HEURE S and then MOINS VINGT - CINQ.
        int h = ((step > 6 ? hour + 1 : hour) % 24 + 24) % 24;
        if (h == 0) {
            w.add("h0");
        } else if (h == 12) {
            w.add("h12");
        } else {
            add(w, hourKey(h), "HEURE");
            // The S is left out for 1 and 13, so UNE HEURE stands alone.
            if (h % 12 != 1) {
                w.add("S");
            }
        }
        String[][] minutes = {{}, {"m5"}, {"m10"}, {"ET", "QUART"}, {"VINGT"}, {"VINGT", "-", "m5"},
                {"ET", "DEMIE"}, {"MOINS", "VINGT", "-", "m5"}, {"MOINS", "VINGT"},
                {"MOINS", "LE", "QUART"}, {"MOINS", "m10"}, {"MOINS", "m5"}};
        add(w, minutes[step]);
    }

    private static void german(List<String> w, int hour, int step) {
        add(w, "ES", "IST");
        String[][] minutes = {{"UHR"}, {"m5", "NACH"}, {"m10", "NACH"}, {"VIERTEL", "NACH"},
                {"ZWANZIG", "NACH"}, {"m5", "VOR", "HALB"}, {"HALB"}, {"m5", "NACH", "HALB"},
                {"ZWANZIG", "VOR"}, {"VIERTEL", "VOR"}, {"m10", "VOR"}, {"m5", "VOR"}};
        add(w, minutes[step]);
        // From step 5 the next hour is named, because these times are told against its half; 5:25
        // lights FÜNF VOR HALB SECHS.
        String h = hourKey(step > 4 ? hour + 1 : hour);
        if (h.equals("h1")) {
            // "ein Uhr", but "fünf nach eins"
            add(w, "EIN");
            // S joins EIN into EINS except on the full hour.
            if (step != 0) {
                w.add("S");
            }
        } else {
            w.add(h);
        }
    }

    private static void dutch(List<String> w, int hour, int step) {
        add(w, "HET", "IS");
        // The suffixed keys pick one of the two OVER and two VOOR tokens in the grid, since a
        // plain key would keep only the last of each.
        String[][] minutes = {{"UUR"}, {"m5", "OVER1"}, {"m10", "OVER1"}, {"KWART", "OVER2"},
                {"m10", "VOOR1", "HALF"}, {"m5", "VOOR1", "HALF"}, {"HALF"}, {"m5", "OVER1", "HALF"},
                {"m10", "OVER1", "HALF"}, {"KWART", "VOOR2"}, {"m10", "VOOR1"}, {"m5", "VOOR1"}};
        add(w, minutes[step]);
        // From step 4 the next hour is named; 4:20 lights TIEN VOOR HALF VIJF.
        w.add(hourKey(step > 3 ? hour + 1 : hour));
    }

    private static void spanish(List<String> w, int hour, int step) {
        String h = hourKey(step > 6 ? hour + 1 : hour);
        // The singular ES LA goes with one o'clock, and SON LAS goes with every other hour.
        if (h.equals("h1")) {
            add(w, "ES", "LA");
        } else {
            add(w, "SON", "LAS");
        }
        w.add(h);
        String[][] minutes = {{}, {"Y", "m5"}, {"Y", "m10"}, {"Y", "CUARTO"}, {"Y", "VEINTE"},
                {"Y", "VEINTICINCO"}, {"Y", "MEDIA"}, {"MENOS", "VEINTICINCO"}, {"MENOS", "VEINTE"},
                {"MENOS", "CUARTO"}, {"MENOS", "m10"}, {"MENOS", "m5"}};
        add(w, minutes[step]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        TimeData data = timeData;
        if (data == null) {
            return;
        }
        int rowCount = data.rows.length;
        int columnCount = data.rows[0].length();
        // The cell is the largest square that lets all the columns and rows fit, and left and top
        // centre the grid; 440×500 with 11 columns and 10 rows gives 40 px cells and a 50 px top
        // margin.
        float cell = Math.min((float) getWidth() / columnCount, (float) getHeight() / rowCount);
        float left = (getWidth() - cell * columnCount) / 2f;
        float top = (getHeight() - cell * rowCount) / 2f;
        // Letters take 60% of the cell.
        normalPaint.setTextSize(cell * 0.6f);
        highLightedPaint.setTextSize(cell * 0.6f);
        // Offsets the baseline so that each glyph's vertical centre falls on the middle of its
        // cell.
        float baseline = cell / 2f - (normalPaint.descent() + normalPaint.ascent()) / 2f;
        for (int r = 0; r < rowCount; r++) {
            String row = data.rows[r];
            for (int c = 0; c < row.length(); c++) {
                Paint paint = data.lit[r][c] ? highLightedPaint : normalPaint;
                // Each letter is drawn on its own at its cell's centre, so letters line up in
                // columns whatever their widths.
                canvas.drawText(row, c, c + 1, left + cell * c + cell / 2f, top + cell * r + baseline, paint);
            }
        }
    }
}
