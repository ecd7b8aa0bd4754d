/*
 * Holds one shared battery-change receiver in a static field, created when the class loads.
 */
package app.ads;

import maa.standby_ios.widgets.lock_screen.utils.BatteryServiceUtils;

public abstract class BatteryReceivers {
    public static final BatteryServiceUtils.BatteryChangedReceiver batteryReceiver = new BatteryServiceUtils.BatteryChangedReceiver();
}
