/*
 * Serializes a map to JSON, writing Date values as yyyy-MM-dd HH:mm:ss.
 */
package cn.org.zx.common.commutils;

import java.util.Map;

import com.google.gson.GsonBuilder;

public class Json
{
	public static String toJson(Map map)
	{
		return new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(map);
	}
}
