/*
 * Exposes the single shared BatteryChangedReceiver instance through one static constant.
 */
package app.ads;

import maa.standby_ios.widgets.lock_screen.utils.BatteryMainUtils;

public abstract class BatteryReceiverHolder {
    public static final BatteryMainUtils.BatteryChangedReceiver batteryReceiver = BatteryMainUtils.BatteryChangedReceiver.SingletonHolder.instance;
}
