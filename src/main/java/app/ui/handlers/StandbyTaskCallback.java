/*
 * Shared result handler for several background jobs, where the kind fixes both the owner type and
 * the action. Kind 0 is the crop job, whose outcome is passed on after 1500 ms. Kind 1 gives a
 * clock list to ClockGalleryFragment, kind 2 gives a Bitmap to LockScreenFragment, kind 3 gives a
 * BitmapPair to ImageSwitchFragment, and any other kind gives a String to WeatherFragment. The
 * owner and the result must match the kind, or the casts throw ClassCastException.
 */
package app.ui.handlers;

import app.ads.BitmapPair;
import app.adapters.SearchAdapter;
import app.dispatch2.TaskRunner;
import app.dispatch3.DispatchRunnable;
import app.task.TaskCallback;
import app.util.AppUtils;
import app.util.Logger;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.List;

import maa.standby_ios.widgets.lock_screen.ui.fragments.ClockGalleryFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.ImageSwitchFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.LockScreenFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.WeatherFragment;

public final class StandbyTaskCallback extends TaskCallback
{
	public final Object owner;
	public final int kind;

	public StandbyTaskCallback( Object owner , int kind)
	{
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void onError( Exception exc )
	{
		switch ( kind )
		{
			case 0:
			{
				// The no-argument Handler binds to the calling thread's Looper, so this callback
				// has to be delivered on a thread that has one.
				new Handler().postDelayed( new TaskRunner( this, 2 ), 1500 );
				Logger.log( 3, "STANDBYLOGTAG", "crop throw error : " + exc.getMessage() );
				break;
			}
			case 1:
			{
				Object[] messages = { "STANDBYLOGTAG", "loadCLocks, throw error : " + exc.getMessage() };
				AppUtils.isBlank( "" );
				Logger.log( 6, "", messages );
				break;
			}
			case 2:
			{
				Object[] messages = { "STANDBYLOGTAG", "generate eva Clock, throw error : " + exc.getMessage() };
				AppUtils.isBlank( "" );
				Logger.log( 6, "", messages );
				break;
			}
			case 3:
			{
				Object[] messages = { "STANDBYLOGTAG", "generateClock, throw error : " + exc.getMessage() };
				AppUtils.isBlank( "" );
				Logger.log( 6, "", messages );
				break;
			}
			default:
			{
				Object[] messages = { "STANDBYLOGTAG", "fetchCurrentWeather, throw error : " + exc.getMessage() };
				AppUtils.isBlank( "" );
				Logger.log( 6, "", messages );
				( (WeatherFragment) owner ).fetchWeather( null );
				break;
			}
		}
	}

	@Override
	public final void onSuccess( Object obj )
	{
		switch ( kind )
		{
			case 0:
				// Success and error of the crop job both wait the same 1500 ms before their
				// follow-up runs.
				new Handler().postDelayed( new DispatchRunnable( 2, this, (String) obj ), 1500 );
				break;
			case 1:
				List list = (List) obj;
				ClockGalleryFragment clockGalleryFragment = (ClockGalleryFragment) owner;
				// If the fragment was detached before the list arrived, the list is dropped and
				// the fragment keeps its previous views.
				if ( clockGalleryFragment.getActivity() != null && clockGalleryFragment.isAdded() )
				{
					SearchAdapter searchAdapter = new SearchAdapter( clockGalleryFragment.appContext, list, new app.tasks.BackgroundTask( 3 ) );
					clockGalleryFragment.adapter = searchAdapter;
					clockGalleryFragment.recyclerView.setAdapter( searchAdapter );
					clockGalleryFragment.bottomBar.setVisibility( View.VISIBLE );
				}
				break;
			case 2:
				Bitmap bitmap = (Bitmap) obj;
				LockScreenFragment lockScreenFragment = (LockScreenFragment) owner;
				// Hides pulseImage and reveals the clock container with the bitmap as its
				// background before the container is animated.
				lockScreenFragment.pulseImage.setVisibility(View.GONE);
				lockScreenFragment.clockContainer.setVisibility(View.VISIBLE);
				lockScreenFragment.backgroundImage.setImageBitmap(bitmap);
				YoYo.with(Techniques.Landing).playOn(lockScreenFragment.clockContainer);
				// DispatchRunnable kind 0 starts 1000 ms after the Landing animation begins.
				new Handler().postDelayed(new maa.standby_ios.widgets.lock_screen.ui.fragments.DispatchRunnable(lockScreenFragment, 0), 1000);
				break;
			case 3:
				BitmapPair imagePair = (BitmapPair) obj;
				ImageSwitchFragment imageSwitchFragment = (ImageSwitchFragment) owner;
				// A null pair leaves both images as they were.
				if (imagePair != null) {
					Bitmap bitmap1 = imagePair.primaryBitmap;
					imageSwitchFragment.topImage.setImageBitmap(bitmap1);
					Bitmap bitmap2 = imagePair.secondaryBitmap;
					imageSwitchFragment.bottomImage.setImageBitmap(bitmap2);
				}
				break;
			default:
				( (WeatherFragment) owner ).fetchWeather( (String) obj );
				break;
		}
	}
}
