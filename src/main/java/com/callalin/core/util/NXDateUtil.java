/*
 * Reformats, formats and shifts date strings using SimpleDateFormat patterns supplied by the
 * caller. Every call builds fresh formatter instances, so no formatter state is shared between
 * calls or threads. Parse failures are handled differently per method: the reformatting methods
 * fall back to the current time, changeHour returns an empty string and addHour returns null.
 */
package com.callalin.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 날짜, 시간에 대한 유틸 클래스.
 */
public class NXDateUtil {
    /**
     * Parses inDate with inFormat and writes it with outFormat, e.g. "23:05" from "HH:mm" to
     * "hh:mm a" becomes "11:05 PM" under an English default locale; unparsable input silently
     * formats the current time instead.
     */
    public static String formattedDate(String inDate, String inFormat, String outFormat) {
        SimpleDateFormat fin = new SimpleDateFormat(inFormat);
        SimpleDateFormat fout = new SimpleDateFormat(outFormat);
        Date date;
        try {
            date = fin.parse(inDate);
        } catch (ParseException e) {
            date = new Date();
        }
        return fout.format(date);
    }

    public static String formattedDate(String inDate, String inFormat, String outFormat, Locale locale) {
        SimpleDateFormat fin = new SimpleDateFormat(inFormat);
        // Only the output uses the given locale; parsing still uses the default locale, which
        // matters for patterns containing month or day names.
        SimpleDateFormat fout = new SimpleDateFormat(outFormat, locale);
        Date date;
        try {
            date = fin.parse(inDate);
        } catch (ParseException e) {
            date = new Date();
        }
        return fout.format(date);
    }

    public static String formattedDate(Date inDate, String format) {

        // Returns an empty string instead of throwing when the date is null or
        // NXStringUtil.isNull(format) is true.
        if (inDate == null || NXStringUtil.isNull(format)) {
            return "";
        }

        SimpleDateFormat fout = new SimpleDateFormat(format);
        return fout.format(inDate);
    }

    public static String getTodayDateString(String format) {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat smf = new SimpleDateFormat(format);
        return smf.format(date);
    }

    /**
     * 현재 시간을 지정된 시간 포맷으로 얻어온다.
     *
     * @param dateFormat
     *            SimpleDateFormat이 적용된 시간 포맷.(ex. yyyy/MM/dd aa hh:mm:ss zzzz)
     *
     * @return 매개변수로 전달된 시간 포맷이 적용된 현재 시간
     */
    public static String getCurrentTimeFormat(String dateFormat) {
        long timeStamp = System.currentTimeMillis();
        Date date = new Date(timeStamp);
        SimpleDateFormat dataFormat = new SimpleDateFormat(dateFormat);
        return dataFormat.format(date);
    }

    public static String changeHour(String dateString, String dateFormat, int diff) {

        String result = "";
        // The calendar runs in UTC. With no input string, the current time is formatted and parsed
        // in UTC before shifting; a given string is parsed and formatted in the default time zone,
        // so "23:00" with "HH:mm" and diff 2 yields "01:00".
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        Calendar calendar = Calendar.getInstance(timeZone);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        if (NXStringUtil.isNull(dateString)) {
            simpleDateFormat.setTimeZone(timeZone);
            dateString = simpleDateFormat.format(calendar.getTime());
        }

        try {
            Date curDate = simpleDateFormat.parse(dateString);
            calendar.setTime(curDate);
            calendar.add(Calendar.HOUR_OF_DAY, diff);
            result = simpleDateFormat.format(calendar.getTime());
        } catch (ParseException e) {
            // On a parse error the stack trace is printed and the initial empty result is
            // returned.
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Like changeHour but returns the shifted Date, parsed in the default time zone; a negative
     * diff moves back in time, and a parse error yields null.
     */
    public static Date addHour(String dateString, String dateFormat, int diff) {

        Date resultDate = null;
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);

        try {
            Date curDate = simpleDateFormat.parse(dateString);
            calendar.setTime(curDate);
            calendar.add(Calendar.HOUR_OF_DAY, diff);
            resultDate = calendar.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return resultDate;
    }
}
