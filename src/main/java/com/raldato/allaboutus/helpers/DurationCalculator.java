package com.raldato.allaboutus.helpers;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;

/**
 * The time from the stored moment to now as whole years, then the remaining months, days, hours,
 * minutes and seconds. A month counts once its day of month and time of day are reached, so from
 * Jan 31 one month ends on the last day of February, and from Feb 29 a year ends on Mar 1.
 */
public class DurationCalculator {

    private static final ChronoUnit[] UNITS = {ChronoUnit.YEARS, ChronoUnit.MONTHS, ChronoUnit.DAYS, ChronoUnit.HOURS, ChronoUnit.MINUTES, ChronoUnit.SECONDS};

    private static long getDifference(Calendar currentDate, Calendar definiteDate, int unit) {
        LocalDateTime now = LocalDateTime.ofInstant(currentDate.toInstant(), currentDate.getTimeZone().toZoneId());
        LocalDateTime cursor = LocalDateTime.ofInstant(definiteDate.toInstant(), definiteDate.getTimeZone().toZoneId());
        long difference = 0;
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
