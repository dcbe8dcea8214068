/*
 * Builds SQL for notebook entries and runs it through DBAccess, returning result maps to the
 * controller: upcoming active entries, inserting a new entry, fetching one entry by id, and soft
 * deletion. An entry is active while nb_state is '0'. Deletion sets it to '1' instead of removing
 * the row, so the list and the delete only see active rows. Text values from the request pass
 * through escapeSql before being quoted into a statement.
 */
package cn.org.zx.notebook.blh;

import cn.org.zx.common.commutils.StringUtils;
import cn.org.zx.common.dao.DBAccess;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务处理层
 */
public class NoteBookBlh {
	
	/**
	 * NoteBook查询列表
	 * @param mapData 前端传递过来的参数
	 * @return 到ModelandView层的参数
	 */
	public Map<String, Object> getNoteBookQueryList(Map<String,Object> mapData){
		Map<String, Object> mapReturn = new HashMap<String, Object>();
		String strSql = "";
		strSql="select nb_id,nb_date as nbdate,nb_content,nb_state,nb_createuserid,SYSDATE() as cdate from tb_notebook";
		// Comparing zero-padded year-month-day strings orders entries by calendar day and ignores
		// the time of day, so entries dated earlier today still appear.
		strSql=strSql+" where DATE_FORMAT(nb_date,'%Y-%m-%d')>=DATE_FORMAT(SYSDATE(),'%Y-%m-%d') and nb_state='0'";
		strSql=strSql+" order by nb_date";
		mapReturn.put("notebookdatalist", DBAccess.query(strSql));
		return mapReturn;
	}
	
	
	/**
	 * NoteBook创建保存
	 * @param mapData 前端传递过来的参数
	 * @return 到ModelandView层的参数
	 */
	public Map<String, Object> getNoteBookCreateSave(Map<String,Object> mapData,String strUserID){
		Map<String, Object> mapReturn = new HashMap<String, Object>();
		String strSql = "";
		String strnbtitle = StringUtils.toString(mapData.get("notebooktitlec"));
		String strnbdate = StringUtils.toString(mapData.get("notebookdatec"));
		String strntcontent = StringUtils.toString(mapData.get("notebookcontentc"));
		
		// With an empty user id nothing is inserted and the caller receives an empty map with no
		// mapReturn key.
		if(!strUserID.equals("")){
			strSql="insert into tb_notebook(nb_id,nb_title,nb_date,nb_content,nb_state,nb_createuserid,nb_createdate)values(";
			strSql= strSql+"ssnotebookid.nextval,'"+escapeSql(strnbtitle)+"','"+escapeSql(strnbdate)+"','"+escapeSql(strntcontent)+"','0',"+strUserID+",SYSDATE())";
			mapReturn.put("mapReturn", DBAccess.update(strSql) ? "success" :"fail");
		}
		return mapReturn;
	}
	
	
	
	/**
	 * NoteBook详细查看
	 * @param mapData 前端传递过来的参数
	 * @return 到jsp层的参数
	 */
	public Map<String, Object> getNoteBookView(Map<String,Object> mapData){
		Map<String, Object> mapReturn = new HashMap<String, Object>();
		String strSql = "";
		String strnbtid = StringUtils.toString(mapData.get("nbid"));
		
		if(!strnbtid.equals("")){
			// The id is quoted and escaped like the text fields, so a value containing a quote
			// stays inside the literal.
			strSql="select * from tb_notebook where nb_id='"+escapeSql(strnbtid)+"'";
			mapReturn.putAll(DBAccess.queryOneRow(strSql));
		}
		return mapReturn;
	}
	
	
	/**
	 * NoteBook删除
	 * @param mapData 前端传递过来的参数
	 * @return 到ModelandView层的参数
	 */
	public Map<String, Object> getNoteBookDelete(Map<String,Object> mapData,String strUserID){
		Map<String, Object> mapReturn = new HashMap<String, Object>();
		String strSql = "";
		String strnbid = StringUtils.toString(mapData.get("nbid"));
		
		if((!strnbid.equals(""))&&(!strUserID.equals(""))){
			// Matching on the creator and on state '0' means only the owner's active entry
			// changes, and other users' entries are left untouched.
			strSql="update tb_notebook set nb_state='1' where nb_id='"+escapeSql(strnbid)+"' and nb_createuserid="+strUserID+" and nb_state='0'";
			mapReturn.put("mapReturn", DBAccess.update(strSql) ? "success" :"fail");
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
		// Backslashes are doubled first, then single quotes, so it's becomes it''s and a\b becomes
		// a\\b inside the quoted literal.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

}
