/*
 * Lets the user add named dates and lists each one with the years, months and days since it. A
 * valid add stores the date, then reschedules alarms, refreshes widgets and rebuilds the list, in
 * that order; a rejected add only shows a toast. Tapping a row opens CounterBitmapActivity for
 * that date.
 */
package com.raldato.allaboutus.ui.fragment;

import android.content.*;
import android.view.*;
import android.widget.*;

import com.dalrivo.rdalibrary.helpers.*;
import com.raldato.allaboutus.*;
import com.raldato.allaboutus.helpers.*;
import com.raldato.allaboutus.models.*;
import com.raldato.allaboutus.ui.activities.*;
import com.raldato.allaboutus.ui.widgets.*;

import java.text.*;
import java.util.*;

public class LetsCountFragment extends AbstractFragment {

	private ListView importantDatesListView;

	public LetsCountFragment() {
		super(R.layout.fragment_lets_count, R.string.lets_count_title, R.array.lets_count_info);
	}

	@Override
	protected void initViews(View view) {
		final EditText nameEditText = (EditText) view.findViewById(R.id.lets_count_edittext_name);
		final EditText dateEditText = (EditText) view.findViewById(R.id.lets_count_edittext_date);
		// Kept in a field because setList rebuilds this list after each add.
		importantDatesListView = (ListView) view.findViewById(R.id.lets_count_listview_dates);

		view.findViewById(R.id.lets_count_button_add).setOnClickListener(v -> addImportantDate(nameEditText.getText().toString().trim(), dateEditText.getText().toString()));
		// The position maps to the right date because setList builds rows in the same stored
		// order; the list is read again when the row is tapped.
		importantDatesListView.setOnItemClickListener((parent, v, position, id) -> startActivity(new Intent(getActivity(), CounterBitmapActivity.class)
				.putExtra("IMPORTANT_DATE", ImportantDate.getImportantDates(getActivity()).get(position))));
		setList();
	}

	private void setList() {
		ArrayList<String> rows = new ArrayList<String>();
		// One shared now makes all three counts describe the same instant.
		Calendar now = RDADateHelpers.getCurrentCalendar();
		for (ImportantDate importantDate : ImportantDate.getImportantDates(getActivity())) {
			Calendar date = Calendar.getInstance();
			date.setTimeInMillis(importantDate.getDate());
			// Each getter redoes the breakdown; for a date 1 year, 2 months and 5 days ago, the
			// row gets 1, 2 and 5.
			rows.add(getString(R.string.lets_count_row, importantDate.getName(), DurationCalculator.getYearDifference(now, date),
					DurationCalculator.getMonthDifference(now, date), DurationCalculator.getDayDifference(now, date)));
		}
		importantDatesListView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows));
	}

	private void addImportantDate(String name, String date) {
		// Accepts input such as 14.02.2019 20:30 in the device time zone; with leniency off,
		// 31.02.2019 10:00 is rejected instead of rolling into March.
		SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
		format.setLenient(false);
		try {
			if (name.isEmpty()) {
				// Throwing for an empty name sends it down the same toast path as a bad date or a
				// storage failure.
				throw new IllegalArgumentException();
			}
			ImportantDate.addImportantDate(getActivity(), new ImportantDate(name, format.parse(date).getTime()));
		} catch (Exception e) {
			Toast.makeText(getActivity(), R.string.lets_count_refused, Toast.LENGTH_SHORT).show();
			// Returning here skips alarms, widgets and the list refresh when nothing was saved.
			return;
		}
		AllAboutUsApplication.adjustNotificationsAndAlarms(getActivity());
		BaseWidgetProvider.updateWidgets(getActivity());
		setList();
	}
}
