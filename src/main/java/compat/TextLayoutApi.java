/*
 * Static one-line wrappers for Android calls: building a StaticLayout, sizing and centring a
 * LayerDrawable layer, setting a MediaDescription URI, fetching NotificationManager and listing
 * audio output devices. No state is shared. The StaticLayout helpers work on one builder:
 * obtainBuilder creates it, and the other helpers configure it before the caller builds the
 * layout.
 */
package compat;

import android.app.NotificationManager;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaDescription;
import android.net.Uri;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

import maa.standby_ios.widgets.lock_screen.utils.PowerStatusService;

public abstract class TextLayoutApi {
    public static StaticLayout.Builder setAlignmentNormal(StaticLayout.Builder builder) {
        return builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
    }

    public static StaticLayout.Builder obtainBuilder(String str, int i, TextPaint textPaint, int i2) {
        // Lays out str from index 0 up to i, so i must not exceed the string length; i2 is the
        // layout width in pixels.
        return StaticLayout.Builder.obtain(str, 0, i, textPaint, i2);
    }

    public static Object getNotificationManager(PowerStatusService powerStatusService) {
        // The service comes back as Object, so callers cast it to NotificationManager.
        return powerStatusService.getSystemService(NotificationManager.class);
    }

    public static void setLayerGravityCenter(LayerDrawable layerDrawable) {
        // Works on layer index 1, so the drawable needs at least two layers; 17 is Gravity.CENTER.
        layerDrawable.setLayerGravity(1, 17);
    }

    public static void setLayerSize(LayerDrawable layerDrawable, int i, int i2) {
        // Sizes the same layer index 1 to i by i2 pixels.
        layerDrawable.setLayerSize(1, i, i2);
    }

    public static void setMediaUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    public static void setTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic textDirectionHeuristic) {
        builder.setTextDirection(textDirectionHeuristic);
    }

    public static AudioDeviceInfo[] getOutputDevices(AudioManager audioManager) {
        // The flag 2 is AudioManager.GET_DEVICES_OUTPUTS, so only output devices are returned.
        return audioManager.getDevices(2);
    }

    public static StaticLayout.Builder setIncludePad(StaticLayout.Builder builder) {
        return builder.setIncludePad(true);
    }
}
