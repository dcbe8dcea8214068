/*
 * Exercises DBAccess against the real tb_demo table: paging, counting, page links, single-row
 * reads and updates. It also checks that a list of updates succeeds or fails as a whole, and that
 * a raw JDBC connection discards uncommitted work when closed. Every test inserts rows under a
 * name from unique, so rows left by other runs do not disturb the counts.
 */
package cn.org.zx.common.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import cn.org.zx.ZxTestSupport;
import cn.org.zx.db.dbconnection.impl.MysqlDBConnection;
import cn.org.zx.db.dbexception.DBErrorException;

public class DBAccessTest extends ZxTestSupport {

	private static String insert(String name) {
		// Ids come from the ssdemoid sequence, so the SQL text is the same for every row; only the
		// name literal differs.
		return "insert into tb_demo(d_id,self_name) values(ssdemoid.nextval,'" + name + "')";
	}

	@Test
	public void pagesCountsAndLinksTheRealRows() {
		String name = unique("Page");
		// The binary comparison makes the name match case-sensitive.
		String sql = "select * from tb_demo where binary self_name='" + name + "'";
		assertTrue(DBAccess.update(Arrays.asList(insert(name), insert(name), insert(name))));

		assertEquals(3, DBAccess.getResultCount(sql));
		List all = DBAccess.query(sql + " order by d_id");
		// Three matching rows at two per page leave one row on page 2. Ordered by d_id, that row
		// is the third one, all.get(2).
		List page = DBAccess.queryOnePage(sql, "d_id", 2, 2);
		assertEquals(1, page.size());
		assertEquals(((Map) all.get(2)).get("d_id"), ((Map) page.get(0)).get("d_id"));
		// Three rows make two pages: page 1 is a link and the current page 2 is a plain marker.
		assertEquals("<a href='#' onclick=\"javascript:doSearchByPage('1');\">1</a><a class=\"cur\">2</a>",
				DBAccess.getDispartPageView(sql, 2, 2));
		assertTrue(DBAccess.update("update tb_demo set crew='c' where self_name='" + name + "'"));
		assertEquals("c", DBAccess.queryOneRow(sql).get("crew"));
		// When no row matches, queryOneRow returns null, not an empty map.
		assertNull(DBAccess.queryOneRow(sql + " and 1=0"));
	}

	@Test
	public void aListOfUpdatesIsOneTransaction() {
		String name = unique("tx");
		// The first insert succeeds on its own but must be rolled back when the second fails, so
		// the name is not found afterwards.
		assertFalse(DBAccess.update(Arrays.asList(insert(name), "insert into no_such_table values(1)")));
		assertNull(DBAccess.queryOneRow("select * from tb_demo where self_name='" + name + "'"));
		assertFalse(DBAccess.update("insert into no_such_table values(1)"));
	}

	@Test
	public void jdbcConnectionRunsSqlAndDropsUncommittedWorkOnClose() throws Exception {
		String name = unique("jdbc");
		MysqlDBConnection connection = new MysqlDBConnection();
		connection.openbyJDBC(URL, "zx", "zx");
		// With autocommit off, the insert is visible inside this connection but is gone once the
		// connection closes without a commit.
		connection.setAutoCommit(false);
		connection.execSql(insert(name));
		ResultSet rs = connection.getResultBySql("select count(*) from tb_demo where self_name='" + name + "'");
		rs.next();
		assertEquals(1, rs.getInt(1));
		connection.close();
		assertNull(DBAccess.queryOneRow("select * from tb_demo where self_name='" + name + "'"));
		try {
			// A rejected login surfaces as DBErrorException, with its message starting with the
			// JDBC failure text.
			new MysqlDBConnection().openbyJDBC(URL, "zx", "wrong");
			fail();
		} catch (DBErrorException e) {
			assertTrue(e.getMessage().startsWith("JDBC连接失败"));
		}
	}
}
