/*
 * Looks up a named classpath resource through this class's loader, returning its URL, or null when
 * no such resource exists.
 */
package cn.org.zx.common.utility;

import java.net.URL;

/**
 * 
 * @描述：URL获取类 用来解决各种环境下的不同URL问题
 */
public class FileURL
{
	/**
	 * 
	 * 获取文件的URL
	 * 
	 * @param fileName 要找的文件名,必须在classpath下才行
	 */
	public URL getFileURL(String fileName)
	{
		ClassLoader loader = this.getClass().getClassLoader();
		URL fileUrl = loader.getResource(fileName);
		return fileUrl;
	}
}
