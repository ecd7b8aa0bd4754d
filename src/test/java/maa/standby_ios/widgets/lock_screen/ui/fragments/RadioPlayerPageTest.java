/*
 * Runs the radio page at pager index 6 against a RadioStandInServer that each test opens and
 * closes with try-with-resources; its lastPath field records the last station path requested.
 * tunedPage starts the app, flips to the page and waits until the status text shows. The tests
 * then check that playback toggles, that focus failure and release are handled, that the station
 * sheet changes stream and wallpaper and saves both, and that the sheet refuses to open offline.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.adapters.ImageItemHolder;
import app.ads.AppUtils;
import app.ads.PairKey;
import app.util.JsonHelper;
import app.util.PreferenceStore;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import standin.RadioStandInServer;

/** Page 6: the station's stream plays and its ICY title shows; the sheet changes the station. */
@RunWith(RobolectricTestRunner.class)
public class RadioPlayerPageTest {
    private static RadioStandInServer stations() throws Exception {
        // Five titles are passed in order. The first test expects the second one, "Artist Two -
        // Song Two", to be split around its dash.
        return new RadioStandInServer(18932, 4, "Artist One - Song One", "Artist Two - Song Two",
                "Artist Three - Song Three", "Artist Four - Song Four", "Artist Five - Song Five");
    }

    private static RadioPlayerFragment tunedPage(RadioStandInServer stations) throws Exception {
        MainActivity activity = PageTestSupport.start().get();
        RadioPlayerFragment page = PageTestSupport.page(activity, 6, RadioPlayerFragment.class);
        // Waits, for about 10 s at most, for the status text to become visible, then gives one
        // more looper second to whatever that update posted.
        PageTestSupport.waitFor(() -> page.statusText.getVisibility() == View.VISIBLE);
        PageTestSupport.idle(1);
        return page;
    }

    @Test
    public void playsTheSavedStationWithItsStreamTitle() throws Exception {
        // The second of AppUtils' stations, saved as JSON before the app starts, so the page tunes
        // to it from preferences. commit writes synchronously, so the value is stored before start
        // reads it.
        PairKey second = (PairKey) AppUtils.getRadioStations().get(1);
        PreferenceStore.getInstance("").prefs.edit()
                .putString("currentRadioStation", JsonHelper.getGson().toJson(second)).commit();
        try (RadioStandInServer stations = stations()) {
            RadioPlayerFragment page = tunedPage(stations);

            assertEquals("/station2", stations.lastPath);
            // The title is split in two: "Song Two" goes to the name field and "Artist Two" to the
            // status line.
            assertEquals("Song Two", page.stationNameText.getText().toString());
            assertEquals("Artist Two", page.statusText.getText().toString());
            // Each tap flips playWhenReady, so the second tap undoes the first.
            PageTestSupport.tap(page.playButton);
            assertTrue(page.player.getPlayWhenReady());
            PageTestSupport.tap(page.playButton);
            assertFalse(page.player.getPlayWhenReady());

            // Playback starts only with audio focus, whichever call asks for it.
            AudioManager audio = (AudioManager) page.requireContext().getSystemService(Context.AUDIO_SERVICE);
            // Makes the next focus request fail. play() then leaves playWhenReady false.
            shadowOf(audio).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
            page.player.play();
            assertFalse(page.player.getPlayWhenReady());

            // The pager drops a page that leaves it; its player goes with it.
            page.getParentFragmentManager().beginTransaction().remove(page).commitNow();
            // Removing the page through its fragment manager must release its player.
            assertTrue(page.player.isReleased());
        }
    }

    @Test
    public void theSheetSwitchesStreamAndBackgroundAndSavesThem() throws Exception {
        try (RadioStandInServer stations = stations()) {
            RadioPlayerFragment page = tunedPage(stations);
            // With nothing saved in this test, the page asked for /station4.
            assertEquals("/station4", stations.lastPath);

            PageTestSupport.tap(page.controlsLayout);
            // getLatestDialog returns the last dialog created, which here is the sheet the tap
            // opened.
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            sheet.findViewById(R.id.station_button_2).performClick();
            // Waits for the new title to arrive before checking which path was requested.
            PageTestSupport.waitFor(() -> "Song Two".equals(page.stationNameText.getText().toString()));
            assertEquals("/station2", stations.lastPath);
            RecyclerView wallpapers = sheet.findViewById(R.id.wallpaper_list);
            // Waits for each of the first three thumbnails to draw its colour from
            // WALLPAPER_COLOURS, position by position. The lambda needs effectively final locals,
            // hence thumbnail and colour.
            for (int position = 0; position < 3; position++) {
                ImageView thumbnail = ((ImageItemHolder) wallpapers.findViewHolderForAdapterPosition(position)).imageView;
                int colour = RadioStandInServer.WALLPAPER_COLOURS[position];
                PageTestSupport.waitFor(() -> shownColour(thumbnail) == colour);
            }
            ((ImageItemHolder) wallpapers.findViewHolderForAdapterPosition(1)).imageView.performClick();
            PageTestSupport.idle(1);
            assertFalse(sheet.isShowing());
            PageTestSupport.waitFor(() -> shownColour(page.backgroundImage) == RadioStandInServer.WALLPAPER_COLOURS[1]);
            String saved = PreferenceStore.getInstance("").prefs.getString("currentRadioStation", "null");
            // The saved station's first field must be the station2 string, and the background
            // setting must be AppUtils' second wallpaper URL.
            assertEquals(page.getString(R.string.station2), JsonHelper.getGson().fromJson(saved, PairKey.class).first);
            assertEquals(AppUtils.getWallpaperUrls().get(1),
                    PreferenceStore.getInstance("").prefs.getString("currentBackgroundPathOrURL", null));

            // A second launch in the same test reads both settings back and shows the picked
            // colour again.
            RadioPlayerFragment again = tunedPage(stations);
            PageTestSupport.waitFor(() -> shownColour(again.backgroundImage) == RadioStandInServer.WALLPAPER_COLOURS[1]);
        }
    }

    /** The colour (0xRRGGBB) an image view draws at its centre. */
    private static int shownColour(ImageView view) {
        // Draws the view afresh and reads its centre pixel with the alpha dropped, so 0xFF3366CC
        // becomes 0x3366CC and compares directly with WALLPAPER_COLOURS.
        return PageTestSupport.drawn(view).getPixel(view.getWidth() / 2, view.getHeight() / 2) & 0xFFFFFF;
    }

    @Test
    public void offlineTheSheetStaysClosedAndSaysSo() throws Exception {
        try (RadioStandInServer stations = stations()) {
            RadioPlayerFragment page = tunedPage(stations);
            ConnectivityManager connectivity = (ConnectivityManager) page.requireContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null active network makes the device look offline to code that asks
            // ConnectivityManager.
            shadowOf(connectivity).setActiveNetworkInfo(null);

            PageTestSupport.tap(page.controlsLayout);
            Dialog latest = ShadowDialog.getLatestDialog();
            // Passes if no dialog exists, or if the latest one lacks station_button_2 and so is
            // not the station sheet.
            assertTrue(latest == null || latest.findViewById(R.id.station_button_2) == null);
            // The toast's text is read through the message view inside its view.
            TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
            assertEquals(page.getString(R.string.no_internet_connection), message.getText().toString());
        }
    }
}
