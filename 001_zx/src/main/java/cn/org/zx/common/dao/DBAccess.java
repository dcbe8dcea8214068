/*
 * Runs raw SQL on connections from DBFactory and turns rows into maps through ResultSetUtils.
 * Query methods print a DBErrorException or SQLException and return null; update methods return
 * false instead. queryOnePage fetches one page using SQL built by CreatePageSQL.
 * getDispartPageView counts all rows to build page navigation through CreateDispartPage. Every
 * method closes its result set, statement and connection in finally through the close chain.
 */
package cn.org.zx.common.dao;

import cn.org.zx.common.dispartPage.CreateDispartPage;
import cn.org.zx.common.dispartPage.CreatePageSQL;
import cn.org.zx.common.dispartPage.CreateResultCountSQL;
import cn.org.zx.db.dbconnection.DBFactory;
import cn.org.zx.db.dbconnection.DBProperties;
import cn.org.zx.db.dbexception.DBErrorException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Map;

public abstract class DBAccess
{

	public static List queryOnePage(String strSql, String strOrder,
			int iPageNum, int iCurrentPage)
	{
		List listReturn = null;
		CreatePageSQL csql = null;

		csql = new CreatePageSQL(strSql, strOrder, iPageNum, iCurrentPage);

		listReturn = query(csql.toString());

		return listReturn;
	}

	public static String getDispartPageView(String strSql, int iPageNum,
			int iCurrentPage)
	{
		int iTotleCount = 0;
		int iPageTotal = 0;
		CreateDispartPage cdp = null;
		String strPageView = "";
		iTotleCount = getResultCount(strSql);

		// Ceiling division: 25 rows at 10 per page give 24/10+1 = 3 pages and 20 rows give 2. 0
		// rows give -1/10+1 = 1, because integer division truncates toward zero. An iPageNum of 0
		// throws ArithmeticException.
		iPageTotal = (iTotleCount - 1) / iPageNum + 1;

		cdp = new CreateDispartPage(iPageTotal, iCurrentPage, "doSearchByPage");
		strPageView = cdp.toString();

		return strPageView;
	}

	public static List query(String strSql)
	{
		List listReturn = null;
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;

		try
		{
			conn = DBFactory.getConnection();
			pst = conn.prepareStatement(strSql);
			rs = pst.executeQuery();
			// A query with no rows yields an empty list; null means the query failed.
			listReturn = ResultSetUtils.ResultSetToList(rs);
		}
		catch (DBErrorException e)
		{
			e.printStackTrace();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			close(conn, pst, rs);
		}

		return listReturn;
	}

	public static Map queryOneRow(String strSql)
	{
		Map mapReturn = null;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;

		try
		{
			conn = DBFactory.getConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery(strSql);
			// Only the first row is read. No rows leaves the result null, the same as a failure.
			// ResultSetToMap needs the cursor already on a row, hence next here.
			if (rs.next())
			{
				mapReturn = ResultSetUtils.ResultSetToMap(rs);
			}

		}
		catch (DBErrorException e)
		{
			e.printStackTrace();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			close(conn, stmt, rs);
		}

		return mapReturn;
	}

	public static int getResultCount(String strSql)
	{
		int count = 0;
		Map mapCount = null;
		CreateResultCountSQL crcs = null;
		String strTotleSql = "";

		crcs = new CreateResultCountSQL(strSql);
		strTotleSql = crcs.toString();

		mapCount = queryOneRow(strTotleSql);
		// A failed or empty count query gives 0.
		if (mapCount == null)
		{
			return count;
		}

		// The count column must be labelled counts. Each driver returns it as a different Java
		// type, so each database type unboxes its own class, and any other database type leaves
		// count at 0.
		String strDBType = DBProperties.getDBType();
		if (strDBType.equals("sqlserver"))
		{
			count = (Integer) mapCount.get("counts");
		}
		else if (strDBType.equals("oracle"))
		{
			count = ((BigDecimal) mapCount.get("counts")).intValue();
		}
		else if (strDBType.equals("mysql"))
		{
			count = ((Long) mapCount.get("counts")).intValue();
		}
		
		return count;
	}

	public static boolean update(String strSql)
	{
		// True means only that no exception occurred; the number of affected rows is not checked.
		boolean bReturn = true;
		Connection conn = null;
		Statement stmt = null;
		
		try
		{
			conn = DBFactory.getConnection();
			stmt = conn.createStatement();
			stmt.executeUpdate(strSql);

		}
		catch (DBErrorException e)
		{
			e.printStackTrace();
			bReturn = false;
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			bReturn = false;
		}
		finally
		{
			close(conn, stmt);
		}

		return bReturn;
	}

	public static boolean update(List listSql)
	{
		boolean bReturn = true;
		Connection conn = null;
		Statement stmt = null;
		String strSql = "";
		
		try
		{
			conn = DBFactory.getConnection();
			// With auto-commit off the whole batch is one transaction, so commit or rollback
			// covers every statement in the list.
			conn.setAutoCommit(false);
			stmt = conn.createStatement();
			
			for (Object obj : listSql)
			{
				// Each element must be a String; otherwise the ClassCastException escapes both
				// catches after finally runs.
				strSql = (String) obj;
				stmt.addBatch(strSql);
			}

			stmt.executeBatch();

			conn.commit();
		}
		catch (DBErrorException e)
		{
			e.printStackTrace();
			bReturn = false;
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			bReturn = false;
			try
			{
				conn.rollback();//撤销已执行的语句
			}
			catch (SQLException e1)
			{
				e1.printStackTrace();
			}
		}
		finally
		{
			close(conn, stmt);
		}

		return bReturn;
	}

	/**
	 * Each close step prints its own SQLException and moves on. A failing result-set close
	 * therefore still closes the statement and then the connection.
	 */
	private static void close(Connection conn, Statement stmt, ResultSet rs)
	{
		try
		{
			if (rs != null)
			{
				rs.close();
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			rs = null;
		}
		close(conn, stmt);
	}

	private static void close(Connection conn, Statement stmt)
	{
		try
		{
			if (stmt != null)
			{
				stmt.close();
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			stmt = null;
		}
		close(conn);
	}

	private static void close(Connection conn)
	{
		try
		{
			if (conn != null)
			{
				conn.close();
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			conn = null;
		}
	}

	public static void main(String[] args)
	{
	}
}
