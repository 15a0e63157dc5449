package com.raldato.allaboutus.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raldato.allaboutus.AllAboutUsApplication;

/**
 * This Class received Boot complete broadcast.
 * <p>
 * Every time device reboot, this receiver adjusts notifications and alarms again.
 */
public class BootUpReceiver extends BroadcastReceiver {


    /**
     * This method send context to AllAboutUsApplication.adjustNotificationsAndAlarms method.
     *
     * @see AllAboutUsApplication#adjustNotificationsAndAlarms(Context)
     * @param context Context of Application.
     * @param intent  Intent that send from caller.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Alarms do not survive a reboot, so notifications and alarms are scheduled again from
        // here.
        AllAboutUsApplication.adjustNotificationsAndAlarms(context);
    }
}
