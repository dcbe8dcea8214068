/*
 * Servlet that stores an uploaded image in a subdirectory of the configured save path and answers
 * with JSON. The subdirectory name comes from the selfGeneral parameter. It must be non-empty,
 * must resolve inside the save path, and is upper-cased before use. On success the reply holds
 * code 0 and a url built from the saved file name. Any failure replies with code 500.
 */
package cn.org.zx.common.commutils;

import cn.org.zx.db.dbconnection.DBProperties;

import com.zx.jspsmart.upload.UploadService;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Upload extends HttpServlet implements Servlet {

	public void service(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException
	{
		request.setCharacterEncoding("utf-8");
		response.setCharacterEncoding("utf-8");
		
		Map mapData = request.getParameterMap();
		String strcnumber = StringUtils.toString(mapData.get("selfGeneral"));
		System.out.println("strcnumber="+strcnumber);
		String strFilePath ="" ;
		String allowExt = "jpg,png,jpeg,bmp,JPG,PNG,JPEG,BMP";
		String strfilesavepath=DBProperties.getPathFile();
		
		Map mapReturn = new HashMap();
		
		// 目录须在保存目录之内
		if(!strcnumber.equals("") && new File(strfilesavepath, strcnumber).getCanonicalPath().startsWith(new File(strfilesavepath).getCanonicalPath() + File.separator)){
			strcnumber = strcnumber.toUpperCase();
			// 创建目录
			boolean b = FileManage.getCreateDirectory(strfilesavepath, strcnumber);
			// 目录创建成功才能上传
			String strfilename = "";
			if (b) {
				UploadService us = new UploadService(allowExt, strfilesavepath + strcnumber);
				// 5242880 bytes is 5 × 1024 × 1024.
				us.setTotalMaxFileSize(5242880); // 5M
				if (us.upload(request, response,this.getServletContext())){
					// Only the first file's saved name goes into the url.
					strfilename = us.getFiles().getFile(0).getSaveName();
					strFilePath = "file/cpatrain/"+strcnumber+"/"+strfilename;
					
					mapReturn.put("url", strFilePath);
			        mapReturn.put("code", "0");
				}else{
					mapReturn.put("code", "500");
				}
			}else{
				mapReturn.put("code", "500");
			}
		}else{
			mapReturn.put("code", "500");
		}
		
		PrintWriter out = null;
	      try {
	          out = response.getWriter();
	          String result = Json.toJson(mapReturn);
	          //返回json格式数据给form表单！
	          out.print(result);
	      } catch (IOException e) {
	          e.printStackTrace();
	      }
	}
}
