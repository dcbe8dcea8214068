/*
 * Ensures a directory exists, creating missing parents; false only if it is absent and mkdirs
 * fails.
 */
package cn.org.zx.common.commutils;

import java.io.File;

public class FileManage
{
	/**
	 * 目录不存在时创建，目录存在返回true
	 */
	public static boolean getCreateDirectory(String parent, String dir)
	{
		File file = new File(parent, dir);
		return file.isDirectory() || file.mkdirs();
	}
}
