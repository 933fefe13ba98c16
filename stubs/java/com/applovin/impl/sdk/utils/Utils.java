package com.applovin.impl.sdk.utils;

import java.text.DateFormat;
import java.util.Date;

/** Stand-in for the AppLovin SDK's date formatting: the date, with the time when asked. */
public class Utils {
    public static String getPrettyDate(long millis, boolean withTime) {
        DateFormat format = withTime
                ? DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
                : DateFormat.getDateInstance(DateFormat.MEDIUM);
        return format.format(new Date(millis));
    }
}
