/*
 * Streams one file, whose path is fixed at construction, to the HTTP response through its own
 * SmartUpload instance. Any failure becomes a SmartUploadException with a fixed message.
 */
package com.zx.jspsmart.upload;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 下载服务
 */
public class DownloadService {

	private String strFilePath;
	private String charset;// 字符集
	private SmartUpload download;

	public DownloadService(String strFilePath) {
		this.strFilePath = strFilePath;
		this.charset = "utf-8";
		this.download = new SmartUpload();
	}

	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	/**
	 * 下载文件，文件的路径名称由构造参数传入
	 * 
	 * @param request
	 * @param response
	 * @param servletcontext
	 * @throws SmartUploadException
	 */
	public void download(HttpServletRequest request, HttpServletResponse response, ServletContext servletcontext)
			throws SmartUploadException {
		try {
			// The charset is applied before initialize, so setCharset takes effect only when it is
			// called before download.
			this.download.setCharsetName(charset);
			this.download.initialize(servletcontext, request, response);
			this.download.setContentDisposition(null);
			// 下载文件
			this.download.downloadFile(this.strFilePath);
			// Closing the servlet output stream ends the response body after the transfer, and a
			// failure here also becomes the generic exception.
			response.getOutputStream().close();
		} catch (Exception ex) {
			// The caught exception is not attached as the cause, so callers see only this message.
			throw new SmartUploadException("download fail!");
		}
	}

}
