/*
 * Turns a select statement into a row-count query. It keeps everything from the first " from "
 * onward and puts select count(*) counts in front of it.
 */
package cn.org.zx.common.dispartPage;

/**
 * @desc 生成结果数量SQL
 */
public class CreateResultCountSQL{

	private String strSelectSQL;

	public CreateResultCountSQL(String strSelectSQL){
		this.strSelectSQL=strSelectSQL;
	}
	public String toString(){

		String strReturn="";
		String strFrom="";

		int index=0;

		// The search lower-cases the SQL so that FROM also matches, but the substring is cut from
		// the original text. Without " from ", the index is -1 and substring throws.
		index=strSelectSQL.toLowerCase().indexOf(" from ");
		strFrom=strSelectSQL.substring(index);

		strReturn="select count(*) counts "+strFrom;
		return strReturn;
	}
	public static void main(String[] args) {
	}
}
