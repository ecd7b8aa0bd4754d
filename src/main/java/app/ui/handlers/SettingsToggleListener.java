/*
 * Writes each settings switch straight to a boolean preference, with the kind choosing the key. No
 * views change and nothing is read back.
 */
package app.ui.handlers;

import app.util.PreferenceStore;

import android.widget.CompoundButton;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener
{
	public final int kind;

	public SettingsToggleListener( int kind)
	{
		this.kind = kind;
	}

	@Override
	public final void onCheckedChanged( CompoundButton compoundButton, boolean isChecked )
	{
		switch ( kind )
		{
			case 0:
			{
				PreferenceStore.getInstance("").putBoolean("vibrationOnOff", isChecked);
				break;
			}
			case 1:
			{
				PreferenceStore.getInstance("").putBoolean("launchWhenScreenOff", isChecked);
				break;
			}
			case 2:
			{
				PreferenceStore.getInstance("").putBoolean("keepScreenOn", isChecked);
				break;
			}
			case 3:
			{
				PreferenceStore.getInstance("").putBoolean("closeWhenUnplugOnOff", isChecked);
				break;
			}
			case 4:
			{
				PreferenceStore.getInstance("").putBoolean("saveLastVisitedStandby", isChecked);
				break;
			}

			// Every kind outside 0 to 4, negative ones included, lands here and writes
			// "burnInProtection".
			default:
			{
				PreferenceStore.getInstance("").putBoolean("burnInProtection", isChecked);
				break;
			}
		}
	}
}
