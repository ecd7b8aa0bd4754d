/*
 * Kind 0 closes the settings screen, and any other kind turns the service on through a
 * ServiceToggler once permissions allow. From SDK 23 the draw-over-apps permission comes first,
 * requested through a DateTicker kind 4 callback when missing. After that comes the notification
 * permission request in app.ads.AppUtils. Below SDK 23, onBothGranted runs at once.
 */
package app.ui.handlers;

import android.os.Build;
import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;

import app.database.DateTicker;

import maa.standby_ios.widgets.lock_screen.ui.activities.SettingsActivity;

public final class SettingsButtonListener implements View.OnClickListener
{
	public final SettingsActivity activity;
	public final int kind;

	public SettingsButtonListener( SettingsActivity settingsActivity , int kind)
	{
		this.kind = kind;
		this.activity = settingsActivity;
	}

	@Override
	public final void onClick( View view )
	{
		switch ( kind )
		{
			case 0:
				activity.finish();
				break;

			default:
				ServiceToggler serviceToggler = new ServiceToggler( activity );
				if ( Build.VERSION.SDK_INT >= 23 )
				{
					if ( PermissionUtils.isGrantedDrawOverlays() )
					{
						app.ads.AppUtils.requestNotificationPermission( activity, serviceToggler );
						break;
					}
					DateTicker dateTicker = new DateTicker( 4, activity, serviceToggler );
					if ( PermissionUtils.isGrantedDrawOverlays() )
					{
						app.ads.AppUtils.requestNotificationPermission( activity, serviceToggler );
						break;
					}
					// The draw-over-apps screen reports its outcome to the callback.
					PermissionUtils.requestDrawOverlays( dateTicker );
					break;
				}
				// Below SDK 23 drawing over apps needs no runtime grant, so the toggler proceeds
				// directly.
				serviceToggler.onBothGranted();
				break;
		}
	}
}
