/*
 * Routes alarm broadcasts by their extras. A NOTIFICATION_TYPE extra takes priority, and only the
 * YEARLY type acts, showing a notification for the ImportantDate carried in the same intent.
 * Otherwise an ALARM_TYPE extra refreshes the home-screen widgets.
 */
package com.raldato.allaboutus.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raldato.allaboutus.helpers.NotificationHelpers;
import com.raldato.allaboutus.models.ImportantDate;
import com.raldato.allaboutus.models.NotificationType;
import com.raldato.allaboutus.ui.widgets.BaseWidgetProvider;

/**
 * This Class received Alarm broadcasts.
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * This method dissect alarmed NotificationType
     *
     * @param context Application context.
     * @param intent  Received intent.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // The intent must carry extras, since containsKey is called on them directly.
        if (intent.getExtras().containsKey("NOTIFICATION_TYPE")) {
            NotificationType notificationType = (NotificationType) intent.getExtras().get("NOTIFICATION_TYPE");

            // Any other NotificationType value is received and dropped without action.
            if (notificationType == NotificationType.YEARLY) {
                ImportantDate importantDate = (ImportantDate) intent.getExtras().get("IMPORTANT_DATE");
                NotificationHelpers.showYearlyNotification(context, importantDate);
            }
        } else if(intent.getExtras().containsKey("ALARM_TYPE")) {
            BaseWidgetProvider.updateWidgets(context);
        }
    }
}
