package app.text;

import app.ads.InterstitialCallback;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.m1_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import clicks.ClickCallback;

import com.daimajia.androidanimations.library.YoYo;

import helpers.AdsChecker;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import maa.standby_ios.widgets.lock_screen.ui.fragments.AuraColorFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.BigAnalogClockFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.CalendarFragment;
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

import network.ApiResponse;
import network.RequestCall;
import network.ResponseCallback;

import pools.ObjectPool;

import profiling.ResultCallback;

import stream.ByteReader;
import stream.EndOfStreamException;

import threads.PoolThreadFactory;

import util.AppUtils;
import util.Logger;
import util.Logger2;

/**
 * Shared callback whose behaviour is selected by {@code type}; {@code target} is the object it acts on.
 */
public final class TypedCallback implements ByteReader, ResultCallback, m1_2, ClickCallback, InterstitialCallback, ResponseCallback {
   /**
    * type selects the branch in every dispatching method, and target must be the class that branch
    * casts to, or a ClassCastException follows.
    */
   public final int type;
   public final Object target;

   public TypedCallback(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public void onInstallResult(int resultCode, Object data) {
      // A code with no name here, such as 9, is logged as an empty string.
      String resultName = "";
      switch (resultCode) {
         case 1:
            resultName = "RESULT_INSTALL_SUCCESS";
            break;
         case 2:
            resultName = "RESULT_ALREADY_INSTALLED";
            break;
         case 3:
            resultName = "RESULT_UNSUPPORTED_ART_VERSION";
            break;
         case 4:
            resultName = "RESULT_NOT_WRITABLE";
            break;
         case 5:
            resultName = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
            break;
         case 6:
            resultName = "RESULT_BASELINE_PROFILE_NOT_FOUND";
            break;
         case 7:
            resultName = "RESULT_IO_EXCEPTION";
            break;
         case 8:
            resultName = "RESULT_PARSE_EXCEPTION";
            break;
         case 10:
            resultName = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
            break;
         case 11:
            resultName = "RESULT_DELETE_SKIP_FILE_SUCCESS";
      }

      // Codes 6 to 8 are failures and carry the causing throwable
      if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
         Log.d("ProfileInstaller", resultName);
      } else {
         Log.e("ProfileInstaller", resultName, (Throwable)data);
      }

      ((ProfileInstallReceiver)this.target).setResultCode(resultCode);
   }

   /**
    * Fills the weather panel from a response. A successful response with a null body changes
    * nothing, and loaded stays false.
    */
   private static final void handleWeatherResponse(WeatherFragment fragment, RequestCall call, ApiResponse response) {
      // An unsuccessful response hides both the spinner and the content before showing the error
      // message.
      if (!response.raw.successful) {
         fragment.loadingView.setVisibility(View.GONE);
         fragment.contentView.setVisibility(View.GONE);
         Logger.showMessage(2131689784);
      } else {
         Weather weather = (Weather)response.body;
         if (weather != null) {
            fragment.loadingView.setVisibility(View.GONE);
            fragment.contentView.setVisibility(View.VISIBLE);
            fragment.locationText.setText(AdsChecker.formatText(weather.getLocation().getName()));
            fragment.conditionText.setText(AdsChecker.formatText(weather.getCurrent().getCondition().getText()));
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(fragment.context);
            // The https: scheme is joined in front of the icon value as given.
            String iconUrl = "https:" + weather.getCurrent().getCondition().getIcon();
            ((com.bumptech.glide.RequestBuilder) new com.bumptech.glide.RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context).load(iconUrl).m(2131165400))
                    .into(fragment.iconView);
            fragment.iconView.setVisibility(View.VISIBLE);
            String country = weather.getLocation().getCountry();
            String countryName = country.toLowerCase();
            // Fahrenheit is shown only for the United States
            boolean isUnitedStates;
            if (!countryName.equalsIgnoreCase("usa") && !countryName.equalsIgnoreCase("us") && !countryName.equalsIgnoreCase("united states of america") && !countryName.equalsIgnoreCase("united of states")) {
               isUnitedStates = false;
            } else {
               isUnitedStates = true;
            }

            if (isUnitedStates) {
               // The temperature is shown with a degree sign only, with no unit letter.
               fragment.tempText.setText((new StringBuilder()).append(AdsChecker.formatNumber(weather.getCurrent().getTempF())).append("\u00b0").toString());
            } else {
               fragment.tempText.setText((new StringBuilder()).append(AdsChecker.formatNumber(weather.getCurrent().getTempC())).append("\u00b0").toString());
            }

            fragment.updatedText.setText(AppUtils.getString(2131689609) + ": " + weather.getCurrent().getLastUpdated());
            // The animation is stopped only if it exists and is still running.
            YoYo.YoYoString animation = fragment.animator;
            if (animation != null && animation.isRunning()) {
               fragment.animator.stop();
            }

            // Set only after a non-null body has been shown.
            fragment.loaded = true;
         }
      }

   }

   /**
    * A transport failure clears the panel the same way as an unsuccessful response. A null error
    * message is logged as "null".
    */
   private static final void handleWeatherFailure(WeatherFragment fragment, RequestCall call, Throwable error) {
      String message = error.getMessage();
      Logger2.log(3, "STANDBYLOGTAG", "==> : " + message);
      fragment.loadingView.setVisibility(View.GONE);
      fragment.contentView.setVisibility(View.GONE);
      Logger.showMessage(2131689784);
   }

   /**
    * Runs whether the interstitial closed or failed, so the user's action goes ahead either way.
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
         // Every type other than 7, 9, 10 and 14 must target a PhotoSlideshowFragment.
         default:
            PhotoSlideshowFragment.launchPhotoPicker((PhotoSlideshowFragment)this.target);
      }

   }

   /**
    * Shows hidden controls and the activity's bottom layout. A missing activity is skipped.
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
            // 0 is View.VISIBLE, so the delayed update is scheduled only when the controls go from
            // hidden to shown, not on every call.
            if (auraColorFragment.colorButton.getVisibility() != 0) {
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
            if (wheelClockFragment.contentLayout.getVisibility() != 0) {
               wheelClockFragment.contentLayout.setVisibility(View.VISIBLE);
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
            if (slideshowFragment.clickableLayout.getVisibility() != 0) {
               slideshowFragment.clickableLayout.setVisibility(View.VISIBLE);
               // The hint layout is shown only when hasImages is set.
               if (slideshowFragment.hasImages) {
                  slideshowFragment.emptyHintLayout.setVisibility(View.VISIBLE);
               }

               slideshowFragment.scheduleSlideNext();
            }

            MainActivity mainActivity = slideshowFragment.mainActivity;
            if (mainActivity != null) {
               mainActivity.showBottomLayout();
            }
            break;
         case 13:
            RadioPlayerFragment radioPlayerFragment = (RadioPlayerFragment)this.target;
            if (radioPlayerFragment.controlsLayout.getVisibility() != 0) {
               radioPlayerFragment.controlsLayout.setVisibility(View.VISIBLE);
               radioPlayerFragment.scheduleDelayedTask();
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
         // Any type without its own case must target an ImageSwitchFragment.
         default:
            activity = ((ImageSwitchFragment)this.target).activity;
            if (activity != null) {
               activity.showBottomLayout();
            }
      }

   }

   /**
    * Toggles the activity's top button. It does nothing while the fragment has no activity.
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
    * Returns the next byte as 0 to 255. End of stream throws instead of returning -1.
    */
   @Override
   public short readByte() throws IOException {
      int next = ((InputStream)this.target).read();
      if (next == -1) {
         throw new EndOfStreamException();
      } else {
         return (short) next;
      }
   }

   /**
    * Reads until len bytes arrive or the stream ends, so a short count means the stream ended. A
    * len of 0 returns 0 without reading.
    */
   @Override
   public int readFully(int len, byte[] buffer) throws IOException {
      int got = 0;
      int ret = 0;

      while(got < len) {
         ret = ((InputStream)this.target).read(buffer, got, len - got);
         if (ret == -1) {
            break;
         }
         got += ret;
      }

      // This throws only when the stream ended before any byte was read. A partial read returns
      // its count.
      if (got == 0 && ret == -1) {
         throw new EndOfStreamException();
      } else {
         return got;
      }
   }

   @Override
   public void showMainActivity() {
      this.revealControls();
   }

   @Override
   public void hideMainActivity() {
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
    * Big-endian: Java evaluates left to right, so the first byte is the high one. Bytes 0x12 and
    * 0x34 give 0x1234 = 4660.
    */
   @Override
   public int readUnsignedShort() throws IOException {
      return this.readByte() << 8 | this.readByte();
   }

   /**
    * Returns the number of bytes actually skipped. This is less than toSkip only when the stream
    * ends. A negative request skips nothing.
    */
   @Override
   public long skip(long toSkip) throws IOException {
      if (toSkip < 0L) {
         return 0L;
      } else {
         long remaining;
         long skipped;
         for(remaining = toSkip; remaining > 0L; remaining -= skipped) {
            skipped = ((InputStream)this.target).skip(remaining);
            // InputStream.skip may return 0 without being at the end, so the loop cannot stop on
            // that alone.
            if (skipped <= 0L) {
               // skip() made no progress; read one byte to detect the end of the stream
               if (((InputStream)this.target).read() == -1) {
                  break;
               }

               skipped = 1L;
            }
         }

         return toSkip - remaining;
      }
   }

   @Override
   public void onDiagnosticCompressed() {
      Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
   }

   @Override
   public void onError(RequestCall call, Throwable error) {
      handleWeatherFailure((WeatherFragment)this.target, call, error);
   }

   @Override
   public void onWeatherLoaded(RequestCall call, ApiResponse response) {
      handleWeatherResponse((WeatherFragment)this.target, call, response);
   }

   /**
    * type 19 wraps an ObjectPool created with 10.
    */
   public TypedCallback() {
      this.type = 19;
      this.target = new ObjectPool(10);
   }

   /**
    * type 0 wraps a TextViewHelper for the given view.
    */
   public TypedCallback(TextView tv) {
      this.type = 0;
      this.target = new TextViewHelper(tv);
   }

   /**
    * type 2: no core threads and no upper limit, and idle threads end after 60 seconds. The
    * SynchronousQueue holds no tasks, so each task goes to an idle thread or to a new one.
    */
   public TypedCallback(PoolThreadFactory threadFactory) {
      this.type = 2;
      this.target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
   }
}
