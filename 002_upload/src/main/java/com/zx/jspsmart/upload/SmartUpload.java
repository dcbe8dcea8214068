/*
 * Wraps Commons FileUpload behind the older SmartUpload calls. initialize stores the request and
 * response, and the setters set allowed extensions, the total size cap, the charset and the
 * disposition prefix. upload then parses the request, putting form fields into SmartRequest and
 * file parts into SmartFiles. save writes those files under fresh names, and downloadFile streams
 * a file back. Calls must follow that order, and upload must finish before save, getRequest or
 * getFiles are used.
 */
package com.zx.jspsmart.upload;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

/**
 * 小型上传组件：解析multipart请求，保存与下载文件
 */
public class SmartUpload {

	private HttpServletRequest request;
	private HttpServletResponse response;
	/**
	 * When null, every extension is accepted. Matching is exact and case-sensitive, and the list
	 * is split on commas without trimming.
	 */
	private List<String> allowedFiles; // 允许上传的扩展名
	/**
	 * This value is passed to setSizeMax, where -1 means no limit. A larger body makes parsing
	 * fail, which upload reports as a SmartUploadException.
	 */
	private long totalMaxFileSize = -1; // -1为不限制
	/**
	 * The charset decodes part headers and form field values, and URL-encodes the name in
	 * downloadFile.
	 */
	private String charsetName = "utf-8";
	private String contentDisposition;
	private SmartFiles files = new SmartFiles();
	private SmartRequest smartRequest = new SmartRequest();
	private Random random = new Random();

	public void initialize(ServletContext application, HttpServletRequest request, HttpServletResponse response) {
		this.request = request;
		this.response = response;
	}

	public void initialize(PageContext pagecontext) {
		initialize(pagecontext.getServletContext(), (HttpServletRequest) pagecontext.getRequest(),
				(HttpServletResponse) pagecontext.getResponse());
	}

	public void setAllowedFilesList(String strFileTypes) {
		this.allowedFiles = Arrays.asList(strFileTypes.split(","));
	}

	public void setTotalMaxFileSize(long totalMaxFileSize) {
		this.totalMaxFileSize = totalMaxFileSize;
	}

	public void setCharsetName(String charsetName) {
		this.charsetName = charsetName;
	}

	public void setContentDisposition(String contentDisposition) {
		this.contentDisposition = contentDisposition;
	}

	/**
	 * 解析请求：表单字段放入SmartRequest，文件放入SmartFiles；扩展名不允许或超过总大小时抛出异常
	 */
	public void upload() throws SmartUploadException, IOException {
		ServletFileUpload fileupload = new ServletFileUpload(new DiskFileItemFactory());
		fileupload.setSizeMax(this.totalMaxFileSize);
		fileupload.setHeaderEncoding(this.charsetName);
		List<FileItem> items;
		try {
			items = fileupload.parseRequest(this.request);
		} catch (FileUploadException e) {
			// Only the message of the parse failure is carried into the SmartUploadException.
			throw new SmartUploadException(e.getMessage());
		}
		for (FileItem item : items) {
			if (item.isFormField()) {
				this.smartRequest.parameters.put(item.getFieldName(), item.getString(this.charsetName));
			} else if (!"".equals(item.getName())) {
				// The extension is the text after the last dot, so "a.tar.gz" gives "gz". A name
				// with no dot is refused separately by the indexOf check, because substring would
				// return the whole name.
				String strExt = item.getName().substring(item.getName().lastIndexOf('.') + 1);
				if (this.allowedFiles != null && (item.getName().indexOf('.') < 0 || !this.allowedFiles.contains(strExt))) {
					throw new SmartUploadException("file type not allowed: " + item.getName());
				}
				this.files.files.add(new SmartFile(item));
			}
		}
	}

	/**
	 * 将上传的文件（目录不存在时创建）以新的唯一名称（毫秒_两位随机数.扩展名）保存到目录
	 */
	public void save(String strFolder) throws SmartUploadException {
		new File(strFolder).mkdirs();
		for (SmartFile file : this.files.files) {
			String strName = file.getFileName();
			// Names are regenerated until none exists in the folder. For example, a.csv saved at
			// millisecond M with random 7 becomes "M_07.csv".
			do {
				file.saveName = System.currentTimeMillis() + "_" + String.format("%02d", this.random.nextInt(100))
						+ (strName.indexOf('.') < 0 ? "" : strName.substring(strName.lastIndexOf('.')));
			} while (new File(strFolder, file.saveName).exists());
			try {
				file.item.write(new File(strFolder, file.saveName));
			} catch (Exception e) {
				// Any write failure stops the loop, so files later in the list are not saved.
				throw new SmartUploadException("save fail: " + e.getMessage());
			}
		}
	}

	public SmartRequest getRequest() {
		return this.smartRequest;
	}

	public SmartFiles getFiles() {
		return this.files;
	}

	/**
	 * 以附件方式发送文件
	 */
	public void downloadFile(String strPath) throws IOException {
		File file = new File(strPath);
		this.response.setContentType("application/x-msdownload");
		// With no prefix set, the header reads "attachment; filename=" followed by the name. The
		// name is URL-encoded in the charset, so a space becomes '+'.
		this.response.setHeader("Content-Disposition", (this.contentDisposition == null ? "attachment;"
				: this.contentDisposition) + " filename=" + URLEncoder.encode(file.getName(), this.charsetName));
		this.response.setContentLength((int) file.length());
		Files.copy(file.toPath(), this.response.getOutputStream());
	}
}
