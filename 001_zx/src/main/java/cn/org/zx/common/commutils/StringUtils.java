/*
 * Null-tolerant conversion of values to strings.
 */
package cn.org.zx.common.commutils;

public class StringUtils
{
	/**
	 * 取值转字符串：null为""，请求参数数组以逗号连接
	 */
	public static String toString(Object obj)
	{
		if (obj == null)
		{
			return "";
		}
		if (obj instanceof String[])
		{
			// e.g. {"a","b"} becomes "a,b"; a null element appears as "null".
			return String.join(",", (String[]) obj);
		}
		return obj.toString();
	}
}
