package com.dalrivo.rdalibrary.helpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RDADateHelpers {

    public static Calendar getCurrentCalendar() {
        return Calendar.getInstance();
    }

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
