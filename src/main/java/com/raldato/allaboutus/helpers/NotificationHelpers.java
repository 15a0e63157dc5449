/*
 * Posts the app's notifications through one private show method that creates the channel, builds
 * an auto-cancelling notification and attaches an activity PendingIntent. Each public method picks
 * the id, title, text and target activity. The id doubles as the PendingIntent request code, so
 * notifications with the same id replace each other and share one PendingIntent whose extras
 * FLAG_UPDATE_CURRENT refreshes.
 */
package com.raldato.allaboutus.helpers;

import android.app.*;
import android.content.*;

import com.dalrivo.rdalibrary.helpers.*;
import com.raldato.allaboutus.*;
import com.raldato.allaboutus.models.*;
import com.raldato.allaboutus.ui.activities.*;

public class NotificationHelpers {

	public static void showYearlyNotification(Context context, ImportantDate importantDate) {
		// The id is the name's hashCode, so dates with equal names replace each other's
		// notification.
		show(context, importantDate.getName().hashCode(), importantDate.getName(), context.getString(R.string.notification_yearly),
				new Intent(context, CounterBitmapActivity.class).putExtra("IMPORTANT_DATE", importantDate));
	}

	public static void showComingSweetieMessageNotification(Context context) {
		// The text is built from the notification_coming_message string and the saved
		// SWEETIE_NAME, which reads empty when unset.
		show(context, 1, context.getString(R.string.app_name), context.getString(R.string.notification_coming_message, RDASharedHelpers.getString(context, "SWEETIE_NAME")),
				new Intent(context, MainActivity.class).putExtra("COMING_MESSAGE", true));
	}

	public static void showMessageNotification(Context context, String message) {
		show(context, 2, context.getString(R.string.app_name), message, new Intent(context, SplashActivity.class));
	}

	public static void showGoToMarketNotification(Context context, String message, String packageName) {
		// The tap opens SplashActivity carrying the package name as the PACKAGE_NAME extra.
		show(context, 3, context.getString(R.string.app_name), message, new Intent(context, SplashActivity.class).putExtra("PACKAGE_NAME", packageName));
	}

	private static void show(Context context, int id, String title, String text, Intent intent) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Creating a channel whose id already exists adds no duplicate, so it is safe to call
		// before every post.
		notificationManager.createNotificationChannel(new NotificationChannel("ALL_ABOUT_US", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
		// NEW_TASK lets the activity start from a non-activity context such as a receiver, and
		// FLAG_IMMUTABLE keeps the pending intent's contents fixed.
		notificationManager.notify(id, new Notification.Builder(context, "ALL_ABOUT_US")
				.setSmallIcon(R.drawable.icon_notification)
				.setContentTitle(title)
				.setContentText(text)
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, id, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
				.build());
	}
}
