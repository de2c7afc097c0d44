package com.vallafen.user.common.commonutil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times are epoch milliseconds, shown in the device's time zone.
 */
public class TimeUtil {

    public static final String dateFormat = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatYMDHM = "yyyy-MM-dd HH:mm";
    public static final String dateFormatMDHM = "MM-dd HH:mm";
    public static final String dateFormatHMS = "HH:mm:ss";
    public static final String dateFormatYMDofChinese = "yyyy年MM月dd日";
    public static final String dateFormatYMDHMofChinese = "yyyy年MM月dd日 HH:mm";
    public static final String dateFormatMDofChinese = "MM月dd日";

    public static String formatData(String format, long millis) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(millis));
    }

    public static String getStringByFormat(long millis, String format) {
        return formatData(format, millis);
    }

    /**
     * date moved by offset units of calendarField (a Calendar field such as Calendar.DATE).
     */
    public static String getStringByOffset(Date date, String format, int calendarField, int offset) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(calendarField, offset);
        return new SimpleDateFormat(format, Locale.getDefault()).format(c.getTime());
    }

    /**
     * "刚刚" under a minute, "n分钟前" under an hour, "n小时前" earlier today, "昨天" for yesterday,
     * else the date.
     */
    public static String getfriendlyTime(long millis) {
        long now = System.currentTimeMillis();
        long diff = now - millis;
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long startOfToday = today.getTimeInMillis();
        if (millis >= startOfToday) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        today.add(Calendar.DATE, -1);
        if (millis >= today.getTimeInMillis()) {
            return "昨天";
        }
        return formatData(dateFormatYMD, millis);
    }

    /**
     * The date days from now, as yyyy-MM-dd.
     */
    public static String getNextDay(int days) {
        return getStringByOffset(new Date(), dateFormatYMD, Calendar.DATE, days);
    }

    /**
     * The time minutes from now, as HH:mm.
     */
    public static String getNextMinu(int minutes) {
        return getStringByOffset(new Date(), "HH:mm", Calendar.MINUTE, minutes);
    }
}
