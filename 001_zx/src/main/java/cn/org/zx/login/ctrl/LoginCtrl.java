/*
 * Handles a login request: it reads the request parameters, the client's remote address and the
 * code kept in the session under "randImage", and passes them to LoginBlh.getLogin_M. A non-empty
 * result is stored in the session as "infodata". The result is always written to the response as
 * JSON.
 */
package cn.org.zx.login.ctrl;

import cn.org.zx.common.aop.BeanFactory;
import cn.org.zx.common.commutils.CommMethod;
import cn.org.zx.common.commutils.Json;
import cn.org.zx.login.blh.LoginBlh;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.multiaction.MultiActionController;

public class LoginCtrl extends MultiActionController{
	private LoginBlh blh=(LoginBlh) BeanFactory.getBean(new LoginBlh());
	@SuppressWarnings({"rawtypes"})
	public ModelAndView getLogin_M(HttpServletRequest request,HttpServletResponse response) throws UnsupportedEncodingException{
	    // Both encodings are set before getParameterMap is read, because the servlet container
	    // only applies the request encoding to parameters decoded after this call.
	    request.setCharacterEncoding("utf-8");		
	    response.setCharacterEncoding("utf-8");
	    String strip=request.getRemoteAddr();	
	    Map mapData=request.getParameterMap();
	   
	    HttpSession session=request.getSession();
	    String strRandCode=CommMethod.strDealNull((String) session.getAttribute("randImage"));

	    Map mapReturn=blh.getLogin_M(mapData, strip,strRandCode);
	    // An empty result does not touch the session, so any "infodata" stored by an earlier
	    // request stays in place.
	    if(!mapReturn.isEmpty()){
	    	session.setAttribute("infodata", mapReturn);
	    }
		PrintWriter out = null;
		try {
			out = response.getWriter();
			String result=Json.toJson(mapReturn);
			out.print(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returning null tells Spring MVC that the handler has already written the response, so no
		// view is rendered.
		return null;
	}
}
