/*
 * Runs the full-screen standby dashboard: a ViewPager2 of 28 fragments over a GL SurfaceFitView,
 * with a battery badge, an auto-hiding top button and a bottom bar. onCreate clears out any
 * pipeline the surface already holds, feeds it a blank screen-sized bitmap, builds the fragment
 * list in page order and reads the stored preferences. onResume re-applies orientation,
 * lock-screen and keep-screen-on flags, the saved page, battery visibility, the burn-in timer and
 * brightness, and registers the shared battery receiver; onPause and onDestroy unregister it.
 * currentPage, isAnimating and the hideHandler/hideRunnable pair are shared by the show/hide
 * helpers and the page and touch callbacks.
 */
package maa.standby_ios.widgets.lock_screen.ui.activities;

import render.NoiseParams;

import app.ui.handlers.AnimationVisibilityCallback;
import app.ui.handlers.MainActivityClickListener;
import app.ui.handlers.MainActivityRunnable;
import app.ui.handlers.MainActivityTouchListener;

import app.dialogs.ActivityHolder;

import app.handlers.MainDialogContext;

import app.ads.BatteryReceiverHolder;
import app.ads.NoiseShaderEffect;
import app.ads.WindowFlagUtils;

import app.dispatch2.TaskRunner;

import app.adapters.ClockPagerAdapter;

import app.util.AppUtils;
import app.util.PreferenceStore;
import render.GlEffectBase;
import render.RenderEvent;
import render.RenderNode;
import render.RenderPipeline;

import scaling.AspectRatioHelper;
import scaling.ScaleMode;

import contexts.ContextHelper;

import sources.RenderRequest;

import glconfig.RenderConstants;

import transformers.ActivityPageTransformer;

import callbacks.PageChangeCallback;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.ironsource.mediationsdk.IronSource;

import java.util.ArrayList;
import java.util.Iterator;

import maa.standby_ios.widgets.lock_screen.R;
import maa.standby_ios.widgets.lock_screen.ui.fragments.AuraColorFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.CalendarFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.ClockFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.ClockGalleryFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.ClockTickerFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.ColorCycleFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.ColorPickerFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.DateFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.DigitalClockFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.DoodleClockFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.FloatingClockFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.GradientFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.ImageSwitchFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.KidFontFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.LockScreenFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.MiClockFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.NeonTextFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.QuickLaunchFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.RadioPlayerFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.SlideshowFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.TextFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.FlipClockFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.WeatherFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.WheelClockFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.WordClockFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.BigAnalogClockFragment;
import maa.standby_ios.widgets.lock_screen.ui.fragments.DigitalClockFragment2;
import maa.standby_ios.widgets.lock_screen.ui.fragments.PhotoSlideshowFragment;
import maa.standby_ios.widgets.lock_screen.utils.BatteryMainUtils;
import maa.standby_ios.widgets.lock_screen.utils.ezfilter.core.environment.SurfaceFitView;

public class MainActivity extends AppCompatActivity implements BatteryMainUtils.BatteryListener
{
    public static final int DEFAULT_VALUE = 0;
    public MainDialogContext secondaryDialogContext;
    public RelativeLayout batteryLayout;
    public ImageView chargingIndicator;
    public TextView batteryPercentText;
    public ProgressBar batteryProgressBar;
    /**
     * Index of the page on screen; applyBatteryLevelSetting changes the battery badge only when
     * this is not 0.
     */
    public int currentPage = 0;
    public ActivityHolder ratingPrompt;
    /**
     * Last value read from "shouldShowBatteryLevel" (default true) in applyBatteryLevelSetting.
     */
    public boolean showBatteryLevel = true;
    public RenderPipeline renderPipeline;
    public NoiseShaderEffect noiseShader;
    public LinearLayout bottomLayout;
    public ViewPager2 viewPager;
    /**
     * Together with hideRunnable, this carries the 5 s auto-hide that scheduleAutoHide restarts.
     */
    public Handler hideHandler;
    public MainActivityRunnable hideRunnable;
    public ImageView topButton;
    public MainDialogContext dialogContext;
    /**
     * Carries only the burn-in runnable, so clearing all of its callbacks and messages cancels
     * just that timer.
     */
    public Handler burnInHandler;
    /**
     * Read by hideTopButton, toggleTopButton and showBottomLayout, which start nothing while it is
     * true.
     */
    public boolean isAnimating = false;
    /**
     * Order matters: list position is the pager position, and restoreLastVisitedPage finds a page
     * by the class name at each index.
     */
    public ArrayList fragmentList;
    public SurfaceFitView surfaceView;
    
    @Override 
    public final void attachBaseContext(final Context newBase) { super.attachBaseContext(ContextHelper.wrap(newBase)); }
    
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_main);
        
        AppUtils.applyWindowSettings(this);
        AppUtils.applyScreenSettings(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        // The app key comes from a string resource, and the interstitial and banner ad units are
        // set up before any views.
        IronSource.init(this, AppUtils.getString(R.string.iron_source_api_key), IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.BANNER);
        
        ratingPrompt = new ActivityHolder(getApplicationContext(), this);
        
        dialogContext = new MainDialogContext(getApplicationContext(), this);
        
        viewPager = findViewById(R.id.viewPager);
        
        bottomLayout = findViewById(R.id.bottomLayout);
        
        secondaryDialogContext = new MainDialogContext(getApplicationContext(), this);
        
        // The no-arg Handler binds to the looper of the thread it is created on, which is the main
        // thread in onCreate.
        burnInHandler = new Handler();
        
        surfaceView = findViewById(R.id.surfaceView);
        // Frames are drawn only when a redraw is requested, not continuously.
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        surfaceView.setScaleType(ScaleMode.CENTER_CROP);
        
        // Blank ARGB_8888 bitmap of the screen size (4 bytes per pixel, so about 10.4 MB at
        // 1080x2400). It sets the noise size, the render request size and the aspect ratio below.
        Bitmap defaultBitmap = Bitmap.createBitmap(
            AppUtils.getScreenWidth(), AppUtils.getScreenHeight(), 
            Bitmap.Config.ARGB_8888
        );
        
        renderPipeline = new RenderPipeline();
        
        // Noise dimensions match the blank bitmap, and so the screen size.
        NoiseParams noiseParams = new NoiseParams();
        noiseParams.width = defaultBitmap.getWidth();
        noiseParams.height = defaultBitmap.getHeight();
        noiseShader = new NoiseShaderEffect(noiseParams);
        
        int renderConstant = RenderConstants.value;
        
        // Effects added to the pipeline at the end of setup; here the list holds one fresh
        // GlEffectBase.
        ArrayList<GlEffectBase> renderEffects = new ArrayList<>();
        // Bound to the main looper and used only to post the TaskRunner when the aspect ratio
        // changed.
        Handler handler = new Handler(Looper.getMainLooper());
        GlEffectBase effect = new GlEffectBase();
        if (!renderEffects.contains(effect))
        {
            renderEffects.add(effect);
        }
        SurfaceFitView view = this.surfaceView;
        // If the view already holds a pipeline, its source, node lists and events are removed
        // while it is locked, before a new request is given to the view.
        RenderPipeline oldPipeline = view.getRenderPipeline();
        if (oldPipeline != null) 
        {
            // Tear down everything the previous pipeline still holds
            synchronized (oldPipeline)
            {
                // The source is destroyed and removed from the pipeline, and the field is nulled
                // so nothing refers to it after teardown.
                RenderNode source = oldPipeline.source;
                if (source != null)
                {
                    source.destroy();
                    oldPipeline.removeNode(oldPipeline.source);
                }
                oldPipeline.source = null;
                // Each list is locked on its own. Its size is read once, every entry goes through
                // removeNode, and the list is then cleared.
                synchronized (oldPipeline.renderNodes)
                {
                    ArrayList nodes = oldPipeline.renderNodes;
                    int size = nodes.size();
                    for (int i = 0; i < size; i++)
                    {
                        oldPipeline.removeNode((RenderNode) nodes.get(i));
                    }
                    oldPipeline.renderNodes.clear();
                }
                synchronized (oldPipeline.extraNodes)
                {
                    ArrayList nodes = oldPipeline.extraNodes;
                    int size = nodes.size();
                    for (int i = 0; i < size; i++)
                    {
                        // Only empty entries are expected here
                        if (nodes.get(i) != null)
                        {
                            throw new ClassCastException();
                        }
                        oldPipeline.removeNode(null);
                    }
                    oldPipeline.extraNodes.clear();
                }
                // Events are torn down the same way as render nodes, by removeNode and then clear.
                synchronized (oldPipeline.renderEvents)
                {
                    ArrayList events = oldPipeline.renderEvents;
                    int size = events.size();
                    for (int i = 0; i < size; i++)
                    {
                        oldPipeline.removeNode((RenderEvent) events.get(i));
                    }
                    oldPipeline.renderEvents.clear();
                }
                synchronized (oldPipeline.callbacks)
                {
                    Iterator iterator = oldPipeline.callbacks.iterator();
                    if (iterator.hasNext())
                    {
                        if (iterator.next() == null)
                        {
                            throw new NullPointerException();
                        }
                        throw new ClassCastException();
                    }
                }
            }
        }
        
        // The request describes the blank bitmap at its own size, keeping aspect and filling the
        // screen.
        RenderRequest request = new RenderRequest();
        request.bitmap = defaultBitmap;
        request.preserveAspect = true;
        int requestWidth = defaultBitmap.getWidth();
        int requestHeight = defaultBitmap.getHeight();
        request.hasSize = true;
        request.width = requestWidth;
        request.height = requestHeight;
        request.fullscreen = true;
        view.setRenderRequest(request);
        
        // Read again after setRenderRequest, so the effects and events below go onto whatever
        // pipeline the view holds now.
        RenderPipeline pipeline = view.getRenderPipeline();
        // The 1f forces float division: 1080 / 2400 gives 0.45, while integer division would give
        // 0 and throw just below.
        float ratio = 1f * defaultBitmap.getWidth() / defaultBitmap.getHeight();
        AspectRatioHelper ratioHelper = view.aspectRatioHelper;
        if (ratio <= 0.0)
        {
            throw new IllegalArgumentException();
        }
        boolean changed;
        // An unchanged ratio skips recalculation; otherwise the new ratio is stored and
        // recalculate's result decides whether the TaskRunner is posted at the end.
        if (ratioHelper.aspectRatio == ratio)
        {
            changed = false;
        } else {
            ratioHelper.aspectRatio = ratio;
            changed = ratioHelper.recalculate(0, 0);
        }
        RenderPipeline viewPipeline = view.renderPipeline;
        if (viewPipeline != null) 
        {
            // The view's pipeline takes the preview size before refresh, so its render size
            // follows the recalculated layout.
            viewPipeline.width = view.getPreviewWidth();
            viewPipeline.height = view.getPreviewHeight();
            viewPipeline.applySize();
        }
        view.refresh();
        if (pipeline != null) 
        {
            // Reset, one RenderEvent, then the effects, and only after these is ready set to true.
            pipeline.reset();
            pipeline.addEvent(new RenderEvent());
            for (GlEffectBase showEffect : renderEffects) 
            {
                pipeline.addEffect(showEffect);
            }
            pipeline.ready = true;
        }
        if (changed) 
        {
            // Posted, not run at once, so it runs on the main thread after onCreate returns.
            handler.post(new TaskRunner(view, 6));
        }
        
        // Kept so resetRenderPipeline can later release this same pipeline.
        this.renderPipeline = pipeline;
        
        batteryLayout = findViewById(R.id.battery_circle);
        // The badge starts hidden; applyBatteryLevelSetting shows it later only off page 0 and
        // only if the preference allows.
        batteryLayout.setVisibility(View.GONE);
        
        chargingIndicator = findViewById(R.id.charging_icon);
        chargingIndicator.setVisibility(View.GONE);
        
        batteryPercentText = findViewById(R.id.battery_percent);
        // Placeholder text until a battery percentage is written.
        batteryPercentText.setText("--%");
        
        batteryProgressBar = findViewById(R.id.circular_progress);
        
        int batteryLayoutTransparency = PreferenceStore.of("").preferences.getInt("transparencyValue", 100);
        // The preference is a percentage: 60 gives alpha 0.6 and the default 100 gives fully
        // opaque.
        float alpha = batteryLayoutTransparency / 100f;
        batteryLayout.setAlpha(alpha);
        
        surfaceView.setOnTouchListener(new MainActivityTouchListener(this, 0));
        
        hideHandler = new Handler();
        // Posted only through scheduleAutoHide, which keeps one pending copy at a time.
        hideRunnable = new MainActivityRunnable(this, 2);
        
        topButton = findViewById(R.id.top_button_bar);
        topButton.setOnClickListener(new MainActivityClickListener(this, 1));
        // The 5 s auto-hide window starts as soon as the top button is wired up.
        scheduleAutoHide();
        
        bottomLayout.setOnClickListener(new MainActivityClickListener(this, 0));

        // Register dashboard fragments
        this.fragmentList = new ArrayList();
        
        QuickLaunchFragment quickLaunchFragment;
        quickLaunchFragment = new QuickLaunchFragment();
        // Before being added, each fragment gets this activity through its public mainActivity or
        // activity field; the add order here sets its page index.
        quickLaunchFragment.mainActivity = this;
        fragmentList.add(quickLaunchFragment);
        
        FloatingClockFragment floatingClockFragment;
        floatingClockFragment = new FloatingClockFragment();
        floatingClockFragment.mainActivity = this;
        fragmentList.add(floatingClockFragment);
        
        LockScreenFragment lockScreenFragment;
        lockScreenFragment = new LockScreenFragment();
        lockScreenFragment.mainActivity = this;
        fragmentList.add(lockScreenFragment);
        
        FlipClockFragment flipClockFragment;
        flipClockFragment = new FlipClockFragment();
        flipClockFragment.activity = this;
        fragmentList.add(flipClockFragment);
        
        NeonTextFragment neonTextFragment;
        neonTextFragment = new NeonTextFragment();
        neonTextFragment.activity = this;
        fragmentList.add(neonTextFragment);
        WordClockFragment wordClockFragment;
        wordClockFragment = new WordClockFragment();
        wordClockFragment.activity = this;
        fragmentList.add(wordClockFragment);
        RadioPlayerFragment radioPlayerFragment;
        radioPlayerFragment = new RadioPlayerFragment();
        radioPlayerFragment.activity = this;
        fragmentList.add(radioPlayerFragment);
        
        AuraColorFragment auraColorFragment;
        auraColorFragment = new AuraColorFragment();
        auraColorFragment.activity = this;
        fragmentList.add(auraColorFragment);
        DateFragment dateFragment;
        dateFragment = new DateFragment();
        dateFragment.mainActivity = this;
        fragmentList.add(dateFragment);
        WeatherFragment weatherFragment;
        weatherFragment = new WeatherFragment();
        weatherFragment.mainActivity = this;
        fragmentList.add(weatherFragment);
        DoodleClockFragment doodleClockFragment;
        doodleClockFragment = new DoodleClockFragment();
        doodleClockFragment.activity = this;
        fragmentList.add(doodleClockFragment);
        ColorCycleFragment colorCycleFragment;
        colorCycleFragment = new ColorCycleFragment();
        colorCycleFragment.activity = this;
        fragmentList.add(colorCycleFragment);
        ColorPickerFragment colorPickerFragment;
        colorPickerFragment = new ColorPickerFragment();
        colorPickerFragment.mainActivity = this;
        fragmentList.add(colorPickerFragment);
        ImageSwitchFragment imageSwitchFragment;
        imageSwitchFragment = new ImageSwitchFragment();
        imageSwitchFragment.activity = this;
        fragmentList.add(imageSwitchFragment);
        ClockFragment clockFragment;
        clockFragment = new ClockFragment();
        clockFragment.mainActivity = this;
        fragmentList.add(clockFragment);
        WheelClockFragment wheelClockFragment;
        wheelClockFragment = new WheelClockFragment();
        wheelClockFragment.activity = this;
        fragmentList.add(wheelClockFragment);
        GradientFragment gradientFragment;
        gradientFragment = new GradientFragment();
        gradientFragment.mainActivity = this;
        fragmentList.add(gradientFragment);
        ClockTickerFragment clockTickerFragment;
        clockTickerFragment = new ClockTickerFragment();
        clockTickerFragment.activity = this;
        fragmentList.add(clockTickerFragment);
        BigAnalogClockFragment bigAnalogClockFragment;
        bigAnalogClockFragment = new BigAnalogClockFragment();
        bigAnalogClockFragment.mainActivity = this;
        fragmentList.add(bigAnalogClockFragment);
        MiClockFragment miClockFragment;
        miClockFragment = new MiClockFragment();
        miClockFragment.activity = this;
        fragmentList.add(miClockFragment);
        DigitalClockFragment2 digitalClockFragment2;
        digitalClockFragment2 = new DigitalClockFragment2();
        digitalClockFragment2.activity = this;
        fragmentList.add(digitalClockFragment2);
        TextFragment textFragment;
        textFragment = new TextFragment();
        textFragment.mainActivity = this;
        fragmentList.add(textFragment);
        DigitalClockFragment digitalClockFragment;
        digitalClockFragment = new DigitalClockFragment();
        digitalClockFragment.activity = this;
        fragmentList.add(digitalClockFragment);
        KidFontFragment kidFontFragment;
        kidFontFragment = new KidFontFragment();
        kidFontFragment.activity = this;
        fragmentList.add(kidFontFragment);
        ClockGalleryFragment clockGalleryFragment;
        clockGalleryFragment = new ClockGalleryFragment();
        clockGalleryFragment.activity = this;
        fragmentList.add(clockGalleryFragment);
        SlideshowFragment slideshowFragment;
        slideshowFragment = new SlideshowFragment();
        slideshowFragment.mainActivity = this;
        fragmentList.add(slideshowFragment);
        PhotoSlideshowFragment photoSlideshowFragment;
        photoSlideshowFragment = new PhotoSlideshowFragment();
        photoSlideshowFragment.activity = this;
        fragmentList.add(photoSlideshowFragment);
        CalendarFragment calendarFragment;
        calendarFragment = new CalendarFragment();
        calendarFragment.activity = this;
        fragmentList.add(calendarFragment);
        
        // The field now holds a new list with the same fragments in the same order, and that list
        // goes to the adapter.
        fragmentList = new ArrayList(fragmentList);
        ClockPagerAdapter adapter = new ClockPagerAdapter(this, fragmentList);
        
        viewPager.setAdapter(adapter);
        
        // The activity transformer sits inside a composite one; the pager gets only the composite.
        CompositePageTransformer transformer = new CompositePageTransformer();
        
        // The composite holds only this one transformer.
        ActivityPageTransformer activityTransformer = new ActivityPageTransformer(this, 3);
        
        transformer.addTransformer(activityTransformer);
        
        viewPager.setPageTransformer(transformer);
        
        // Registered once; it keeps currentPage and the last visited page as the pages turn.
        viewPager.registerOnPageChangeCallback(new PageChangeCallback(this, 2));
        
        // The count goes up and is saved on every onCreate. On the first launch it is 1 and no
        // prompt shows; from the second on, the prompt can show.
        int mainCallCount = PreferenceStore.of("").preferences.getInt("openCount", 0) + 1;
        PreferenceStore.of("").putInt(mainCallCount, "openCount");
        if (mainCallCount >= 2)
        {
            // The prompt shows only when "isRated" is false and the main dialog is not showing.
            boolean isRated = PreferenceStore.of("").preferences.getBoolean("isRated", false);
            if (!isRated) 
            {
                if (dialogContext != null) 
                {
                    Dialog sheet = dialogContext.dialog;
                    // A null dialog counts as dismissed, so the prompt may show.
                    boolean dialogIsDismissed = sheet != null ? !sheet.isShowing() : true;
                    if (dialogIsDismissed) 
                    {
                        ratingPrompt.show(1);
                    }
                }
            }
        }
        
        // Orientation is set before the saved page is restored, and the page before the battery
        // setting, because applyBatteryLevelSetting reads the currentPage that
        // restoreLastVisitedPage sets.
        applyViewPagerOrientation();
        
        restoreLastVisitedPage();
        
        // Called before applyLaunchWhenScreenOff, so when "launchWhenScreenOff" is false the clear
        // there also removes FLAG_KEEP_SCREEN_ON; onResume calls them in the reverse order.
        applyKeepScreenOn();
        
        applyLaunchWhenScreenOff();
        
        applyBatteryLevelSetting();
        
        // Stored on a 0 to 255 scale while screenBrightness takes 0 to 1: the default 76 gives 76
        // / 255 ≈ 0.30.
        int brightnessValue = PreferenceStore.of("").preferences.getInt("brightnessLevel", 76);
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.screenBrightness = (float) brightnessValue / 255;
        window.setAttributes(attrs);
        
        boolean burnInProtection = PreferenceStore.of("").preferences.getBoolean("burnInProtection", false);
        // Clearing before posting keeps a single pending burn-in runnable, which fires after 15 *
        // 60 * 1000 = 900,000 ms (15 minutes).
        if (burnInProtection) 
        {
            if (burnInHandler != null) 
            {
                burnInHandler.removeCallbacksAndMessages(null);
            }
            burnInHandler.postDelayed(new MainActivityRunnable(this, 0), 15 * 60 * 1000);
        } else {
            if (burnInHandler != null)
            {
                burnInHandler.removeCallbacksAndMessages(null);
            }
        }
        
        boolean quickLaunchDialogShown = PreferenceStore.of("").preferences.getBoolean("quickLaunchDialogEnableButton", false);
        
        if (!quickLaunchDialogShown)
        {
            // Posted on its own Handler, not burnInHandler, so the burn-in clearing does not
            // remove it; it runs 2 s after onCreate while the preference is false.
            new Handler().postDelayed(
                new MainActivityRunnable(this, 3), 
                2000
            );
        }
    }
    
    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        
        // Dialogs still showing are dismissed here so they do not outlive the destroyed activity.
        if (ratingPrompt != null)
        {
            Dialog dialog = ratingPrompt.dialog;
            
            boolean isShowing = dialog != null ? dialog.isShowing() : false;
            
            if (isShowing)
            {
                ratingPrompt.dismiss();
            }
        }
        
        if (dialogContext != null)
        {
            Dialog dialog = dialogContext.dialog;
            
            boolean isShowing = dialog != null ? dialog.isShowing() : false;
            if (isShowing)
            {
                if (dialogContext.dialog != null)
                {
                    Dialog dialog1 = dialogContext.dialog;
                    
                    if (dialog1.isShowing())
                    {
                        dialog1.dismiss();
                    }
                }
            }
        }
        
        // Pending auto-hide and burn-in callbacks are removed so they do not run after destroy.
        if (hideRunnable != null)
        {
            hideHandler.removeCallbacks(hideRunnable);
        }
        
        if (burnInHandler != null)
        {
            burnInHandler.removeCallbacksAndMessages(null);
        }
        
        // The receiver is unregistered only if this activity is still its listener. The listener
        // is nulled afterwards, so a later onResume registers it again.
        boolean receiverAttached = BatteryMainUtils.isActiveListener(this);
        
        if (receiverAttached) 
        {
            // The application context is tried first, the same choice onResume makes when
            // registering, because a receiver must be unregistered on the Context that registered
            // it.
            Context context = getApplicationContext() != null ? getApplicationContext() : this;
            BatteryMainUtils.BatteryChangedReceiver batteryReceiver = BatteryReceiverHolder.batteryReceiver;
            if (batteryReceiver.listener == this && context != null)
            {
                context.unregisterReceiver(batteryReceiver);
                batteryReceiver.listener = null;
            }
        }
    }
    
    @Override
    public final void onPause()
    {
        super.onPause();
        
        // Same teardown as onDestroy, so the battery receiver stays registered only while the
        // activity is resumed.
        boolean receiverAttached = BatteryMainUtils.isActiveListener(this);
        
        if (receiverAttached) 
        {
            Context context = getApplicationContext() != null ? getApplicationContext() : this;
            BatteryMainUtils.BatteryChangedReceiver batteryReceiver = BatteryReceiverHolder.batteryReceiver;
            if (batteryReceiver.listener == this && context != null)
            {
                context.unregisterReceiver(batteryReceiver);
                batteryReceiver.listener = null;
            }
        }
    }
    
    @Override
    public final void onResume()
    {
        super.onResume();
        
        // Settings are read again on every resume so changes to the preferences take effect
        // without recreating the activity.
        applyViewPagerOrientation();
        
        applyLaunchWhenScreenOff();
        
        // Runs after applyLaunchWhenScreenOff, so "keepScreenOn" decides the final
        // FLAG_KEEP_SCREEN_ON state here.
        applyKeepScreenOn();
        
        // Restored before applyBatteryLevelSetting so the badge follows the restored page.
        restoreLastVisitedPage();
        
        applyBatteryLevelSetting();
        
        // Restarts the 15-minute burn-in timer from zero on every resume, or cancels it when the
        // preference is off.
        boolean burnInProtection = PreferenceStore.of("").preferences.getBoolean("burnInProtection", false);
        if (burnInProtection) 
        {
            if (burnInHandler != null) 
            {
                burnInHandler.removeCallbacksAndMessages(null);
            }
            burnInHandler.postDelayed(new MainActivityRunnable(this, 0), 15 * 60 * 1000);
        } else {
            if (burnInHandler != null)
            {
                burnInHandler.removeCallbacksAndMessages(null);
            }
        }
        
        int brightnessValue = PreferenceStore.of("").preferences.getInt("brightnessLevel", 76);
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.screenBrightness = (float) brightnessValue / 255;
        window.setAttributes(attrs);
        
        if (AppUtils.needsWindowSettings(this))
        {
            AppUtils.applyWindowSettings(this);
        }
        
        // The shared receiver from BatteryReceiverHolder gets this activity as its listener before
        // it is registered for ACTION_BATTERY_CHANGED. That broadcast is sticky, so registering
        // also hands back the current battery state.
        boolean receiverAttached = BatteryMainUtils.isActiveListener(this);
        
        if (!receiverAttached) 
        {
            Context context = getApplicationContext() != null ? getApplicationContext() : this;
            
            BatteryMainUtils.BatteryChangedReceiver batteryReceiver = BatteryReceiverHolder.batteryReceiver;
            batteryReceiver.listener = this;
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            if (context != null)
            {
                context.registerReceiver(batteryReceiver, filter);
            }
        }
    }
    
    /**
     * Reads the stored preferences on every call and applies them to the battery badge.
     */
    public final void applyBatteryLevelSetting()
    {
        showBatteryLevel = PreferenceStore.of("")
            .preferences.getBoolean("shouldShowBatteryLevel", true);
        
        if (batteryLayout != null)
        {
            // On page 0 the badge keeps whatever visibility and alpha it already has.
            if (currentPage != 0)
            {
                if (showBatteryLevel) 
                {
                    batteryLayout.setVisibility(View.VISIBLE);
                } else {
                    batteryLayout.setVisibility(View.GONE);
                }
                
                int batteryLayoutTransparency = PreferenceStore.of("").preferences.getInt("transparencyValue", 100);
                float alpha = batteryLayoutTransparency / 100f;
                batteryLayout.setAlpha(alpha);
            }
        }
    }
    
    /**
     * Adds or clears FLAG_KEEP_SCREEN_ON from the "keepScreenOn" preference (default true).
     */
    public final void applyKeepScreenOn() 
    {
        boolean shouldKeepScreenOn = PreferenceStore
            .of("")
            .preferences.getBoolean("keepScreenOn", true);
        if (shouldKeepScreenOn)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
    
    public final void applyLaunchWhenScreenOff()
    {
        boolean launchWhenScreenOff = PreferenceStore
            .of("")
            .preferences.getBoolean(
            "launchWhenScreenOff", true);
        // When on, the window dismisses the keyguard, keeps the screen on, shows over the lock
        // screen and turns the screen on; when off, all four are cleared.
        if (launchWhenScreenOff)
        {
            getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            );
            // On API 27 and above the WindowFlagUtils helpers are used; older versions set
            // FLAG_SHOW_WHEN_LOCKED and FLAG_TURN_SCREEN_ON on the window.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
            {
                WindowFlagUtils.enableTurnScreenOn(this);
                WindowFlagUtils.enableShowWhenLocked(this);
            } else {
                getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                );
            }
        } else {
            getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            );
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
            {
                WindowFlagUtils.disableTurnScreenOn(this);
                WindowFlagUtils.disableShowWhenLocked(this);
            } else {
                getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                );
            }
        }
    }
    
    public final void restoreLastVisitedPage()
    {
        if (viewPager != null)
        {
            boolean saveLastVisitedStandby = PreferenceStore.of("").preferences.getBoolean(
                "saveLastVisitedStandby", true);
            if (saveLastVisitedStandby)
            {
                // The default is the first page's class name, so with nothing stored the loop
                // below finds index 0.
                String firstPageName =
                    fragmentList.get(DEFAULT_VALUE).getClass()
                    .getName();
                String previousFragName =
                    PreferenceStore.of("")
                    .preferences.getString("lastVisitedStandByWidgetClockFragmentName",
                    firstPageName);
                
                int lastVisitedFragPosition = DEFAULT_VALUE;
                
                // Class names are compared without case. A stored name ending in WeatherFragment
                // matches index 9. A name no fragment has leaves position 0.
                for (int p = DEFAULT_VALUE; p < fragmentList.size(); p++)
                {
                    String fragName = fragmentList.get(p).getClass().getName();
                    if (fragName.equalsIgnoreCase(previousFragName))
                    {
                        lastVisitedFragPosition = p;
                        break;
                    }
                }
                
                currentPage = lastVisitedFragPosition;
                // false jumps straight to the page without the scroll animation.
                viewPager.setCurrentItem(lastVisitedFragPosition, false);
            } else {
                // With saving off, the pager always starts on page 0; the page callback then sets
                // currentPage.
                viewPager.setCurrentItem(0, false);
            }
        }
    }
    
    public final void applyViewPagerOrientation()
    {
        if (viewPager != null)
        {
            // 0 (the default) gives horizontal paging; any other stored value gives vertical.
            int value = PreferenceStore.of("").preferences.getInt(
                "viewPagerOrientation", 0);
            
            if (value == 0)
            {
                viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
            } else {
                viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
            }
        }
    }
    
    public final void hideTopButton()
    {
        // Slides the button out over 250 ms only when it is visible and no animation is running;
        // the end callback is given index 0.
        if (topButton.getVisibility() == View.VISIBLE
            && !isAnimating)
        {
            YoYo.with(Techniques.SlideOutUp)
                .duration(250)
                .onEnd(new AnimationVisibilityCallback(this, 0))
                .playOn(topButton);
        }
    }
    
    public final void scheduleAutoHide()
    {
        // The pending run is removed first, so repeated calls restart the 5 s window instead of
        // stacking runs.
        hideHandler.removeCallbacks(hideRunnable);
        hideHandler.postDelayed(hideRunnable, 5000);
    }
    
    public final void toggleTopButton()
    {
        if (topButton != null)
        {
            // Only GONE counts as hidden and leads to showing the button; VISIBLE and INVISIBLE go
            // to hideTopButton, which acts only on VISIBLE.
            if (topButton.getVisibility() == View.GONE)
            {
                if (topButton.getVisibility() != View.VISIBLE
                    && !isAnimating)
                {
                    YoYo.with(Techniques.SlideInDown)
                        .duration(250)
                        .onStart(new AnimationVisibilityCallback(this, 2))
                        .playOn(topButton);
                }
                // The 5 s auto-hide restarts whenever the button is shown, even when the slide-in
                // was skipped because an animation was running.
                scheduleAutoHide();
            } else {
                hideTopButton();
            }
        }
    }
    
    public final void showBottomLayout()
    {
        if (bottomLayout != null)
        {
            // The bar is shown with no animation, and the auto-hide window restarts only when it
            // was actually hidden.
            if (bottomLayout.getVisibility() != View.VISIBLE
                && !isAnimating)
            {
                bottomLayout.setVisibility(View.VISIBLE);
                scheduleAutoHide();
            }
        }
    }
    
    /**
     * The surface is hidden before the pipeline is released and given a fresh
     * base effect.
     */
    public final void resetRenderPipeline()
    {
        surfaceView.setVisibility(View.GONE);
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // The same pipeline object is released and then given a new base effect, so renderPipeline
        // still points to it afterwards.
        renderPipeline.release();
        renderPipeline.addEffect(new GlEffectBase());
    }
}
