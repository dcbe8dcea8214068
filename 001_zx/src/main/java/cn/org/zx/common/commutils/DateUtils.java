/*
 * Converts a Calendar to a JDBC Timestamp at the same instant.
 */
package cn.org.zx.common.commutils;

import java.sql.Timestamp;
import java.util.Calendar;

public class DateUtils
{
	public static Timestamp convUtilCalendarToSqlTimestamp(Calendar calendar)
	{
		return new Timestamp(calendar.getTimeInMillis());
	}
}
