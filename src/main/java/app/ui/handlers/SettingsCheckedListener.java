/*
 * Stores the battery-level switch in "shouldShowBatteryLevel" and ties the transparency row and
 * seek bar to it, so transparency can be changed only while the level is shown. Kinds other than 0
 * do nothing.
 */
package app.ui.handlers;

import app.util.PreferenceStore;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import maa.standby_ios.widgets.lock_screen.ui.activities.SettingsActivity;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	public final KeyEvent.Callback callback;
	public final int kind;

	public SettingsCheckedListener( KeyEvent.Callback callback , int kind)
	{
		this.kind = kind;
		this.callback = callback;
	}

	@Override
	public final void onCheckedChanged( CompoundButton compoundButton, boolean isChecked )
	{
		switch ( kind )
		{
			case 0:
				SettingsActivity settingsActivity = (SettingsActivity) callback;
				PreferenceStore.getInstance( "" ).putBoolean( "shouldShowBatteryLevel", isChecked );
				// Checked gives the row full alpha 1.0. Unchecked dims it to 0.2, and the lines
				// below also disable the row and its seek bar.
				settingsActivity.transparencyRow.setAlpha(isChecked ? 1.0f : 0.2f);
				settingsActivity.transparencyRow.setActivated( isChecked );
				settingsActivity.transparencyRow.setEnabled( isChecked );
				settingsActivity.transparencySeekBar.setEnabled( isChecked );
				settingsActivity.transparencySeekBar.setActivated( isChecked );
				break;
		}
	}
}
