/*
 * Parses, shifts and formats dates using SimpleDateFormat patterns that the caller supplies, with
 * a new formatter built on each call. The methods react differently to text they cannot parse:
 * addHour returns null, changeHour returns an empty string, and both string-source formattedDate
 * overloads substitute the current moment.
 */
package kr.co.callalin.mdev.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class NXDateUtil {

    /**
     * Parses date with format and moves it by hour hours through the calendar, so a negative hour
     * moves it back. For example, 23:30 parsed with "HH:mm" plus 2 lands at 01:30 on the next day.
     */
    public static Date addHour (String date, String format, int hour) {
        Date resultDate = null;
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        SimpleDateFormat formatter = null;
        try {
            formatter = new SimpleDateFormat(format);
            cal.setTime(formatter.parse(date));
            cal.add(Calendar.HOUR_OF_DAY, hour);
            resultDate = cal.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return resultDate;
    }

    /**
     * Does the same shift as addHour, then formats the result with the same pattern, so fields
     * missing from the pattern are dropped. For example, "23" with pattern "HH" plus 2 gives "01".
     */
    public static String changeHour (String date, String format, int hour) {
        String returnVal = "";
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        SimpleDateFormat formatter = null;
        try {
            formatter = new SimpleDateFormat(format);
            cal.setTime(formatter.parse(date));
            cal.add(Calendar.HOUR_OF_DAY, hour);
            returnVal = formatter.format(cal.getTime());

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return returnVal;
    }

    /**
     * Reformats mDate from srcFormat to dstFormat. Unparsable text quietly becomes the current
     * moment rather than an error.
     */
    public static String formattedDate(final String mDate, final String srcFormat, final String dstFormat) {
		SimpleDateFormat srcFormatter = new SimpleDateFormat(srcFormat);
		SimpleDateFormat dstFormatter = new SimpleDateFormat(dstFormat);
		Date date = null;
		try {
			date = srcFormatter.parse(mDate);
		} catch (ParseException e) {
			date = new Date();
		}
		String formattedDate = dstFormatter.format(date);
		return formattedDate;
	}

	public static String formattedDate(String mDate, String srcFormat,
			String dstFormat, Locale locale) {
		SimpleDateFormat srcFormatter = new SimpleDateFormat(srcFormat);
		// Only the output side uses locale, for names such as months and weekdays. Parsing still
		// follows the default locale.
		SimpleDateFormat dstFormatter = new SimpleDateFormat(dstFormat, locale);
		Date date = null;
		try {
			date = srcFormatter.parse(mDate);
		} catch (ParseException e) {
			date = new Date();
		}
		String formattedDate = dstFormatter.format(date);
		return formattedDate;
	}

	public static String formattedDate(Date date, String dstFormat) {
		// Returns an empty string instead of formatting when there is no date or when
		// NXStringUtil.isNull rejects the pattern.
		if (date == null || NXStringUtil.isNull(dstFormat)) {
			return "";
		}
		SimpleDateFormat dstFormatter = new SimpleDateFormat(dstFormat);
		String formattedDate = dstFormatter.format(date);
		return formattedDate;
	}

	public static String getCurrentTimeFormat(String format) {
		
		String time = "";
		SimpleDateFormat formatter;
		long timemilis = System.currentTimeMillis();
		
		Date resulDate = new Date(timemilis);
		formatter = new SimpleDateFormat(format);
		time = formatter.format(resulDate);
		
		return time;
	}
	
	/**
	 * Gives the same kind of result as getCurrentTimeFormat, but reads the current moment from a
	 * default Calendar.
	 */
	public static String getTodayDateString(String format) {

		String today = "";
		SimpleDateFormat formatter;
		Calendar todayCal = Calendar.getInstance();	
		
    	Date date = todayCal.getTime();
    	formatter = new SimpleDateFormat(format);			
    	today = formatter.format(date);
    	
	    return today;
	}
	
}
