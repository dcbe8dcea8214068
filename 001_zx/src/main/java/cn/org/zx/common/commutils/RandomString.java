/*
 * Builds random digit strings from one shared Random.
 */
package cn.org.zx.common.commutils;

import java.util.Random;

public class RandomString
{
	private static Random random = new Random();

	public static String randomNumeric(int count)
	{
		StringBuffer sb = new StringBuffer();
		// One digit 0-9 per pass, so leading zeros occur; count <= 0 gives "".
		for (int i = 0; i < count; i++)
		{
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}
}
