/*
 * Draws the same RemoteViews into every placed instance of this widget: both saved names, and the
 * whole days since the first stored date. The system's periodic onUpdate and the app's edits both
 * call updateWidgets, which rebuilds everything from shared preferences each time.
 */
package com.raldato.allaboutus.ui.widgets;

import android.appwidget.*;
import android.content.*;
import android.widget.*;

import com.dalrivo.rdalibrary.helpers.*;
import com.raldato.allaboutus.*;
import com.raldato.allaboutus.models.*;

import java.util.*;
import java.util.concurrent.*;

public class BaseWidgetProvider extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		updateWidgets(context);
	}

	public static void updateWidgets(Context context) {
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_base);
		views.setTextViewText(R.id.widget_textview_names, context.getString(R.string.widget_names,
				RDASharedHelpers.getString(context, "YOUR_NAME"), RDASharedHelpers.getString(context, "SWEETIE_NAME")));

		ArrayList<ImportantDate> importantDates = ImportantDate.getImportantDates(context);
		// With no dates the days text stays unset, so the layout's own text shows.
		if (!importantDates.isEmpty()) {
			// Index 0 is the earliest-added date. toDays truncates, so 2.9 days shows 2.
			long days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - importantDates.get(0).getDate());
			views.setTextViewText(R.id.widget_textview_days, context.getString(R.string.widget_days, days));
		}

		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		// Looking up every id for this provider lets the static call update all instances, even
		// outside onUpdate.
		appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(new ComponentName(context, BaseWidgetProvider.class)), views);
	}
}
