/*
 * Removes the keywords listed in SQLKeyWord from an intercepted call's arguments. filte walks the
 * argument array and sends each String through filteStr and each Map through filteMap. It writes
 * each result back into the same array slot and leaves nulls and other types alone. filteStr
 * deletes every keyword regardless of case and repeats until a pass changes nothing.
 */
package cn.org.zx.common.aop;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.aopalliance.intercept.MethodInvocation;

public class SQLFilter
{
	public static void filte(MethodInvocation invocation)
	{
		Object[] arguments = null;
		int argumentLen = 0;
		String argumentClass = null;
		String str = null;
		Map map = null;
		
		arguments = invocation.getArguments();//获取所有方法参数
		argumentLen = arguments.length;
		for (int i = 0; i < argumentLen; i++)//进行对象参数过滤
		{
			if (arguments[i] != null)
			{
				argumentClass = arguments[i].getClass().getSimpleName();
				
				if (argumentClass.equals("String"))
				{
					str = (String) arguments[i];				
					arguments[i] = filteStr(str);
				}
				else if (argumentClass.endsWith("Map"))
				{
					// Any class whose simple name ends in Map matches, for example HashMap or
					// TreeMap. The slot then receives a new HashMap, so any key order is lost.
					map = (Map) arguments[i];
					arguments[i] = filteMap(map);
				}
			}
		}
	}

	private static String filteStr(String str)
	{
		SQLKeyWord[] keywords = SQLKeyWord.values();
		int keywordNum = keywords.length;
		String strFilted = str;

		for (int i = 0; i < keywordNum; i++)
		{
			strFilted = strFilted.replaceAll("(?i)" + keywords[i], "");//过滤时不分大小写
		}
		// Recursion catches keywords that a removal joins together: deldeleteete becomes delete
		// after one pass and empty after the next. For the map value in Main, the passes give ",,,
		// seleCt   into".
		return strFilted.equals(str) ? str : filteStr(strFilted);//去掉关键字后又拼出的关键字再过滤
	}

	private static Map filteMap(Map map)
	{
		Map mapReturn = new HashMap();
		Set keyset = map.keySet();
		Iterator keyiter = keyset.iterator();
		String strKey = null;
		Object objValue = null;
		String strValue = null;
		String[] strValues = null;
		String strClassType = null;

		while (keyiter.hasNext())
		{
			// Keys must be Strings; any other key type fails this cast with ClassCastException.
			strKey = (String) keyiter.next();
			objValue = map.get(strKey);//防止对象类型的参数值被过滤
			strValue = "";

			if (objValue != null)
			{
				strClassType = objValue.getClass().getSimpleName();

				if (strClassType.equals("String"))
				{
					strValue = (String) objValue;
					objValue = filteStr(strValue);
				}
				else if (strClassType.equals("String[]"))
				{
					// The String[] is filtered in place, so the array held by the caller's map
					// changes as well.
					strValues = (String[]) objValue;

					for (int i = 0; i < strValues.length; i++)
					{
						strValue = strValues[i];
						strValues[i] = filteStr(strValue);
					}
					objValue = strValues;
				}
			}
			mapReturn.put(strKey, objValue);
		}

		return mapReturn;
	}
}
