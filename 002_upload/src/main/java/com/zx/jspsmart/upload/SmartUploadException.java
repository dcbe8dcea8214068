/*
 * A checked exception with a message only, thrown by the download code in this package.
 */
package com.zx.jspsmart.upload;

/**
 * 继承于Exception的自定义异常类。
 */
public class SmartUploadException extends Exception {

	SmartUploadException(String s) {
		super(s);
	}
}
