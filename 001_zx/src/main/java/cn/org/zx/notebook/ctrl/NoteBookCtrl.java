/*
 * Spring multi-action handlers for the notebook pages: each reads the request parameters, calls
 * the matching NoteBookBlh method, and either writes the resulting map as JSON or hands it to a
 * JSP. Create and delete first read the account id a_id from the session attribute infodata, and
 * they stop with an empty response when it is absent. The list and view handlers need no session.
 * JSON handlers return null so that no view is rendered after the body is written.
 */
package cn.org.zx.notebook.ctrl;

import cn.org.zx.common.aop.BeanFactory;
import cn.org.zx.common.commutils.Json;
import cn.org.zx.common.commutils.StringUtils;
import cn.org.zx.notebook.blh.NoteBookBlh;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.multiaction.MultiActionController;

/**
 * 前端客户端,页面的请求
 * NoteBook
 */
public class NoteBookCtrl extends MultiActionController {
	/**
	 * One business-layer instance, obtained through BeanFactory, serves every request handled by
	 * this controller.
	 */
	private NoteBookBlh notebookblh = (NoteBookBlh) BeanFactory.getBean(new NoteBookBlh());
	
    /**
     * 获取NoteBook查询列表数据
     * @return 页面需要的数据 
     * @throws IOException
	 */
	public ModelAndView getNoteBookQueryList(HttpServletRequest request,
			HttpServletResponse response) throws IOException {
		// The request encoding has to be set before parameters are read, or UTF-8 form values
		// would be decoded with the container default.
		request.setCharacterEncoding("utf-8");
		response.setCharacterEncoding("utf-8");
		Map mapData = request.getParameterMap();
		Map<String, Object> mapReturn = notebookblh.getNoteBookQueryList(mapData);
		PrintWriter out = null;
		try {
			out = response.getWriter();
			String result = Json.toJson(mapReturn);
			out.print(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returning null tells Spring the response is already complete.
		return null;
	}
	
	
	/**
     * 获取NoteBook创建保存结果
     * @return 页面需要的数据 
     * @throws IOException
	 */
	public ModelAndView getNoteBookCreateSave(HttpServletRequest request,
			HttpServletResponse response) throws IOException {
		request.setCharacterEncoding("utf-8");
		response.setCharacterEncoding("utf-8");
		Map sessionMap = (Map) request.getSession().getAttribute("infodata");
		String strUserID = sessionMap == null ? "" : StringUtils.toString(sessionMap.get("a_id"));
		// With no logged-in account nothing is saved and the client receives an empty body instead
		// of JSON.
		if(strUserID.equals("")){
			return null;
		}
		Map mapData = request.getParameterMap();
		Map<String, Object> mapReturn = notebookblh.getNoteBookCreateSave(mapData,strUserID);
		PrintWriter out = null;
		try {
			out = response.getWriter();
			String result = Json.toJson(mapReturn);
			out.print(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	

	
	/**
     * 获取NoteBook详细查看数据
     * @return 页面需要的数据 
     * @throws IOException
	 */
	public ModelAndView getNoteBookView(HttpServletRequest request,
			HttpServletResponse response) throws IOException {
		request.setCharacterEncoding("utf-8");
		response.setCharacterEncoding("utf-8");
		Map mapData = request.getParameterMap();
		Map<String, Object> mapReturn = notebookblh.getNoteBookView(mapData);

		// The columns of the fetched row become the JSP's model attributes, and an empty nbid
		// gives the page an empty model.
		return new ModelAndView("notebook_view.jsp", mapReturn);
	}
	
	
	
	/**
	 * 获取NoteBook删除结果
	 * @return 页面需要的数据 
	 * @throws IOException
	 */
	public ModelAndView getNoteBookDelete(HttpServletRequest request,
			HttpServletResponse response) throws IOException {
		request.setCharacterEncoding("utf-8");
		response.setCharacterEncoding("utf-8");
		Map sessionMap = (Map) request.getSession().getAttribute("infodata");
		String strUserID = sessionMap == null ? "" : StringUtils.toString(sessionMap.get("a_id"));
		// This is the same session guard as in create, so a delete is always tied to the caller's
		// own account id.
		if(strUserID.equals("")){
			return null;
		}
		Map mapData = request.getParameterMap();
		Map<String, Object> mapReturn = notebookblh.getNoteBookDelete(mapData,strUserID);
		PrintWriter out = null;
		try {
			out = response.getWriter();
			String result = Json.toJson(mapReturn);
			out.print(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
