package app.ui.handlers;

import app.ads.PermissionHelper;
import app.database.DateTicker;
import app.util.AppUtils;
import app.util.IntentExtras;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.blankj.utilcode.util.UtilsTransActivity;

import java.util.HashMap;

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
				int defaultIndex = SettingsActivity.DEFAULT_INDEX;
				activity.finish();
				break;

			default:
				int defaultIndex2 = SettingsActivity.DEFAULT_INDEX;
				ClockTickCallback clockTickCallback = new ClockTickCallback( activity );
				// Below API 23 there is no runtime check, so the callback is granted at once.
				if ( Build.VERSION.SDK_INT >= 23 )
				{
					if ( AppUtils.hasPermission() )
					{
						PermissionHelper.requestNotificationPermission( activity, clockTickCallback );
						break;
					}
					DateTicker dateTicker = new DateTicker( 4, activity, clockTickCallback );
					if ( AppUtils.hasPermission() )
					{
						PermissionHelper.requestNotificationPermission( activity, clockTickCallback );
						break;
					}
					// The ticker is parked in a static field so UtilsTransActivity can report the
					// outcome. It stays there until something replaces it.
					AppUtils.permissionCallback = dateTicker;
					HashMap hashMap = UtilsTransActivity.z;
					Intent intent = new Intent(AppUtils.getAppContext(), UtilsTransActivity.class);
					intent.putExtra("extra_delegate", IntentExtras.delegate);
					intent.putExtra("TYPE", 3);
					// Started from the application context, so the new-task flag is required.
					intent.addFlags(268435456);
					AppUtils.getAppContext().startActivity(intent);
					break;
				}
				clockTickCallback.onGranted();
				break;
		}
	}
}
