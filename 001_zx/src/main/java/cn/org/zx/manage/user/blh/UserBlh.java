/*
 * Builds and runs SQL against tb_demo to list, insert and export records from request parameter
 * maps. Each text value passes through escapeSql before it is joined into the SQL string. The list
 * and export methods build the same optional filters; listing adds paging and a total count. The
 * create method checks for an existing row with the same upper-cased self_general first and
 * reports the outcome as a result code.
 */
package cn.org.zx.manage.user.blh;

import cn.org.zx.common.commutils.StringUtils;
import cn.org.zx.common.dao.DBAccess;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserBlh {
	// Doubles backslashes and single quotes so a value cannot break out of an SQL string literal
	private static String escapeSql(String value){
		// A null value is returned unchanged rather than causing a NullPointerException on
		// replace.
		if(value==null)return value;
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Returns one page of matching rows plus the paging values actually used, so the caller can
	 * render the pager.
	 */
	public Map<String,Object> getUserQueryList(Map<String,Object> mapData){
		Map<String,Object> mapReturn=new HashMap<String,Object>();
		
		String strPerPage=StringUtils.toString(mapData.get("numPerPage"));		
		String currentPage=StringUtils.toString(mapData.get("pageNum"));
		
		String struname=escapeSql(StringUtils.toString(mapData.get("unameq")));
		String strphoneq=escapeSql(StringUtils.toString(mapData.get("uphoneq")));
		String strgeneralq=escapeSql(StringUtils.toString(mapData.get("ugeneralq")));
		String strcardidq=escapeSql(StringUtils.toString(mapData.get("ucardidq")));
		
		String strappdatebegq=escapeSql(StringUtils.toString(mapData.get("uappdatebegq")));
		String strappdateendq=escapeSql(StringUtils.toString(mapData.get("uappdateendq")));
		
		String strSql="";
		// Defaults are 20 rows per page and page 1, used when the matching parameter is empty.
		int iPageNum=20;
		int iCurrentPage=1;
		int iTotalCount=0;
		
		// A non-numeric page value makes parseInt throw NumberFormatException, which this method
		// does not catch.
		if(!currentPage.equals(""))iCurrentPage=Integer.parseInt(currentPage);
		if(!strPerPage.equals(""))iPageNum=Integer.parseInt(strPerPage);
		
		// Starting with "where 1=1" lets every optional filter be appended as " and ..." whether
		// or not an earlier one was added.
		strSql="select * from tb_demo where 1=1";
		if(!struname.equals(""))strSql+=" and self_name like '%"+struname+"%'";
		if(!strphoneq.equals(""))strSql+=" and self_phone like '%"+strphoneq+"%'";
		if(!strgeneralq.equals(""))strSql+=" and self_general like '%"+strgeneralq+"%'";
		if(!strcardidq.equals(""))strSql+=" and self_id_card like '%"+strcardidq+"%'";
		
		// The dates are compared as yyyy-mm-dd text, which sorts in the same order as the dates;
		// both bounds are inclusive, so equal begin and end values select one day.
		if(!strappdatebegq.equals(""))strSql+=" and to_char(create_time,'yyyy-mm-dd')>='"+strappdatebegq+"'";
		if(!strappdateendq.equals(""))strSql+=" and to_char(create_time,'yyyy-mm-dd')<='"+strappdateendq+"'";

		List<?> datalist=DBAccess.queryOnePage(strSql,"d_id desc", iPageNum, iCurrentPage);
		// The count runs on the same filtered SQL without paging, so totalCount covers every page.
		iTotalCount=DBAccess.getResultCount(strSql);
		mapReturn.put("totalCount", iTotalCount);
		mapReturn.put("pageNum", iCurrentPage);
		mapReturn.put("numPerPage", iPageNum);
		mapReturn.put("datalist", datalist);
		
		return mapReturn;
	}
	
	/**
	 * Inserts a new record unless one with the same upper-cased self_general already exists. An
	 * empty map means the IP or self_general was blank; "0" means the insert succeeded, "500" that
	 * update returned false, and "100" a duplicate.
	 */
	public Map<String,Object> getUserCreateSave(Map<String,Object> mapData,String strIP){
		Map<String,Object> mapReturn=new HashMap<String,Object>();
		String strSql="";
		String strselfname=escapeSql(StringUtils.toString(mapData.get("selfName")));
		String strselfphone=escapeSql(StringUtils.toString(mapData.get("selfPhone")));
		String strselfidcard=escapeSql(StringUtils.toString(mapData.get("selfIdCard")));
		String strselfgeneral=escapeSql(StringUtils.toString(mapData.get("selfGeneral")));
		String strselfunit=escapeSql(StringUtils.toString(mapData.get("selfUnit")));
		
		String strapply=escapeSql(StringUtils.toString(mapData.get("apply")));
		String strcre=escapeSql(StringUtils.toString(mapData.get("crew")));
		String strimg1=escapeSql(StringUtils.toString(mapData.get("img1")));
		String strconsigneename=escapeSql(StringUtils.toString(mapData.get("consigneeName")));
		String strconsigneephone=escapeSql(StringUtils.toString(mapData.get("consigneePhone")));
		String strconsigneeaddress=escapeSql(StringUtils.toString(mapData.get("consigneeAddress")));
				
		if(strIP.equals("")||strselfgeneral.equals(""))return mapReturn;
		
		// self_general is upper-cased both here and on insert, so "ab12" and "AB12" count as the
		// same value.
		strSql="select * from tb_demo where self_general='"+strselfgeneral.toUpperCase()+"'";
		
		Map map=DBAccess.queryOneRow(strSql);
		// A null row means no match was found, which is the only case that inserts.
		if(map==null){
			strSql="insert into tb_demo(d_id,self_name,self_phone,self_id_card,self_general,";
			strSql+="self_unit,apply,crew,img1,";
			strSql+="consignee_name,consignee_phone,consignee_address,create_time,d_ipadress)values(";
			// d_id is taken from the ssdemoid sequence and create_time from the database clock,
			// not from the request.
			strSql+="ssdemoid.nextval,'"+strselfname+"','"+strselfphone+"','"+strselfidcard+"','"+strselfgeneral.toUpperCase()+"',";
			strSql+="'"+strselfunit+"','"+strapply+"','"+strcre+"','"+strimg1+"',";
			strSql+="'"+strconsigneename+"','"+strconsigneephone+"','"+strconsigneeaddress+"',sysdate,'"+escapeSql(strIP)+"')";
			System.out.println("strSql="+strSql);
			mapReturn.put("code", DBAccess.update(strSql)?"0":"500");
		}else{
			mapReturn.put("code", "100");
			mapReturn.put("msg", "全科合格证号已有！");
		}
		
		return mapReturn;
	}
	
	/**
	 * Applies the same filters as getUserQueryList but without paging or ordering, returning every
	 * matching row under "datalist".
	 */
	public Map<String,Object> getUserExport(Map<String,Object> mapData){
		Map<String,Object> mapReturn=new HashMap<String,Object>();
		
		String struname=escapeSql(StringUtils.toString(mapData.get("unameq")));
		String strphoneq=escapeSql(StringUtils.toString(mapData.get("uphoneq")));
		String strgeneralq=escapeSql(StringUtils.toString(mapData.get("ugeneralq")));
		String strcardidq=escapeSql(StringUtils.toString(mapData.get("ucardidq")));
		
		String strappdatebegq=escapeSql(StringUtils.toString(mapData.get("uappdatebegq")));
		String strappdateendq=escapeSql(StringUtils.toString(mapData.get("uappdateendq")));
		
		String strSql="";
		
		strSql="select * from tb_demo where 1=1";
		if(!struname.equals(""))strSql+=" and self_name like '%"+struname+"%'";
		if(!strphoneq.equals(""))strSql+=" and self_phone like '%"+strphoneq+"%'";
		if(!strgeneralq.equals(""))strSql+=" and self_general like '%"+strgeneralq+"%'";
		if(!strcardidq.equals(""))strSql+=" and self_id_card like '%"+strcardidq+"%'";
		
		if(!strappdatebegq.equals(""))strSql+=" and to_char(create_time,'yyyy-mm-dd')>='"+strappdatebegq+"'";
		if(!strappdateendq.equals(""))strSql+=" and to_char(create_time,'yyyy-mm-dd')<='"+strappdateendq+"'";


		mapReturn.put("datalist", DBAccess.query(strSql));
		
		return mapReturn;
	}
	
}
