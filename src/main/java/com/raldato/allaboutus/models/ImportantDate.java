/*
 * A named moment in epoch milliseconds, Serializable so it can travel in intent extras. The whole
 * list is kept as one JSON array string under IMPORTANT_DATES in shared preferences. Reads rebuild
 * objects from that array, and adding reads, appends and writes the whole string back.
 */
package com.raldato.allaboutus.models;

import android.content.*;

import com.dalrivo.rdalibrary.helpers.*;

import org.json.*;

import java.io.*;
import java.util.*;

public class ImportantDate implements Serializable {

	private final String name;
	private final long date;

	public ImportantDate(String name, long date) {
		this.name = name;
		this.date = date;
	}

	public String getName() {
		return name;
	}

	public long getDate() {
		return date;
	}

	private static JSONArray getSavedArray(Context context) {
		try {
			// Corrupt saved text also lands in the catch and reads as an empty list.
			return new JSONArray(RDASharedHelpers.getString(context, "IMPORTANT_DATES"));
		} catch (JSONException e) {
			// Nothing saved yet.
			return new JSONArray();
		}
	}

	public static ArrayList<ImportantDate> getImportantDates(Context context) {
		JSONArray array = getSavedArray(context);
		ArrayList<ImportantDate> importantDates = new ArrayList<ImportantDate>();
		for (int i = 0; i < array.length(); i++) {
			// Entries are expected to be objects; a missing name or date reads as empty string and
			// 0.
			JSONObject object = array.optJSONObject(i);
			importantDates.add(new ImportantDate(object.optString("name"), object.optLong("date")));
		}
		return importantDates;
	}

	public static void addImportantDate(Context context, ImportantDate importantDate) throws JSONException {
		JSONArray array = getSavedArray(context);
		// New dates go at the end with no duplicate check, so list position is insertion order,
		// which LetsCountFragment's rows and the widget's first date rely on.
		array.put(new JSONObject().put("name", importantDate.getName()).put("date", importantDate.getDate()));
		RDASharedHelpers.putString(context, "IMPORTANT_DATES", array.toString());
	}
}
