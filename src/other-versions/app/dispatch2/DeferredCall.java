/*
 * Performs one of several stored calls, chosen by n, using target, payload and code as that call's
 * arguments. Each case casts target and payload to fixed types, so the constructor arguments must
 * match the case. The cases report permission results, deliver an activity result, set a typeface,
 * settle a bottom sheet, route results through a registry, and forward custom-tab navigation
 * events.
 */
package app.dispatch2;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class DeferredCall
implements Runnable {
    /**
     * Selects the case in run. The BottomSheetBehavior constructor fixes it at 3, and any unlisted
     * value reaches the navigation default.
     */
    public final int n;
    public final Object target;
    public final Object payload;
    /**
     * Depending on n this is a request code, a typeface style, a sheet state, or a navigation
     * event.
     */
    public final int code;

    public DeferredCall(Object target, int code, Object payload, int n) {
        this.n = n;
        this.target = target;
        this.code = code;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.n) {
            case 0: {
                String[] stringArray = (String[])this.payload;
                int[] nArray = new int[stringArray.length];
                Activity activity = (Activity)this.target;
                PackageManager packageManager = activity.getPackageManager();
                String string = activity.getPackageName();
                int length = stringArray.length;
                for (int i = 0; i < length; ++i) {
                    // Reads each permission's current grant status from PackageManager, keeping
                    // the same order as the requested names.
                    nArray[i] = packageManager.checkPermission(stringArray[i], string);
                }
                ((ViewActionRunnable)activity).onRequestPermissionsResult(this.code, stringArray, nArray);
                return;
            }
            case 1: {
                launch.ResultHandler handler = (launch.ResultHandler)this.payload;
                Intent intent = (Intent)this.target;
                handler.handleResult(this.code, intent);
                return;
            }
            // Here code is the typeface style, for example Typeface.BOLD.
            case 2: {
                ((TextView)this.payload).setTypeface((Typeface)this.target, this.code);
                return;
            }
            // Here code is the sheet state to settle into.
            case 3: {
                ((BottomSheetBehavior)this.target).startSettling((View)this.payload, this.code, false);
                return;
            }
            case 4: {
                result.ResultRegistry registry = (component.ComponentResultRegistry)this.target;
                Object value = ((holder.ResultHolder)this.payload).value;
                // Maps code back to the key the result was registered under. An unknown code drops
                // the value.
                String key = (String)registry.requestCodeToKey.get(this.code);
                if (key != null) {
                    result.CallbackEntry entry = (result.CallbackEntry)registry.keyToCallback.get(key);
                    if (entry != null) {
                        result.ImagePickCallback callback = entry.callback;
                        if (callback != null) {
                            // The callback fires only if the key was marked as launched, and
                            // removing the mark makes it fire at most once. If a callback is
                            // present, the case ends either way.
                            if (registry.launchedKeys.remove(key)) {
                                callback.onResult(value);
                            }
                            return;
                        }
                    }
                    // With no callback, the value is stored in parsedPendingResults under its key,
                    // and any entry for that key in pendingResults is removed.
                    registry.pendingResults.remove(key);
                    registry.parsedPendingResults.put(key, value);
                }
                return;
            }
            case 5: {
                result.ResultRegistry registry = (component.ComponentResultRegistry)this.target;
                Intent intent = new Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                        (IntentSender.SendIntentException)this.payload);
                // Delivers the send failure with resultCode 0, which equals
                // Activity.RESULT_CANCELED, and carries the exception as an extra.
                registry.dispatchResult(this.code, 0, intent);
                return;
            }
            default: {
                customtabs.NavigationCallback callback = ((customtabs.CallbackSession)this.target).callback;
                Bundle extras = (Bundle)this.payload;
                callback.onNavigationEvent(this.code, extras);
                return;
            }
        }
    }

    /**
     * Sets the same fields as the first constructor, but takes payload before target.
     */
    public DeferredCall(Object payload, Object target, int code, int n) {
        this.n = n;
        this.payload = payload;
        this.target = target;
        this.code = code;
    }

    /**
     * Fixes n at 3, the bottom-sheet settling case.
     */
    public DeferredCall(BottomSheetBehavior target, View payload, int code) {
        this.n = 3;
        this.target = target;
        this.payload = payload;
        this.code = code;
    }
}
