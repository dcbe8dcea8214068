/*
 * Checks a login form map, first the captcha against the session value, then the account and
 * password against the admin pair from DBProperties. It returns a map whose utype is randcode,
 * fail or success. On success it also logs the login and adds the database server time and the
 * account's a_id.
 */
package cn.org.zx.login.blh;

import cn.org.zx.common.commutils.DBTimeServer;
import cn.org.zx.common.commutils.StringUtils;
import cn.org.zx.common.dao.DBAccess;
import cn.org.zx.common.log.LogWritter;
import cn.org.zx.db.dbconnection.DBProperties;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LoginBlh {
	public Map getLogin_M(Map mapData,String strip,String sessrandcode){
		Map<String,Object> mapReturn = new HashMap<String,Object>();
		
		String straccount = StringUtils.toString(mapData.get("laccount_m"));
		String strpassword = StringUtils.toString(mapData.get("lpassword_m"));
		String strrandcode = StringUtils.toString(mapData.get("lrandomnum_m"));//输入验证码
		String strLoginDateTime = "";
		
		if(!sessrandcode.equals("") && sessrandcode.equals(strrandcode)){//验证码比较，未生成验证码时不通过
			//判断帐号密码
			if(straccount.equals(DBProperties.getAdminAccount()) && strpassword.equals(DBProperties.getAdminPassword())){
				//get db server time
				strLoginDateTime=DBTimeServer.getServerTimestamp().toString();
				
				Date date = new Date();
			    // The log line uses local JVM time, while logindate in the result comes from the
			    // database server, so the two can differ.
			    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
			    String strDate = format.format(date); 
				
				/*
				 * 日志记录用户登陆时间，IP等其他信息
				 * 日志输出格式：[时间]用户:123456于2013-03-10 14:00:00登录,请求IP:192.168.1.100
				 */
				LogWritter.loginInfo("用户："+straccount+"于"+strDate+"登录,请求IP:"+strip);
				
				mapReturn.put("logindate", strLoginDateTime);
				mapReturn.put("utype","success");
				// Looks up the account row by the submitted name, which at this point equals the
				// configured admin account.
				mapReturn.put("a_id", DBAccess.queryOneRow("select a_id from tb_account where a_account='"+straccount+"'").get("a_id"));
				
			}else{
				mapReturn.put("utype","fail");
			}
			
		}else{
			mapReturn.put("utype","randcode");
		}
		return mapReturn;
	}
}
