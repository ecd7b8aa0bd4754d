/*
 * Streams an internet radio station over a background image, with clock and status text.
 * onCreateView restores the saved station and background path from preferences and wraps a new
 * ExoPlayer in PlayerWrapper with music attributes. It then sets and prepares the stream, sets
 * isReady, wires taps, starts the ticker and loads the background with Glide. As a network
 * listener it toggles offlineLayout and, on connect while not playing, rebuilds the source through
 * startPlayback. showStationDialog opens a bottom sheet of stations routed to
 * NetworkCheckCallbacks, and saveCurrentStation writes the station and background back; onPause
 * stops playback and onDestroy releases everything.
 */
package maa.standby_ios.widgets.lock_screen.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.media.AudioAttributesCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.text.TypedCallback;
import adapters.StationAdapter;
import app.handlers.DialogCancelListener;
import app.handlers.DialogHostHolder;
import app.handlers.DialogDismissListener;
import app.dispatch.DispatchAdapter;
import app.ads.DebouncedClickListener;
import app.ads.InterstitialManager;
import app.ads.PairKey;
import app.ads.PlayerWrapper;
import app.ads.RadioController;
import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.activities.MainActivity;
import maa.standby_ios.widgets.lock_screen.ui.views.SegmentedGroup;
import segments.SegmentListener;
import app.clock.SheetDialog;
import app.database.TimeTicker;
import app.util.AppUtils;
import app.util.JsonHelper;
import com.blankj.utilcode.util.NetworkUtils;
import app.util.Logger;
import app.util.PreferenceStore;

public class RadioPlayerFragment extends Fragment implements NetworkUtils.OnNetworkStatusChangedListener {
    public Context context;
    public MainActivity activity;
    public InterstitialManager adHelper;
    public DialogHostHolder dialogHelper;
    public TimeTicker refreshTimer;

    /**
     * second holds the stream URL given to the media source; first is only written to the log
     * here.
     */
    public PairKey currentStation;
    /**
     * Path or URL of the background image, loaded with Glide and stored under
     * currentBackgroundPathOrURL.
     */
    public String backgroundPath;
    /**
     * Changed only by setPlaying; onConnected restarts the stream only while it is false.
     */
    public boolean isPlaying = false;
    /**
     * Starts true; onPause clears it and onResume sets it, so refreshTimer is paused or resumed
     * only once per transition.
     */
    public boolean isRefreshing = true;
    /**
     * Stays false until the first prepare in onCreateView, so onConnected cannot restart a
     * stream before a player exists.
     */
    public boolean isReady = false;
    public View rootView;
    public TextView stationNameText;
    public TextView statusText;
    public ImageView playButton;
    public CircularProgressIndicator progressIndicator;
    public LinearLayout controlsLayout;
    public LinearLayout offlineLayout;
    public TextView clockText;
    public ImageView backgroundImage;

    public PlayerWrapper player;

    public RadioController stateHolder;
    /**
     * One listener instance, added to the player once in onCreateView.
     */
    public final PlaybackEventListener playerListener = new PlaybackEventListener(this);

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the application context, which does not end with the activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_radio, container, false);
        if (getActivity() != null && isAdded()) {
            // Falls back to the activity's application context if onAttach stored none.
            context = context != null ? context : getActivity().getApplicationContext();
        }
        refreshTimer = new TimeTicker(10);
        if (getActivity() != null && isAdded()) {
            FragmentActivity fragmentActivity = getActivity();
            adHelper = new InterstitialManager(fragmentActivity);
            // The dialog host exists only while attached; without it showStationDialog does
            // nothing.
            dialogHelper = new DialogHostHolder(context, getActivity());
        }

        playButton = rootView.findViewById(R.id.nowplayingbutton);
        progressIndicator = rootView.findViewById(R.id.progress_circular);
        controlsLayout = rootView.findViewById(R.id.layoutcontrols);
        statusText = rootView.findViewById(R.id.textstatus);
        stationNameText = rootView.findViewById(R.id.stationname);
        offlineLayout = rootView.findViewById(R.id.networkstatus);
        backgroundImage = rootView.findViewById(R.id.backgroundimageview);
        clockText = rootView.findViewById(R.id.clock);
        clockText.setTypeface(app.fonts.FontCache.get(context, "fonts/lofi.ttf"));
        stationNameText.setTypeface(app.fonts.FontCache.get(context, "fonts/lofi.ttf"));
        statusText.setTypeface(app.fonts.FontCache.get(context, "fonts/lofi.ttf"));
        stateHolder = new RadioController();
        // Shadow of radius 2, offset 2 downward, in opaque black.
        clockText.setShadowLayer(2f, 0f, 2f, 0xff000000);
        stationNameText.setShadowLayer(2f, 0f, 2f, 0xff000000);
        statusText.setShadowLayer(2f, 0f, 2f, 0xff000000);
        statusText.setMovementMethod(LinkMovementMethod.getInstance());
        // A marquee scrolls only while the view is selected and single-line, hence setSelected and
        // setSingleLine.
        statusText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        statusText.setSelected(true);
        statusText.setSingleLine(true);
        stationNameText.setMovementMethod(LinkMovementMethod.getInstance());
        stationNameText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        stationNameText.setSelected(true);
        stationNameText.setSingleLine(true);
        // Hears of the connection coming and going; onDestroy unregisters it.
        NetworkUtils.registerNetworkStatusChangedListener(this);
        currentStation = (PairKey) app.ads.AppUtils.getRadioStations().get(3);
        backgroundPath = (String) app.ads.AppUtils.getWallpaperUrls().get(0);

        // The literal string "null" is the default when nothing is stored; any casing of it falls
        // back to the fourth station in the list, and anything else is parsed as a PairKey with
        // Gson, which throws on malformed JSON.
        String jsonCurrentStation = PreferenceStore.get("").prefs.getString("currentRadioStation", "null");
        currentStation = (PairKey) (jsonCurrentStation.equalsIgnoreCase("null") ? app.ads.AppUtils.getRadioStations().get(3)
                : JsonHelper.getGson().fromJson(jsonCurrentStation, PairKey.class));
        backgroundPath = PreferenceStore.get("").prefs.getString("currentBackgroundPathOrURL",
                (String) app.ads.AppUtils.getWallpaperUrls().get(0));
        statusText.setVisibility(View.GONE);
        stationNameText.setText(AppUtils.getString(R.string.loading));

        // Music content with media usage; these attributes and the AudioManager go to
        // PlayerWrapper together with the ExoPlayer.
        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        final AudioAttributesCompat audioAttributes = new AudioAttributesCompat.Builder()
                .setContentType(AudioAttributesCompat.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                .build();

        final ExoPlayer exoPlayer = new ExoPlayer.Builder(context).build();
        // A SummaryTextCallbacks for this fragment is the wrapper's callback; another instance
        // drives the ticker below.
        player = new PlayerWrapper(audioAttributes, audioManager, exoPlayer, new SummaryTextCallbacks(this));
        player.addListener(playerListener);

        // Util.getUserAgent combines the radioPlayUserAgent string with the app's version name and
        // the Android release.
        final String userAgent = Util.getUserAgent(context, getString(R.string.radioPlayUserAgent));
        final DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
        dataSourceFactory.setUserAgent(userAgent);
        final ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        final String streamUrl = currentStation.second;
        // Below API 24 the stream is requested over plain HTTP
        final ProgressiveMediaSource mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(
                Uri.parse(Build.VERSION.SDK_INT < 24 ? streamUrl.replace("https", "http") : streamUrl)));
        player.setMediaSource(mediaSource);
        player.prepare();
        // After this point onConnected may call startPlayback.
        isReady = true;

        // Uses AppUtils' context; a missing ConnectivityManager or active network counts as
        // disconnected.
        ConnectivityManager connectivityManager = (ConnectivityManager) AppUtils.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo;
        if (connectivityManager == null) {
            networkInfo = null;
        } else {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        // offlineLayout is visible exactly when the active network reports connected; onConnected
        // and onDisconnected keep this same mapping.
        offlineLayout.setVisibility(networkInfo != null && networkInfo.isConnected() ? View.VISIBLE : View.GONE);

        YoYo.with(Techniques.FadeIn).playOn(clockText);

        // First five-second delayed DispatchRunnable, scheduled once the view is built.
        scheduleHideControls();

        controlsLayout.setOnClickListener(new ButtonClickListener(this, 0));

        // Root taps are debounced before reaching the TypedCallback.
        rootView.setOnClickListener(new DebouncedClickListener(new TypedCallback(this, 13)));

        playButton.setOnClickListener(new ButtonClickListener(this, 1));

        if (getActivity() != null && isAdded()) {
            // Started only while attached; onPause and onResume pause and resume this instance.
            refreshTimer.start(30000L, new SummaryTextCallbacks(this));
        }

        // Glide.with an application context ties the request to the application rather than to
        // this fragment; the placeholder shows until the image loads.
        Glide.with(context)
                .load(backgroundPath)
                .placeholder(R.drawable.backgroundimagewithborder)
                .into(backgroundImage);

        return rootView;
    }

    /**
     * Posts a DispatchRunnable for this fragment after 5000 ms on a Handler for the calling
     * thread's looper; earlier posts are not removed.
     */
    public final void scheduleHideControls() {
        new Handler().postDelayed(new DispatchRunnable(this, 5), 5000L);
    }

    /**
     * Does nothing if dialogHelper was never created or its dialog is showing. Otherwise builds a
     * new SheetDialog in dialogHelper.dialog with a horizontal station list and a segmented group,
     * all reporting to one NetworkCheckCallbacks.
     */
    public static void showStationDialog(RadioPlayerFragment fragment) {
        DialogHostHolder holder = fragment.dialogHelper;
        if (holder != null) {
            Dialog currentDialog = (SheetDialog) holder.dialog;
            if (currentDialog == null || !currentDialog.isShowing()) {
                DialogHostHolder host = fragment.dialogHelper;
                PairKey station = fragment.currentStation;
                NetworkCheckCallbacks callbacks = new NetworkCheckCallbacks(fragment);
                Activity hostActivity = (Activity) host.activity;
                LayoutInflater inflater = LayoutInflater.from(hostActivity);
                host.dialog = new SheetDialog(hostActivity);
                View view = inflater.inflate(2131427422, null);
                ((SheetDialog) host.dialog).setContentView(view);
                ((SheetDialog) host.dialog).setCancelable(true);
                ((SheetDialog) host.dialog).setCanceledOnTouchOutside(true);
                TextView titleText = (TextView) view.findViewById(2131231078);
                Context hostContext = (Context) host.context;
                titleText.setTypeface(app.fonts.FontCache.heading(hostContext));
                ((SheetDialog) host.dialog).setOnCancelListener(new DialogCancelListener(4, host, callbacks));
                ((SheetDialog) host.dialog).setOnDismissListener(new DialogDismissListener(4, host, callbacks));
                // The station list is reloaded into the host each time the sheet opens.
                host.stations = app.ads.AppUtils.getRadioStations();
                RecyclerView stationList = (RecyclerView) view.findViewById(2131231103);
                stationList.setLayoutManager(new LinearLayoutManager(hostContext, RecyclerView.HORIZONTAL, false));
                stationList.setAdapter(new StationAdapter(hostContext, new DispatchAdapter(callbacks, 4)));
                SegmentedGroup group = (SegmentedGroup) view.findViewById(2131231257);
                // host.station is assigned before getSelectedId is read for the log and the
                // segment selection.
                host.station = station;
                Logger.log(3, "MEREERER",
                        "==> " + ((PairKey) host.station).first + " - id : " + host.getSelectedId());
                group.selectSegment(host.getSelectedId());
                group.setOnSegmentedGroupListener(new SegmentListener(1, host, callbacks));
                BottomSheetBehavior.from((View) view.getParent()).setPeekHeight(AppUtils.getPeekHeight());
                // The sheet is not shown over an activity that is finishing.
                if (!hostActivity.isFinishing()) {
                    Dialog shownDialog = (SheetDialog) host.dialog;
                    if (shownDialog == null || !shownDialog.isShowing()) {
                        ((SheetDialog) host.dialog).show();
                    }
                }
            }
        }
    }

    /**
     * Serialises the station with Gson into the same key onCreateView parses, and stores the
     * background path beside it.
     */
    public static void saveCurrentStation(RadioPlayerFragment fragment) {
        String jsonCurrentStation = JsonHelper.getGson().toJson(fragment.currentStation, PairKey.class);
        PreferenceStore.get("").putString("currentRadioStation", jsonCurrentStation);
        PreferenceStore.get("").putString("currentBackgroundPathOrURL", fragment.backgroundPath);
    }

    /**
     * Keeps isPlaying, the player's playWhenReady and the button icon in step; it needs player and
     * playButton from onCreateView.
     */
    public final void setPlaying(boolean playing) {
        this.isPlaying = playing;
        player.setPlayWhenReady(playing);
        if (!isPlaying) {
            playButton.setImageResource(R.drawable.play_animated);
        } else {
            playButton.setImageResource(R.drawable.pause_animated);
        }
    }

    /**
     * Repeats onCreateView's source setup for the current station, including the pre-24 https
     * rewrite, and prepares again; it changes neither isPlaying nor playWhenReady. Skipped when
     * the fragment has no context or activity or is not added.
     */
    public final void startPlayback() {
        if (context != null && isAdded() && getActivity() != null) {
            statusText.setVisibility(View.GONE);
            stationNameText.setText(AppUtils.getString(R.string.loading));

            final String userAgent = Util.getUserAgent(context,
                    AppUtils.getString(R.string.radioPlayUserAgent));
            final DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
            dataSourceFactory.setUserAgent(userAgent);
            final ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
            final String streamUrl = currentStation.second;
            final ProgressiveMediaSource mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(
                    Uri.parse(Build.VERSION.SDK_INT < 24 ? streamUrl.replace("https", "http") : streamUrl)));
            player.setMediaSource(mediaSource);
            player.prepare();
        }
    }

    @Override
    public final void onDisconnected() {
        Logger.show(R.string.online);
        // The null check covers a callback arriving before onCreateView binds offlineLayout.
        if (offlineLayout != null)
            offlineLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onConnected(NetworkUtils.NetworkType networkType) {
        if (offlineLayout != null)
            offlineLayout.setVisibility(View.VISIBLE);
        // With isPlaying false and isReady true, startPlayback runs; before onCreateView has
        // prepared the player, isReady is false and nothing is restarted.
        if (!isPlaying && isReady)
            startPlayback();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The counterpart of the registration in onCreateView.
        NetworkUtils.unregisterNetworkStatusChangedListener(this);

        // A showing station sheet is dismissed so its window does not outlive the fragment.
        if (dialogHelper != null) {
            Dialog currentDialog = (SheetDialog) dialogHelper.dialog;
            if (currentDialog != null && currentDialog.isShowing()) {
                ((SheetDialog) dialogHelper.dialog).dismiss();
            }
        }

        if (adHelper != null) {
            adHelper.destroyAd();
        }

        // Frees the decoder and the stream, and gives up audio focus.
        if (player != null) player.release();
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Playback stops on every pause, and onResume does not restart it.
        setPlaying(false);

        if (isRefreshing) {
            isRefreshing = false;
            if (refreshTimer != null) {
                refreshTimer.pause();
            }
        }

        // Ad bidding is paused on every onPause, outside the isRefreshing guard.
        if (adHelper != null) {
            adHelper.pauseBidding();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (!isRefreshing) {
            isRefreshing = true;
            if (refreshTimer != null) {
                refreshTimer.resume();
            }
        }

        // Bidding resumes on every onResume, including the first.
        if (adHelper != null) {
            adHelper.resumeBidding();
        }
    }
}
