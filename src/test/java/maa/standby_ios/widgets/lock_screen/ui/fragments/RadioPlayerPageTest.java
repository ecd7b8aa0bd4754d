package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ads.PairKey;
import app.util.JsonHelper;
import app.util.PreferenceStore;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import standin.RadioStandInServer;

/** Page 6: the station's stream plays and its ICY title shows; the sheet changes the station. */
@RunWith(RobolectricTestRunner.class)
public class RadioPlayerPageTest {
    @Test
    public void playsTheStationShowsItsStreamTitleAndChangesStation() throws Exception {
        try (RadioStandInServer stations = new RadioStandInServer(18932, "Nujabes - Aruarian Dance", 4)) {
            MainActivity activity = PageTestSupport.start().get();
            RadioPlayerFragment page = PageTestSupport.page(activity, 6, RadioPlayerFragment.class);

            PhotoPageSupport.waitFor(() -> page.statusText.getVisibility() == View.VISIBLE);
            PageTestSupport.idle(1);
            assertEquals("/station4", stations.lastPath);
            assertEquals("Aruarian Dance", page.stationNameText.getText().toString());
            assertEquals("Nujabes", page.statusText.getText().toString());

            PageTestSupport.tap(page.playButton);
            assertTrue(page.player.getPlayWhenReady());

            PageTestSupport.tap(page.controlsLayout);
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            sheet.findViewById(R.id.station_button_2).performClick();
            PhotoPageSupport.waitFor(() -> "/station2".equals(stations.lastPath));
            sheet.dismiss();
            PageTestSupport.idle(1);
            String saved = PreferenceStore.getInstance("").prefs.getString("currentRadioStation", "null");
            assertEquals(activity.getString(R.string.station2), JsonHelper.getGson().fromJson(saved, PairKey.class).first);
        }
    }
}
