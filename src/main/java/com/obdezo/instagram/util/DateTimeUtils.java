/*
 * Formats timestamps for display and sorts them into relative buckets such as today, yesterday or
 * this week. getTimeAgo, isWeekAgo and getPostTimeDescriptionId accept seconds or milliseconds:
 * values below 10^12 are treated as seconds and multiplied by 1000. isCurrentMouth and isYesterday
 * use the value as milliseconds. All checks use the device's default time zone.
 */
package com.obdezo.instagram.util;

import android.text.format.DateUtils;
import android.text.format.Time;

import com.obdezo.instagram.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    public static String getTimeAgo(final long time) {
        long t = time;
        // Example: 1,500,000,000 is below 10^12, so it becomes 1,500,000,000,000 ms; a value
        // already in milliseconds is left as is.
        if (time < 1000000000000L) {
            t *= 1000;
        }

        // The pattern is chosen per branch: today's times show only hours and minutes after a
        // fixed Russian "today at" prefix, and older ones show the full date with the same quoted
        // word before the time.
        SimpleDateFormat formatter = new SimpleDateFormat("", Locale.getDefault());
        if (DateUtils.isToday(t)) {
            formatter.applyPattern("HH:mm");
            return "Сегодня в " + formatter.format(t);
        } else {
            formatter.applyPattern("dd.MM.yyyy 'в' HH:mm");
            return formatter.format(new Date(t));
        }
    }

    /**
     * True when the time falls in the current month or the one before it within the same calendar
     * year; Time.month is zero-based, and the input is taken as milliseconds.
     */
    public static boolean isCurrentMouth(final long time){
        Time t = new Time();
        t.set(time);
        int postMouth = t.month;
        int postYear = t.year;
        t.set(System.currentTimeMillis());

        return postYear==t.year&&(postMouth==t.month||postMouth==t.month-1);
    }

    /**
     * True only for the exact calendar day seven days before today, not for any day in the past
     * week. Example: on the 10th, a time on the 3rd matches and one on the 4th does not.
     */
    public static boolean isWeekAgo(final long time) {
            long t = time;
            if (time < 1000000000000L) {
                t *= 1000;
            }

        Calendar now = Calendar.getInstance();
        Calendar past = Calendar.getInstance();
        past.setTimeInMillis(t);

        now.add(Calendar.DAY_OF_MONTH, -7);

        return (now.get(Calendar.YEAR) == past.get(Calendar.YEAR)
                && now.get(Calendar.MONTH) == past.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) == past.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Calendar.add rolls over month and year, so on the first of a month the last day of the
     * previous month counts as yesterday.
     */
    public static boolean isYesterday(final long time) {
        Calendar now = Calendar.getInstance();
        Calendar past = Calendar.getInstance();
        past.setTimeInMillis(time);

        now.add(Calendar.DAY_OF_MONTH, -1);

        return (now.get(Calendar.YEAR) == past.get(Calendar.YEAR)
                && now.get(Calendar.MONTH) == past.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) == past.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Checks the buckets in order and returns the first match, or R.string.empty if none match.
     * Day buckets only compare day numbers within the same year and month. Example: on the 20th, a
     * post on the 15th passes 18 >= 15 and 13 <= 15 for this_week, and one on the 8th passes 12 >=
     * 8 and 6 <= 8 for last_week. A post exactly 14 days back fits both last_week and this_month,
     * and order makes it last_week.
     */
    public static int getPostTimeDescriptionId(final long postTimeInSeconds) {
        long postTime = postTimeInSeconds;
        if (postTimeInSeconds < 1000000000000L) {
            postTime *= 1000;
        }
        Calendar now = Calendar.getInstance();
        Calendar postTimeCalendar = Calendar.getInstance();
        postTimeCalendar.setTimeInMillis(postTime);

        if (now.get(Calendar.YEAR) == postTimeCalendar.get(Calendar.YEAR)
                && now.get(Calendar.MONTH) == postTimeCalendar.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) == postTimeCalendar.get(Calendar.DAY_OF_MONTH)) {
            return R.string.today;
        } else if (now.get(Calendar.YEAR) == postTimeCalendar.get(Calendar.YEAR)
                && now.get(Calendar.MONTH) == postTimeCalendar.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) - 1 == postTimeCalendar.get(Calendar.DAY_OF_MONTH)) {
            return R.string.yesterday;
        } else if (now.get(Calendar.YEAR) == postTimeCalendar.get(Calendar.YEAR)
                && now.get(Calendar.MONTH) == postTimeCalendar.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) - 2 >= postTimeCalendar.get(Calendar.DAY_OF_MONTH)
                && now.get(Calendar.DAY_OF_MONTH) - 7 <= postTimeCalendar.get(Calendar.DAY_OF_MONTH)) {
            return R.string.this_week;
        } else if (now.get(Calendar.YEAR) == postTimeCalendar.get(Calendar.YEAR)
                && now.get(Calendar.MONTH) == postTimeCalendar.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) - 8 >= postTimeCalendar.get(Calendar.DAY_OF_MONTH)
                && now.get(Calendar.DAY_OF_MONTH) - 14 <= postTimeCalendar.get(Calendar.DAY_OF_MONTH)) {
            return R.string.last_week;
        } else if (now.get(Calendar.YEAR) == postTimeCalendar.get(Calendar.YEAR)
                && now.get(Calendar.MONTH) == postTimeCalendar.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) - 14 >= postTimeCalendar.get(Calendar.DAY_OF_MONTH)
                && now.get(Calendar.DAY_OF_MONTH) - 30 <= postTimeCalendar.get(Calendar.DAY_OF_MONTH)) {
            return R.string.this_month;
        } else if (now.get(Calendar.YEAR) == postTimeCalendar.get(Calendar.YEAR)
                && now.get(Calendar.MONTH) - 1 == postTimeCalendar.get(Calendar.MONTH)) {
            // Any day of the previous month in the same year gives last_month.
            return R.string.last_month;
        } else if (now.get(Calendar.YEAR) == postTimeCalendar.get(Calendar.YEAR)
                && now.get(Calendar.YEAR) > postTimeCalendar.get(Calendar.MONTH)) {
            return R.string.this_year;
        }
        return R.string.empty;
    }
}
