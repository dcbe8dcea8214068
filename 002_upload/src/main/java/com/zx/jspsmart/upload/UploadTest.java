/*
 * A Spring multi-action controller that shows the two services in use. download checks that the
 * uri parameter resolves inside the upload directory and then streams that file. upload accepts
 * csv or xls files into that directory and passes an XML summary to upload_test.jsp under the
 * model key result, or the text false if the upload fails.
 */
package com.zx.jspsmart.upload;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.multiaction.MultiActionController;

/**
 * 演示如何使用小型上传组件实现文件上传
 */
public class UploadTest extends MultiActionController {
	/**
	 * 下载
	 * 
	 * @param request
	 * @param response
	 * @return
	 * @throws IOException
	 * @throws SmartUploadException
	 */
	public ModelAndView download(HttpServletRequest request, HttpServletResponse response) throws IOException,
			SmartUploadException {
		// 定义一个文件下载类
		DownloadService download = null;
		request.setCharacterEncoding("utf-8");
		// 获取上下文实例
		ServletContext servletcontext = this.getServletContext();

		String downfile = request.getParameter("uri");
		 
		// 只下载上传目录（upload）中的文件
		if (!new File(downfile).getCanonicalPath().startsWith(new File("upload").getCanonicalPath() + File.separator)) {
			throw new SmartUploadException("download fail!");
		}
		download = new DownloadService(downfile);

		download.download(request, response, servletcontext);

		// Returning null tells Spring that the response was already written, so no view is
		// rendered.
		return null;
	}

	/**
	 * 上传
	 * 
	 * @param request
	 * @param response
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	public ModelAndView upload(HttpServletRequest request, HttpServletResponse response)
			throws UnsupportedEncodingException {
		// 设定输入的编码方式
		request.setCharacterEncoding("utf-8");

		// 限制上传的文件类型
		String strCanUploadFileTypes = "csv,xls";
		// 设定上传到的相对路径
		String strUploadPath = "upload";

		// 定义一个文件上传类
		UploadService uploadservice = null;
		// 定义一个已上传的文件信息对象
		SmartFiles smartfiles = null;
		// 定义上传的数据对象
		SmartRequest smartrequest = null;
		// 定义接受上传的返回值
		boolean bUploadReturn = false;
		// 用于返回一个XML数据段
		String strReturn = "";

		// 获取上下文实例
		ServletContext servletcontext = this.getServletContext();

		uploadservice = new UploadService(strCanUploadFileTypes, strUploadPath);
		// 进行文件上传操作
		bUploadReturn = uploadservice.upload(request, response, servletcontext);

		// 若上传成功，则显示上传信息
		if (bUploadReturn) {
			// 获取上传的信息
			smartrequest = uploadservice.getRequest();
			smartfiles = uploadservice.getFiles();

			// 组装返回的XML数据
			strReturn += "<item>";
			strReturn += "<author>" + escapeXml(smartrequest.getParameter("author")) + "</author>";
			strReturn += "<date>" + escapeXml(smartrequest.getParameter("date")) + "</date>";
			// Only the file at index 0 is reported. A null author or date appears as the text
			// null, because escapeXml passes null through and string concatenation prints it.
			strReturn += "<file>" + escapeXml(smartfiles.getFile(0).getFileName()) + "</file>";
			strReturn += "</item>";
		} else {
			strReturn = "false";
		}

		return new ModelAndView("upload_test.jsp", "result", strReturn);
	}

	// 转义XML特殊字符，null原样返回
	private static String escapeXml(String s) {
		if (s == null) {
			return null;
		}
		// The ampersand is replaced first so that entities made by the later replacements are not
		// escaped again; for example, a<b&c becomes a&lt;b&amp;c.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
				.replace("'", "&#39;");
	}

	public static void main(String[] args) {

	}
}
