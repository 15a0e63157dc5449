/*
 * On process start, registers the Parse subclasses and connects Parse with server settings from
 * string resources, bumps a launch counter, then schedules alarms. adjustNotificationsAndAlarms
 * also runs after a date is added. Each alarm reuses a fixed request code with
 * FLAG_UPDATE_CURRENT, so a rerun replaces the earlier alarms instead of adding more.
 */
package com.raldato.allaboutus;

import android.app.*;
import android.content.*;

import com.dalrivo.rdalibrary.helpers.*;
import com.parse.*;
import com.raldato.allaboutus.models.*;
import com.raldato.allaboutus.models.parse.*;
import com.raldato.allaboutus.receivers.*;

import java.util.*;

public class AllAboutUsApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		// Subclasses are registered before initialize, the order Parse expects.
		ParseObject.registerSubclass(LoveWordEN.class);
		ParseObject.registerSubclass(LoveWordTR.class);
		Parse.initialize(new Parse.Configuration.Builder(this)
				.applicationId(getString(R.string.parse_application_id))
				.clientKey(getString(R.string.parse_client_key))
				.server(getString(R.string.parse_server_url))
				.build());

		// The counter reads 0 when absent, so the first launch stores 1.
		RDASharedHelpers.putInt(this, "OPENING_COUNTER", RDASharedHelpers.getInt(this, "OPENING_COUNTER") + 1);
		adjustNotificationsAndAlarms(this);
	}

	public static void adjustNotificationsAndAlarms(Context context) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		ArrayList<ImportantDate> importantDates = ImportantDate.getImportantDates(context);
		int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

		// Date i uses request code i + 1, leaving 0 free for the daily alarm.
		for (int i = 0; i < importantDates.size(); i++) {
			Calendar now = Calendar.getInstance();
			Calendar anniversary = Calendar.getInstance();
			anniversary.setTimeInMillis(importantDates.get(i).getDate());
			// Moves the stored moment into this year, or next year if it has already passed: 10
			// March 09:00 checked on 1 June fires next 10 March, and checked on 1 February fires
			// this 10 March. Calendar is lenient, so 29 February becomes 1 March in non-leap
			// years.
			anniversary.set(Calendar.YEAR, now.get(Calendar.YEAR));
			if (anniversary.before(now)) {
				anniversary.add(Calendar.YEAR, 1);
			}
			Intent intent = new Intent(context, AlarmReceiver.class)
					.putExtra("NOTIFICATION_TYPE", NotificationType.YEARLY)
					.putExtra("IMPORTANT_DATE", importantDates.get(i));
			alarmManager.set(AlarmManager.RTC_WAKEUP, anniversary.getTimeInMillis(), PendingIntent.getBroadcast(context, i + 1, intent, flags));
		}

		Intent intent = new Intent(context, AlarmReceiver.class).putExtra("ALARM_TYPE", "DAILY");
		// The daily alarm first fires one day from now and repeats every day; RTC doesn't wake the
		// device, unlike the RTC_WAKEUP yearly alarms.
		alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(context, 0, intent, flags));
	}
}
