/*
 * Static helpers turn year-month-day strings or fields into epoch milliseconds, and read calendar
 * fields or a locale date string back out of milliseconds, all in the default time zone.
 * formatDate and the field getters share one static GregorianCalendar: they set its time and then
 * read it, so they must not run on two threads at once. toMillis, currentMillis and the day-offset
 * methods build a fresh calendar on every call.
 */
package com.garlevan.meiyue.utils;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateUtils {
	private static GregorianCalendar calendar = new GregorianCalendar();

	/**
	 * Expects "year-month-day" with a 1-based month, so parts 3 and 5 become month index 2 and day
	 * 5 at local midnight. Fewer than three parts throw ArrayIndexOutOfBoundsException;
	 * non-numeric parts throw NumberFormatException.
	 */
	public static long parseDate(String date) {
		String[] ymd = date.split("-");
		return parseYmdToMillis(ymd[0], ymd[1], ymd[2]);
	}

	/**
	 * monthOfYear is 0-based here, as in Calendar. The calendar is lenient, so month 12 rolls over
	 * to January of the next year.
	 */
	public static long toMillis(int year, int monthOfYear, int dayOfMonth) {
		return new GregorianCalendar(year, monthOfYear, dayOfMonth)
				.getTimeInMillis();
	}

	/**
	 * monthOfYear is written as in a date, 1-based (1 = January).
	 */
	public static long parseYmdToMillis(String year, String monthOfYear,
			String dayOfMonth) {
		return toMillis(Integer.parseInt(year), Integer.parseInt(monthOfYear) - 1,
				Integer.parseInt(dayOfMonth));
	}

	public static long currentMillis() {
		return new GregorianCalendar().getTimeInMillis();
	}

	/**
	 * Subtracts whole 24-hour spans, not calendar days, so across a daylight-saving change the
	 * local clock time shifts by an hour.
	 */
	public static long daysAgoMillis(int days) {
		return new GregorianCalendar().getTimeInMillis() - (86400000L * days);
	}

	public static long daysLaterMillis(int days) {
		return new GregorianCalendar().getTimeInMillis() + (86400000L * days);
	}

	/**
	 * Uses the default locale's default (medium) date style.
	 */
	public static String formatDate(long millis) {
		calendar.setTimeInMillis(millis);
		return DateFormat.getDateInstance().format(
				calendar.getTime());
	}

	public static int getYear(long millis) {
		calendar.setTimeInMillis(millis);
		return calendar.get(Calendar.YEAR);
	}

	/**
	 * The result is 0-based (0 = January), unlike the 1-based month that parseYmdToMillis accepts.
	 */
	public static int getMonth(long millis) {
		calendar.setTimeInMillis(millis);
		return calendar.get(Calendar.MONTH);
	}

	public static int getDayOfMonth(long millis) {
		calendar.setTimeInMillis(millis);
		return calendar.get(Calendar.DATE);
	}

	/**
	 * Calendar numbering: 1 = Sunday through 7 = Saturday.
	 */
	public static int getDayOfWeek(long millis) {
		calendar.setTimeInMillis(millis);
		return calendar.get(Calendar.DAY_OF_WEEK);
	}

	public static int getHourOfDay(long millis) {
		calendar.setTimeInMillis(millis);
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	public static int getMinute(long millis) {
		calendar.setTimeInMillis(millis);
		return calendar.get(Calendar.MINUTE);
	}

	public static int getSecond(long millis) {
		calendar.setTimeInMillis(millis);
		return calendar.get(Calendar.SECOND);
	}

	public static String getToday() {
		return formatDate(currentMillis());
	}

	public static String getTomorrow() {
		return formatDate(currentMillis() + 86400000L);
	}

	public static String getDayAfterTomorrow() {
		return formatDate(currentMillis() + 86400000L
				+ 86400000L);
	}
}
