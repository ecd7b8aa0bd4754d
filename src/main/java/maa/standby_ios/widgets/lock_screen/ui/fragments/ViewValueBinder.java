/*
 * Writes time, images and labels into many different fragments, with kind choosing which fragment
 * type target is cast to. As an activity result callback it stores images picked for
 * BigAnalogClockFragment, and as a Runnable it cycles the QuickLaunchFragment tile. As a
 * LabelUpdateListener it receives hour, minute and second strings from a ticker and renders them
 * in the fragment of its kind. onActivityResult and run ignore kind, so their casts hold only when
 * target is of the matching type.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.robinhood.ticker.TickerView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import callbacks.TimeDateTask;
import app.listeners.LabelUpdateListener;
import app.config.AppConfig;
import app.ui.handlers.StandbyTaskCallback;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.views.WordTimeView;
import androidx.activity.result.ActivityResultCallback;
import app.checks.AdsChecker;
import app.database.AnimatorHolder;
import app.database.TimeTicker;
import app.util.AppUtils;
import app.util.JsonHelper;
import app.util.Logger;
import app.util.PreferenceStore;

public final class ViewValueBinder implements ActivityResultCallback<List<Uri>>, LabelUpdateListener, Runnable {

    /**
     * Read only by onLabelUpdated. Kinds 1, 2, 4, 6, 7, 8, 9, 10 and 11 have branches; any other
     * value, 0, 3 and 5 included, falls to the WordClockFragment default.
     */
    public final int kind;
    /**
     * Held as Object and cast per branch, so a target of the wrong type throws ClassCastException
     * at the first callback.
     */
    public final Object target;

    public ViewValueBinder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(List<Uri> obj) {
        BigAnalogClockFragment bigAnalogClockFragment = (BigAnalogClockFragment) this.target;
        List list = (List) obj;
        // An empty selection leaves the old paths, slider and saved JSON untouched and only shows
        // the false_image_path message.
        if (!list.isEmpty()) {
            // Cleared first, so a new pick replaces the previous set instead of adding to it.
            bigAnalogClockFragment.imagePaths.clear();
            for (Uri uri : (List<Uri>) list) {
                bigAnalogClockFragment.imagePaths.add(AppUtils.getFileFromUri(uri).getAbsolutePath());
            }
            // Serialized after the loop, so the saved list matches what the slider is about to
            // show.
            String json = JsonHelper.toJson(bigAnalogClockFragment.imagePaths);
            PreferenceStore.getInstance("").putString("BigAnalogClockImagesPathAsJson", json);
            bigAnalogClockFragment.slider.setSlideData(bigAnalogClockFragment.imagePaths, bigAnalogClockFragment.sliderSize, R.drawable.center_default, bigAnalogClockFragment.slideDuration);
            bigAnalogClockFragment.emptyStateLayout.setVisibility(View.VISIBLE);
            bigAnalogClockFragment.canUntag = true;
            bigAnalogClockFragment.scheduleSlideshowRefresh();
            // The activity may be gone by the time the picker returns, so the follow-up call is
            // skipped then.
            if (bigAnalogClockFragment.getActivity() != null && bigAnalogClockFragment.isAdded()) {
                AppUtils.onImagesSelected(bigAnalogClockFragment.getActivity());
                return;
            }
            return;
        }
        Logger.show(R.string.false_image_path);
    }

    /**
     * Kind 5, the quick-launch tile: shows the next icon and label pair, wrapping at the end.
     */
    @Override
    public final void run() {
        QuickLaunchFragment quickLaunchFragment = (QuickLaunchFragment) this.target;
        int index = quickLaunchFragment.currentIndex;
        quickLaunchFragment.iconView.setImageResource(quickLaunchFragment.iconResIds[index]);
        quickLaunchFragment.labelView.setText(quickLaunchFragment.labels[index]);
        // The index wraps using labels.length, so iconResIds needs at least as many entries; with
        // three labels, index 2 shows the third pair and resets to 0.
        quickLaunchFragment.currentIndex = (index + 1) % quickLaunchFragment.labels.length;
    }

    @Override
    public final void onLabelUpdated(app.clock.TimeText value) {
        switch (this.kind) {
            default:
                WordClockFragment wordClockFragment = (WordClockFragment) this.target;
                String hour = (String) value.hour;
                wordClockFragment.lastHourText = hour;
                wordClockFragment.lastMinuteText = (String) value.minute;
                WordTimeView wordTimeView = wordClockFragment.wordClockView;
                // The minute is parsed from lastMinuteText, set from the same value a line
                // earlier, so the stored fields and the view stay in step.
                wordTimeView.setTimeData(wordTimeView.buildTimeData(wordClockFragment.language, Integer.parseInt(hour), Integer.parseInt(wordClockFragment.lastMinuteText)));
                return;
            // Joins hour and minute with a colon, for example "07" and "45" give "07:45".
            case 1:
                ((ColorCycleFragment) this.target).titleText.setText(((String) value.hour) + ":" + ((String) value.minute));
                return;
            case 2:
                WheelClockFragment wheelClockFragment = (WheelClockFragment) this.target;
                // Leading zeros vanish on parsing, so "09" sets 9; the third picker takes the
                // second field.
                wheelClockFragment.mHourPicker.setValue(Integer.parseInt((String) value.hour));
                wheelClockFragment.mMinutePicker.setValue(Integer.parseInt((String) value.minute));
                wheelClockFragment.mSecondMinutePicker.setValue(Integer.parseInt((String) value.second));
                return;
            case 4:
                TextFragment textFragment = (TextFragment) this.target;
                // The six time digits become a hex RGB string, for example "12", "34" and "56"
                // give "#123456", which parses to an opaque color since decimal digits are valid
                // hex.
                textFragment.label.setText("#" + ((String) value.hour) + ((String) value.minute) + ((String) value.second));
                int parseColor = Color.parseColor(textFragment.label.getText().toString());
                Drawable background = textFragment.secondaryView.getBackground();
                // The old color is read into iArr before the background is replaced, so the
                // one-second animation runs from the old color to the new one; any other drawable
                // just gets the new color at once.
                if (background instanceof ColorDrawable) {
                    int[] iArr = {((ColorDrawable) background).getColor(), parseColor};
                    textFragment.secondaryView.setBackground(new ColorDrawable(parseColor));
                    ObjectAnimator ofArgb = ObjectAnimator.ofArgb(textFragment.secondaryView, "backgroundColor", iArr);
                    ofArgb.setDuration(1000L);
                    ofArgb.start();
                    return;
                }
                textFragment.secondaryView.setBackgroundColor(parseColor);
                return;
            case 6:
                FlipClockFragment flipClockFragment = (FlipClockFragment) this.target;
                flipClockFragment.refreshTimer.getClass();
                // Visibility 4 is INVISIBLE, which hides the AM/PM text but keeps its layout
                // space. 0 is VISIBLE.
                boolean hideAmPm = TimeTicker.mode == 1;
                // mode is a static field of TimeTicker, so this choice is shared by every ticker
                // instance.
                if (hideAmPm) {
                    if (flipClockFragment.amPmText.getVisibility() == 0) {
                        flipClockFragment.amPmText.setVisibility(4);
                    }
                } else {
                    if (flipClockFragment.amPmText.getVisibility() == 4) {
                        flipClockFragment.amPmText.setVisibility(0);
                    }
                    String charSequence = flipClockFragment.amPmText.getText().toString();
                    // The text is only replaced when it differs ignoring case, so an unchanged
                    // marker is not rewritten each tick.
                    boolean equalsIgnoreCase = charSequence.equalsIgnoreCase(TimeTicker.getAmPm());
                    if (!equalsIgnoreCase) {
                        flipClockFragment.amPmText.setText(TimeTicker.getAmPm());
                    }
                }
                // Both the hour and the minute need at least two characters, or charAt(1) throws.
                // Each digit goes to its own flipper. For example the hour "09" flips to 0 and 9.
                String str2 = (String) value.hour;
                String str3 = (String) value.minute;
                int parseInt3 = Integer.parseInt(str2.charAt(0) + "");
                int parseInt4 = Integer.parseInt(((String) value.hour).charAt(1) + "");
                flipClockFragment.hourTensFlipper.setDigit(parseInt3);
                flipClockFragment.hourOnesFlipper.setDigit(parseInt4);
                int parseInt5 = Integer.parseInt(str3.charAt(0) + "");
                int parseInt6 = Integer.parseInt(str3.charAt(1) + "");
                flipClockFragment.minuteTensFlipper.setDigit(parseInt5);
                flipClockFragment.minuteOnesFlipper.setDigit(parseInt6);
                return;
            // Same hour-colon-minute format as kind 1, for example "07:45".
            case 7:
                ((KidFontFragment) this.target).textView.setText(((String) value.hour) + ":" + ((String) value.minute));
                return;
            case 8:
                ImageSwitchFragment imageSwitchFragment = (ImageSwitchFragment) this.target;
                String str4 = ((String) value.hour) + ":" + ((String) value.minute);
                // The date is formatted as two-digit year, month and day in the default locale and
                // passed with the time text to TimeDateTask.
                TimeDateTask task = new TimeDateTask(imageSwitchFragment, str4, new SimpleDateFormat("yy-MM-dd", Locale.getDefault()).format(new Date()));
                // AnimatorHolder pairs the task with the work and result executors from AppConfig;
                // execute is given a StandbyTaskCallback of kind 3 bound to the same fragment.
                AnimatorHolder holder = new AnimatorHolder();
                holder.task = task;
                holder.workExecutor = AppConfig.workExecutor();
                holder.resultExecutor = AppConfig.resultExecutor();
                holder.execute(new StandbyTaskCallback(imageSwitchFragment, 3));
                return;
            case 9:
                ClockTickerFragment clockTickerFragment = (ClockTickerFragment) this.target;
                String str5 = (String) value.hour;
                String str6 = (String) value.minute;
                String str7 = (String) value.second;
                // The fields land one view over: hour goes to hourOnesView, minute to
                // minuteTensView, second to minuteOnesView, and hourTensView gets the weekday.
                clockTickerFragment.hourOnesView.setText(str5);
                clockTickerFragment.minuteTensView.setText(str6);
                clockTickerFragment.minuteOnesView.setText(str7);
                TickerView tickerView = clockTickerFragment.hourTensView;
                // Field 7 is Calendar.DAY_OF_WEEK, 1 for Sunday through 7 for Saturday, and
                // getShortWeekdays is indexed by those same values with slot 0 unused.
                int dayOfWeek = Calendar.getInstance().get(7);
                String[] shortWeekdays = DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays();
                // Names of three or more characters are cut to two upper-case letters, so "Mon"
                // becomes "MO"; shorter names are shown whole in upper case.
                if (shortWeekdays[dayOfWeek].length() >= 3) {
                    tickerView.setText(shortWeekdays[dayOfWeek].toUpperCase().substring(0, 2));
                    return;
                } else {
                    tickerView.setText(shortWeekdays[dayOfWeek].toUpperCase());
                    return;
                }
            case 10:
                ColorPickerFragment colorPickerFragment = (ColorPickerFragment) this.target;
                String str8 = (String) value.hour;
                String str9 = (String) value.minute;
                // Needs two characters in each field or charAt(1) throws; for example "14" and
                // "05" fill the slices with 1, 4, 0 and 5.
                colorPickerFragment.firstDigit = str8.charAt(0) + "";
                colorPickerFragment.secondDigit = str8.charAt(1) + "";
                colorPickerFragment.thirdDigit = str9.charAt(0) + "";
                colorPickerFragment.fourthDigit = str9.charAt(1) + "";
                colorPickerFragment.firstSliceView.setText(colorPickerFragment.firstDigit);
                colorPickerFragment.secondSliceView.setText(colorPickerFragment.secondDigit);
                colorPickerFragment.thirdSliceView.setText(colorPickerFragment.thirdDigit);
                colorPickerFragment.fourthSliceView.setText(colorPickerFragment.fourthDigit);
                return;
            case 11:
                WeatherFragment weatherFragment = (WeatherFragment) this.target;
                // Field 5 is Calendar.DAY_OF_MONTH, written without zero padding.
                weatherFragment.dayText.setText(String.valueOf(Calendar.getInstance().get(5)));
                TextView textView = weatherFragment.dateText;
                Calendar calendar = Calendar.getInstance();
                // "E" gives the short weekday name and "MMM" the short month name in the default
                // locale.
                String format = new SimpleDateFormat("E", Locale.getDefault()).format(calendar.getTime());
                String format2 = new SimpleDateFormat("MMM", Locale.getDefault()).format(calendar.getTime());
                String dayLabel = AdsChecker.capitalize(format);
                String monthLabel = AdsChecker.capitalize(format2);
                String combined = dayLabel + " " + monthLabel;
                SpannableString spannableString = new SpannableString(combined);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#f94338"));
                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#8a898f"));
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The first span covers the day
                // label, and the second starts one past it to skip the space; for "Mon Mar" they
                // cover 0 to 3 and 4 to 7.
                spannableString.setSpan(foregroundColorSpan, 0, dayLabel.length(), 33);
                spannableString.setSpan(foregroundColorSpan2, dayLabel.length() + 1, dayLabel.length() + 1 + monthLabel.length(), 33);
                textView.setText(spannableString);
                return;
        }
    }
}
