/*
 * Reads the current time from a default Calendar in this JVM and returns it in one of three forms.
 * getServerTime picks the form from a type string: a Calendar, a java.sql.Timestamp through
 * DateUtils, or a java.util.Date. The public getters each pass a fixed type string and cast the
 * result. main prints each form.
 */
package cn.org.zx.common.commutils;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

public class DBTimeServer
{
	private static Object getServerTime(String timeType)//数据库服务器端时间工具
	{
		Calendar systime = null;

		systime = Calendar.getInstance();

		if ("calendar".equalsIgnoreCase(timeType))
		{
			return systime;
		}
		else if ("timestamp".equalsIgnoreCase(timeType))
		{
			return DateUtils.convUtilCalendarToSqlTimestamp(systime);
		}
		else
		{
			// Any other type string, including null, lands here and yields a java.util.Date.
			return systime.getTime();
		}
	}

	public static Timestamp getServerTimestamp()
	{
		return (Timestamp) getServerTime("timestamp");
	}

	public static Calendar getServerCalendar()
	{
		return (Calendar) getServerTime("calendar");
	}

	public static Date getServerDate()
	{
		return (Date) getServerTime(null);
	}

	public static void main(String[] args)
	{
		try
		{
			System.out.println(getServerDate());
			// Timestamp.toString gives yyyy-mm-dd hh:mm:ss.fffffffff, so these substrings join
			// year, month and day into yyyymmdd.
			System.out.println(getServerTimestamp().toString().substring(0, 4)
					+ getServerTimestamp().toString().substring(5, 7)
					+ getServerTimestamp().toString().substring(8, 10));
			System.out.println(getServerCalendar().toString());
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
