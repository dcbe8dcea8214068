/*
 * Converts JDBC rows into HashMaps keyed by lower-cased column labels. ResultSetToMap reads only
 * the row the cursor is on. ResultSetToList calls next itself and collects every remaining row, so
 * a row the caller has already moved to is skipped. SQLExceptions are printed and rethrown as
 * DBErrorException.
 */
package cn.org.zx.common.dao;

import cn.org.zx.db.dbexception.DBErrorException;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ResultSetUtils
{
	public static Map ResultSetToMap(ResultSet rs) throws DBErrorException
	{
		String strFiledName = "";
		ResultSetMetaData metaData = null;
		Map mapRow = null;

		try
		{
			metaData = rs.getMetaData();
			mapRow = new HashMap(metaData.getColumnCount());
			for (int i = 1; i <= metaData.getColumnCount(); i++)
			{
				strFiledName = metaData.getColumnLabel(i).toLowerCase();
				// The value is read back by the lower-cased label, which JDBC matches without
				// regard to case. Two columns with the same label leave a single map entry.
				mapRow.put(strFiledName, rs.getObject(strFiledName));
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			throw new DBErrorException("RowSetUtils.rowsetToMap()异常");
		}

		return mapRow;
	}

	public static List ResultSetToList(ResultSet rs) throws DBErrorException
	{
		List listReturn = new ArrayList();
		Map mapRow = null;
		try
		{
			while (rs.next())
			{
				mapRow = ResultSetToMap(rs);
				listReturn.add(mapRow);
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			throw new DBErrorException("RowSetUtils.rowsetToList()异常");
		}

		return listReturn;
	}

	public static void main(String[] args)
	{
		 
	}
}
