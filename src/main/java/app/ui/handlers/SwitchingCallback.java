/*
 * Stores 0 in "viewPagerOrientation" when the one matching segment id is checked and 1 for any
 * other id. Note that putInt takes the value before the key.
 */
package app.ui.handlers;

import app.util.PreferenceStore;

import app.clock.SegmentCheckedListener;

/**
 * The pager-orientation group's listener in the settings screen.
 */
public final class SwitchingCallback implements SegmentCheckedListener
{
	public final int kind;

	public SwitchingCallback( int kind )
	{
		this.kind = kind;
	}

	@Override
	public void onValueChanged( int checkedId )
	{
		if ( checkedId == 2131231048)
		{
			PreferenceStore.getInstance( "" ).putInt( 0, "viewPagerOrientation" );
		}
		else
		{
			PreferenceStore.getInstance( "" ).putInt( 1, "viewPagerOrientation" );
		}
	}
}
