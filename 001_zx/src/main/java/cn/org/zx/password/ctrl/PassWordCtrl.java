/*
 * Spring multi-action handlers for changing a password: the init handler renders changepwd.jsp
 * with the account row, and the save handler returns the outcome as JSON. Only init consults the
 * session. It passes the logged-in a_id so the business layer can refuse other accounts. Save
 * relies on the account id and old password submitted in the form.
 */
package cn.org.zx.password.ctrl;

import cn.org.zx.common.aop.BeanFactory;
import cn.org.zx.common.commutils.Json;
import cn.org.zx.common.commutils.StringUtils;
import cn.org.zx.password.blh.PassWordBlh;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.multiaction.MultiActionController;

/**
 * @comment 前端客户端,页面的请求
 * Password
 */
public class PassWordCtrl extends MultiActionController {
	/**
	 * Shared business-layer instance obtained through BeanFactory.
	 */
	private PassWordBlh passwordblh = (PassWordBlh) BeanFactory.getBean(new PassWordBlh());
	
	/**
	 * 获取PassWord修改密码初始化数据
	 * @return 页面需要的数据 
	 * @throws UnsupportedEncodingException
	 */
	public ModelAndView getPassWordUpdateInit(HttpServletRequest request,
			HttpServletResponse response) throws UnsupportedEncodingException {
		// Set before getParameterMap so that UTF-8 form values decode correctly.
		request.setCharacterEncoding("utf-8");
		response.setCharacterEncoding("utf-8");
		Map mapData = request.getParameterMap();
		Map sessionMap = (Map) request.getSession().getAttribute("infodata");
		// A missing session yields an empty id, which never equals a non-empty uid, so the page
		// gets no account data.
		String strUserID = sessionMap == null ? "" : StringUtils.toString(sessionMap.get("a_id"));
		Map<String, Object> mapReturn = passwordblh.getPassWordUpdateInit(mapData,strUserID);
		return new ModelAndView("changepwd.jsp", mapReturn);
	}
	
	
	/**
     * 获取PassWord修改密码结果
     * @return 页面需要的数据 
     * @throws UnsupportedEncodingException
	 */
	public ModelAndView getPassWordUpdateSave(HttpServletRequest request,
			HttpServletResponse response) throws UnsupportedEncodingException {
		request.setCharacterEncoding("utf-8");
		response.setCharacterEncoding("utf-8");
		Map mapData = request.getParameterMap();
		Map<String, Object> mapReturn = passwordblh.getPassWordUpdateSave(mapData);
		PrintWriter out = null;
		try {
			out = response.getWriter();
			String result = Json.toJson(mapReturn);
			out.print(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null tells Spring that the JSON body already written is the whole response.
		return null;
	}
	
}
