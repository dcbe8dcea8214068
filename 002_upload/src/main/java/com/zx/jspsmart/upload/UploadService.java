/*
 * Receives a multipart upload through a SmartUpload component, limits it to the configured
 * extensions and total size, and saves the files under one directory. Two entry points exist: one
 * takes the request, response and servlet context, and the other takes a JSP page context. Both
 * configure the same shared component in the same order and report success as a boolean. After a
 * call, getRequest and getFiles read the parsed fields and files from that same component.
 */
package com.zx.jspsmart.upload;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * 上传服务 实现了文件的上传和返回
 */
public class UploadService {

	private String strFileType; // 允许上传文件的类型
	private String strFilePath; // 保存上传文件的路径
	private String charset;// 字符集
	/**
	 * The constructor sets this to 10000000, and it reaches the component only inside upload, so
	 * it must be changed before upload is called.
	 */
	private long totalMaxFileSize;// 上传文件的大小限制
	private SmartUpload upload; // 上传组件

	public UploadService(String strFileType, String strFilePath) {
		this.strFileType = strFileType;
		this.strFilePath = strFilePath;
		this.charset = "utf-8";
		this.totalMaxFileSize = 10000000;
		this.upload = new SmartUpload();
	}

	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public void setTotalMaxFileSize(long totalMaxFileSize) {
		this.totalMaxFileSize = totalMaxFileSize;
	}

	public long getTotalMaxFileSize() {
		return totalMaxFileSize;
	}
	/**
	 * 上传文件：
	 * 
	 * @param request
	 * @param response
	 * @param servletcontext
	 * @return
	 */
	public boolean upload(HttpServletRequest request, HttpServletResponse response, ServletContext servletcontext) {
		boolean bReturn = true; // 记录上传的返回值：true为上传成功，为false则失败

		try {
			// 上传初始化
			this.upload.initialize(servletcontext, request, response);
			// 设定上传限制
			this.upload.setAllowedFilesList(this.strFileType);// 设定允许上传的文件（通过扩展名限制）
			this.upload.setTotalMaxFileSize(this.totalMaxFileSize);// 设定允许上传文件的大小
			this.upload.setCharsetName(this.charset);
			// 上传文件
			this.upload.upload();
			// 将上传文件保存到一个目录
			this.upload.save(this.strFilePath);
		} catch (Exception ex) {
			// An exception from initialization, the limits, parsing or saving all land here, so
			// false does not say which step failed.
			bReturn = false;
		}

		return bReturn;
	}

	/**
	 * 上传文件：
	 * 
	 * @param pagecontext
	 * @return
	 */
	public boolean upload(PageContext pagecontext) {
		boolean bReturn = true; // 记录上传的返回值：true为上传成功，为false则失败

		try {
			// 上传初始化
			this.upload.initialize(pagecontext);
			// 设定上传限制
			this.upload.setAllowedFilesList(this.strFileType);// 设定允许上传的文件（通过扩展名限制）
			this.upload.setTotalMaxFileSize(this.totalMaxFileSize);// 设定允许上传文件的大小
			this.upload.setCharsetName(this.charset);
			// 上传文件
			this.upload.upload();
			// 将上传文件保存到一个目录
			this.upload.save(this.strFilePath);
		} catch (Exception ex) {
			bReturn = false;
		}

		return bReturn;
	}

	public SmartRequest getRequest() {
		return this.upload.getRequest();
	}

	public SmartFiles getFiles() {
		return this.upload.getFiles();
	}

}
