/*
 * Ordered list of uploaded files, filled by code in this package.
 */
package com.zx.jspsmart.upload;

import java.util.ArrayList;
import java.util.List;

/**
 * 已上传的文件
 */
public class SmartFiles {

	List<SmartFile> files = new ArrayList<SmartFile>();

	public SmartFile getFile(int index) {
		// Throws IndexOutOfBoundsException outside 0 to size-1.
		return this.files.get(index);
	}
}
