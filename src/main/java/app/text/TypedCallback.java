/*
 * Routes several unrelated UI events to fragment code through one object: the int chosen at
 * construction selects which class target is cast to and what runs. Single clicks reveal a
 * fragment's controls and show the activity's bottom layout, while double clicks toggle the
 * activity's top button. A closed or failed interstitial runs a pending fragment action, Retrofit
 * weather results fill a WeatherFragment, and search text filters the clock gallery's adapter.
 * Both fields are final and no other state is held, so each callback acts only on the target's own
 * fields.
 */
package app.text;

import app.ads.InterstitialCallback;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.callbacks.ClickCallback;
import com.daimajia.androidanimations.library.YoYo;

import app.checks.AdsChecker;

import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import maa.standby_ios.widgets.lock_screen.ui.fragments.AuraColorFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.BigAnalogClockFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.CalendarFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.ClockGalleryFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.FloatingClockFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.GradientFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.MiClockFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.NeonTextFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.PhotoSlideshowFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.RadioPlayerFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.SlideshowFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.TextFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.WeatherFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.ImageSwitchFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.WheelClockFragment;
import maa.standby_ios.widgets.lock_screen.utils.pojos.Weather;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.AppUtils;
import app.util.Logger;

/**
 * Shared callback whose behaviour is selected by {@code type}; {@code target} is the object it acts on.
 */
public final class TypedCallback implements SearchView.OnQueryTextListener, ClickCallback, InterstitialCallback, Callback<Weather> {
   /**
    * Branch selector; the switches test 5 to 15, and any value not listed falls into that method's
    * default branch.
    */
   public final int type;
   /**
    * Cast to a fixed class in every branch, so a target that does not match the class its type
    * expects throws ClassCastException when the callback fires, not at construction.
    */
   public final Object target;

   public TypedCallback(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   /**
    * Fills the weather panel from a response. A successful response with a null body changes
    * nothing, and fetched stays false.
    */
   private static final void handleWeatherResponse(WeatherFragment fragment, Call<Weather> call, Response<Weather> response) {
      // Retrofit counts only 2xx statuses as successful; any other status hides both the loading
      // and content views and shows the same message as a network failure.
      if (!response.isSuccessful()) {
         fragment.loadingView.setVisibility(View.GONE);
         fragment.contentView.setVisibility(View.GONE);
         Logger.showMessage(2131689784);
      } else {
         Weather weather = response.body();
         if (weather != null) {
            fragment.loadingView.setVisibility(View.GONE);
            fragment.contentView.setVisibility(View.VISIBLE);
            fragment.locationText.setText(AdsChecker.formatText(weather.getLocation().getName()));
            fragment.conditionText.setText(AdsChecker.formatText(weather.getCurrent().getCondition().getText()));
            String iconUrl = "https:" + weather.getCurrent().getCondition().getIcon();
            // Glide loads the image asynchronously and shows the placeholder drawable in
            // weatherIcon until the download finishes.
            com.bumptech.glide.Glide.with(fragment.appContext).load(iconUrl).placeholder(2131165400)
                    .into(fragment.weatherIcon);
            fragment.weatherIcon.setVisibility(View.VISIBLE);
            String country = weather.getLocation().getCountry();
            String countryName = country.toLowerCase();
            // Fahrenheit is shown only for the United States
            boolean isUnitedStates;
            // Matches exactly four spellings, ignoring case: "USA" or "us" picks Fahrenheit, but
            // "United States" alone does not match and falls back to Celsius.
            if (!countryName.equalsIgnoreCase("usa") && !countryName.equalsIgnoreCase("us") && !countryName.equalsIgnoreCase("united states of america") && !countryName.equalsIgnoreCase("united of states")) {
               isUnitedStates = false;
            } else {
               isUnitedStates = true;
            }

            if (isUnitedStates) {
               // The formatted number is followed by the degree sign, with no unit letter, so the
               // unit is implied only by the country test above.
               fragment.temperatureText.setText((new StringBuilder()).append(AdsChecker.formatNumber(weather.getCurrent().getTempF())).append("\u00b0").toString());
            } else {
               fragment.temperatureText.setText((new StringBuilder()).append(AdsChecker.formatNumber(weather.getCurrent().getTempC())).append("\u00b0").toString());
            }

            // Label text from a string resource, then ": " and the API's last-updated value as
            // given.
            fragment.updatedText.setText(AppUtils.getString(2131689609) + ": " + weather.getCurrent().getLastUpdated());
            YoYo.YoYoString animation = fragment.animation;
            // Stops the fragment's animation only when one exists and is still running; a null or
            // finished animation is left alone.
            if (animation != null && animation.isRunning()) {
               fragment.animation.stop();
            }

            // Set only on this full-success path; HTTP errors, network failures and null bodies
            // all leave it unchanged.
            fragment.fetched = true;
         }
      }

   }

   /**
    * Retrofit calls this when no response arrives at all; the throwable's message is logged at
    * level 3, and the views are hidden just as for a failed HTTP status.
    */
   private static final void handleWeatherFailure(WeatherFragment fragment, Call<Weather> call, Throwable error) {
      String message = error.getMessage();
      Logger.log(3, "STANDBYLOGTAG", "==> : " + message);
      fragment.loadingView.setVisibility(View.GONE);
      fragment.contentView.setVisibility(View.GONE);
      Logger.showMessage(2131689784);
   }

   /**
    * Called both when the interstitial closes and when it fails, so the fragment action runs
    * whether or not an ad was shown. Types 7, 9, 10 and 14 have their own actions; any other type
    * needs a PhotoSlideshowFragment target.
    */
   private final void runPendingAction() {
      switch(this.type) {
         case 7:
            BigAnalogClockFragment.openImagePicker((BigAnalogClockFragment)this.target);
            break;
         case 9:
            FloatingClockFragment.showTransparencyDialog((FloatingClockFragment)this.target);
            break;
         case 10:
            GradientFragment.showGradientDialog((GradientFragment)this.target);
            break;
         case 14:
            MiClockFragment.showColorDialog((MiClockFragment)this.target);
            break;
         default:
            PhotoSlideshowFragment.launchPhotoPicker((PhotoSlideshowFragment)this.target);
      }

   }

   /**
    * Types 6, 8, 12 and 13 first make a control view visible, then every branch shows the
    * activity's bottom layout when the activity is non-null. Unlisted types need an
    * ImageSwitchFragment target.
    */
   private final void revealControls() {
      switch(this.type) {
         case 5:
            MainActivity activity = ((CalendarFragment)this.target).activity;
            if (activity != null) {
               activity.showBottomLayout();
            }
            break;
         case 6:
            AuraColorFragment auraColorFragment = (AuraColorFragment)this.target;
            // The delayed update is scheduled only when the controls go from hidden to shown, not on
            // every call.
            if (auraColorFragment.colorButton.getVisibility() != View.VISIBLE) {
               auraColorFragment.colorButton.setVisibility(View.VISIBLE);
               auraColorFragment.scheduleAuraUpdate();
            }

            activity = auraColorFragment.activity;
            if (activity != null) {
               activity.showBottomLayout();
            }
            break;
         case 8:
            WheelClockFragment wheelClockFragment = (WheelClockFragment)this.target;
            if (wheelClockFragment.clockLayout.getVisibility() != View.VISIBLE) {
               wheelClockFragment.clockLayout.setVisibility(View.VISIBLE);
               wheelClockFragment.scheduleDelayedUpdate();
            }

            activity = wheelClockFragment.activity;
            if (activity != null) {
               activity.showBottomLayout();
            }
            break;
         case 11:
            MainActivity currentActivity = ((TextFragment)this.target).mainActivity;
            if (currentActivity != null) {
               currentActivity.showBottomLayout();
            }
            break;
         case 12:
            SlideshowFragment slideshowFragment = (SlideshowFragment)this.target;
            // Only on the hidden-to-shown change is the layout revealed and the hide scheduled, so
            // repeated taps while visible schedule nothing more.
            if (slideshowFragment.clickableLayout.getVisibility() != View.VISIBLE) {
               slideshowFragment.clickableLayout.setVisibility(View.VISIBLE);
               // The hint layout is revealed only while hasImages is true; otherwise its
               // visibility is left as it was.
               if (slideshowFragment.hasImages) {
                  slideshowFragment.emptyHintLayout.setVisibility(View.VISIBLE);
               }

               slideshowFragment.scheduleHideControls();
            }

            MainActivity mainActivity = slideshowFragment.mainActivity;
            if (mainActivity != null) {
               mainActivity.showBottomLayout();
            }
            break;
         case 13:
            RadioPlayerFragment radioPlayerFragment = (RadioPlayerFragment)this.target;
            if (radioPlayerFragment.controlsLayout.getVisibility() != View.VISIBLE) {
               radioPlayerFragment.controlsLayout.setVisibility(View.VISIBLE);
               radioPlayerFragment.scheduleHideControls();
            }

            currentActivity = radioPlayerFragment.activity;
            if (currentActivity != null) {
               currentActivity.showBottomLayout();
            }
            break;
         case 15:
            activity = ((NeonTextFragment)this.target).activity;
            if (activity != null) {
               activity.showBottomLayout();
            }
            break;
         default:
            activity = ((ImageSwitchFragment)this.target).activity;
            if (activity != null) {
               activity.showBottomLayout();
            }
      }

   }

   /**
    * Mirrors revealControls' type-to-class mapping but only toggles the activity's top button,
    * skipping it when the fragment's activity reference is null.
    */
   private final void toggleActivityButton() {
      switch(this.type) {
         case 5:
            MainActivity activity = ((CalendarFragment)this.target).activity;
            if (activity != null) {
               activity.toggleTopButton();
            }
            break;
         case 6:
            activity = ((AuraColorFragment)this.target).activity;
            if (activity != null) {
               activity.toggleTopButton();
            }
            break;
         case 8:
            activity = ((WheelClockFragment)this.target).activity;
            if (activity != null) {
               activity.toggleTopButton();
            }
            break;
         case 11:
            MainActivity currentActivity = ((TextFragment)this.target).mainActivity;
            if (currentActivity != null) {
               currentActivity.toggleTopButton();
            }
            break;
         case 12:
            currentActivity = ((SlideshowFragment)this.target).mainActivity;
            if (currentActivity != null) {
               currentActivity.toggleTopButton();
            }
            break;
         case 13:
            currentActivity = ((RadioPlayerFragment)this.target).activity;
            if (currentActivity != null) {
               currentActivity.toggleTopButton();
            }
            break;
         case 15:
            activity = ((NeonTextFragment)this.target).activity;
            if (activity != null) {
               activity.toggleTopButton();
            }
            break;
         default:
            activity = ((ImageSwitchFragment)this.target).activity;
            if (activity != null) {
               activity.toggleTopButton();
            }
      }

   }

   /**
    * A single tap reveals controls through revealControls.
    */
   @Override
   public void onSingleClick() {
      this.revealControls();
   }

   /**
    * A double tap toggles the top button through toggleActivityButton.
    */
   @Override
   public void onDoubleClick() {
      this.toggleActivityButton();
   }

   @Override
   public void onInterstitialError() {
      this.runPendingAction();
   }

   @Override
   public void onAdClosed() {
      this.runPendingAction();
   }

   /**
    * Weather callbacks ignore type and always cast target to WeatherFragment.
    */
   @Override
   public void onFailure(Call<Weather> call, Throwable error) {
      handleWeatherFailure((WeatherFragment)this.target, call, error);
   }

   @Override
   public void onResponse(Call<Weather> call, Response<Weather> response) {
      handleWeatherResponse((WeatherFragment)this.target, call, response);
   }

   /** Type 4, the clock gallery's search: the list keeps the rows whose title holds the text. */
   @Override
   public boolean onQueryTextChange(String query) {
      ClockGalleryFragment fragment = (ClockGalleryFragment)this.target;
      if (fragment.adapter != null) {
         fragment.adapter.getFilter().filter(query);
      }
      // Returning true tells SearchView the text change was handled.
      return true;
   }

   @Override
   public boolean onQueryTextSubmit(String query) {
      // Submitting filters the same way as typing, and returning true keeps SearchView from
      // running its own submit action.
      return onQueryTextChange(query);
   }

}
