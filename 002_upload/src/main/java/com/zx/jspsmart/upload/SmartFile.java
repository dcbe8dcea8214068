/*
 * Wraps one uploaded FileItem together with the name it was saved under.
 */
package com.zx.jspsmart.upload;

import org.apache.commons.fileupload.FileItem;

/**
 * 一个已上传的文件
 */
public class SmartFile {

	FileItem item;
	/**
	 * Null until assigned, since the constructor sets only the item.
	 */
	String saveName; // save后的文件名

	SmartFile(FileItem item) {
		this.item = item;
	}

	/**
	 * 客户端传来的文件名
	 */
	public String getFileName() {
		return this.item.getName();
	}

	public String getSaveName() {
		return this.saveName;
	}
}
