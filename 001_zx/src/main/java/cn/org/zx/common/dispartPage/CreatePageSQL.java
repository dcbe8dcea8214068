/*
 * Wraps a select statement in a paging query for the database type reported by
 * DBProperties.getDBType(). The query returns only the rows of one page, with pages numbered from
 * 1. A type other than sqlserver, oracle or mysql yields an empty string.
 */
package cn.org.zx.common.dispartPage;

import cn.org.zx.db.dbconnection.DBProperties;

/**
 * @desc 生成分页SQL
 */
public class CreatePageSQL {

	private String strSelectSQL;
	private String strOrder;
	private int pageSize;
	private int pageNo;

	public CreatePageSQL(String strSelectSQL, String strOrder, int pageSize,
			int pageNo) {
		this.strSelectSQL = strSelectSQL;
		this.strOrder = strOrder;
		this.pageSize = pageSize;
		this.pageNo = pageNo;
	}

	public String toString() {

		StringBuffer sb = new StringBuffer();
		String strDBType = DBProperties.getDBType();
		// replaceFirst treats "select" as a regex and matches only the first lowercase occurrence,
		// adding a ROW_NUMBER column there. With pageSize 10 and pageNo 3, the bounds are rownum
		// between 21 and 30, inclusive.
		if (strDBType.equals("sqlserver")) {
			// 在select后面加上行号列
			String tempstr = "select ROW_NUMBER() OVER(ORDER BY " + strOrder + ") AS rownum,";
			String strSelect = strSelectSQL.replaceFirst("select", tempstr);
			sb.append("select * from(");
			sb.append(strSelect);
			sb.append(") as tempdb where rownum between ");
			sb.append(String.valueOf(pageSize * (pageNo - 1) + 1));
			sb.append(" and ");
			sb.append(String.valueOf(pageSize * pageNo));
		} else if (strDBType.equals("oracle")) {
			// The order by sits inside the subquery, so rownum is assigned after sorting;
			// filtering on it needs the extra outer select.
			StringBuffer strSelect = new StringBuffer();
			strSelect.append("select rownum as rownumber,t1.* from (");
			strSelect.append(strSelectSQL);
			strSelect.append(" order by ");
			strSelect.append(strOrder);
			strSelect.append(") t1 ");

			sb.append("select * from(");
			sb.append(strSelect);
			sb.append(") tempdb where rownumber between ");
			sb.append(String.valueOf(pageSize * (pageNo - 1) + 1));
			sb.append(" and ");
			sb.append(String.valueOf(pageSize * pageNo));

		} else if (strDBType.equals("mysql")) {
			sb.append("select * from(");
			sb.append(strSelectSQL);
			sb.append(") as tempdb order by " + strOrder + " limit ");
			sb.append(String.valueOf(pageSize * (pageNo - 1)));
			sb.append(" , ");
			// limit的第二个参数是行数
			sb.append(String.valueOf(pageSize));

		}

		return sb.toString();
	}

	public static void main(String[] args) {
	}
}
