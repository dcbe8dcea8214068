/*
 * Static helpers for the working directory, regex search and null strings.
 */
package cn.org.zx.common.commutils;

import java.io.File;
import java.util.regex.Pattern;

public class CommMethod
{
	/**
	 * 工程目录（程序的工作目录），相对的上传路径都落在这里
	 */
	public static String getProjectDir()
	{
		return System.getProperty("user.dir") + File.separator;
	}

	public static boolean matcher(String regex, String str)
	{
		// find() accepts a match anywhere in str; anchor regex to require a full match.
		return Pattern.compile(regex).matcher(str).find();
	}

	public static String strDealNull(String str)
	{
		return str == null ? "" : str;
	}
}
