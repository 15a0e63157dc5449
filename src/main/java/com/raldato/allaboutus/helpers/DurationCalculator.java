/*
 * Breaks the span between two Calendars into calendar units with java.time, and each getter
 * returns one component of that breakdown. Each Calendar is first turned into a local date-time in
 * its own time zone.
 */
package com.raldato.allaboutus.helpers;

import java.time.*;
import java.time.temporal.*;
import java.util.*;

/**
 * Whole years from the stored moment to now, then the months, days, hours, minutes and seconds
 * left. A month counts once its day and time are reached: Jan 31 to Mar 1 is 1 month and 1 day.
 */
public class DurationCalculator {

	/**
	 * Order matters: getDifference takes the units from largest to smallest, and the getters'
	 * indexes point into this array.
	 */
	private static final ChronoUnit[] UNITS = {ChronoUnit.YEARS, ChronoUnit.MONTHS, ChronoUnit.DAYS, ChronoUnit.HOURS, ChronoUnit.MINUTES, ChronoUnit.SECONDS};

	private static long getDifference(Calendar currentDate, Calendar definiteDate, int unit) {
		LocalDateTime now = LocalDateTime.ofInstant(currentDate.toInstant(), currentDate.getTimeZone().toZoneId());
		LocalDateTime cursor = LocalDateTime.ofInstant(definiteDate.toInstant(), definiteDate.getTimeZone().toZoneId());
		long difference = 0;
		// Each pass counts whole UNITS[i] from cursor to now and moves cursor forward by them, so
		// the last pass returns the remainder in the requested unit. For index 2, from 2020-01-15
		// 10:00 to 2023-03-20 08:00: 3 years reach 2023-01-15 10:00, 2 months reach 2023-03-15
		// 10:00, then 4 days, because the fifth day would end at 10:00.
		for (int i = 0; i <= unit; i++) {
			difference = cursor.until(now, UNITS[i]);
			cursor = cursor.plus(difference, UNITS[i]);
		}
		return difference;
	}

	public static long getYearDifference(Calendar currentDate, Calendar definiteDate) {
		return getDifference(currentDate, definiteDate, 0);
	}

	public static long getMonthDifference(Calendar currentDate, Calendar definiteDate) {
		return getDifference(currentDate, definiteDate, 1);
	}

	public static long getDayDifference(Calendar currentDate, Calendar definiteDate) {
		return getDifference(currentDate, definiteDate, 2);
	}

	public static long getHourDifference(Calendar currentDate, Calendar definiteDate) {
		return getDifference(currentDate, definiteDate, 3);
	}

	public static long getMinuteDifference(Calendar currentDate, Calendar definiteDate) {
		return getDifference(currentDate, definiteDate, 4);
	}

	public static long getSecondDifference(Calendar currentDate, Calendar definiteDate) {
		return getDifference(currentDate, definiteDate, 5);
	}
}
