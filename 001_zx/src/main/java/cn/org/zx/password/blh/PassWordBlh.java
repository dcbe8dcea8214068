/*
 * Loads an account for the change-password page and performs the password change against
 * tb_account. Loading is restricted to the logged-in account. Saving requires the submitted old
 * password to match the stored one for the given account id before it updates anything.
 */
package cn.org.zx.password.blh;

import cn.org.zx.common.commutils.StringUtils;
import cn.org.zx.common.dao.DBAccess;

import java.util.HashMap;
import java.util.Map;

/**
 * @comment 业务处理层
 */
public class PassWordBlh {
	
	/**
	 * PassWord修改密码初始化
	 * @param mapData 前端传递过来的参数
	 * @param strUserID 登录帐号的a_id，只能查看自己的帐号
	 * @return 到JSP层的参数
	 */
	public Map<String, Object> getPassWordUpdateInit(Map mapData,String strUserID){
		Map<String, Object> mapReturn = new HashMap<String, Object>();
		String strSql = "";
		String struid = StringUtils.toString(mapData.get("uid"));
		// The requested uid must equal the session's a_id, otherwise the page gets an empty map.
		if(!struid.equals("") && struid.equals(strUserID)){
			strSql="select * from tb_account where a_id ='"+escapeSql(struid)+"'";
			mapReturn.putAll(DBAccess.queryOneRow(strSql));
		}
		return mapReturn;
	}
	
	/**
	 * Password修改密码保存
	 * @param mapData 前端传递过来的参数
	 * @return 到ModelandView层的参数
	 */
	public Map<String, Object> getPassWordUpdateSave(Map mapData){
		Map<String, Object> mapReturn = new HashMap<String, Object>();
		String strSql = "";
		String straid = StringUtils.toString(mapData.get("hidaid"));
		String strOldPassWord = StringUtils.toString(mapData.get("txtoldPassword"));
		String strNewPassWord = StringUtils.toString(mapData.get("txtnewPassword"));
		
		// A blank new password or a missing account id leaves the map empty, with no mapReturn
		// key.
		if((!strNewPassWord.equals(""))&&(!straid.equals(""))){
			/* 当等于原密码时，才允许修改密码操作 */
			String strWhere = " where a_password='"+escapeSql(strOldPassWord)+"' and a_id = '"+escapeSql(straid)+"'";
			strSql = "update tb_account set a_password = '"+escapeSql(strNewPassWord)+"'"+strWhere;
			boolean bOldPassWord = DBAccess.queryOneRow("select a_id from tb_account"+strWhere) != null;
			// Short-circuit evaluation skips the update when the old-password check found no row,
			// giving fail.
			mapReturn.put("mapReturn", bOldPassWord && DBAccess.update(strSql) ? "success" : "fail");
		}
		return mapReturn;
	}
	
	/**
	 * 转义SQL字符串常量中的反斜杠和单引号
	 */
	private static String escapeSql(String value){
		if(value == null){
			return value;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}
}
