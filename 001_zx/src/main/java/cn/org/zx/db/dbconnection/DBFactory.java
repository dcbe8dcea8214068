/*
 * Picks a connection class from the configured dbtype, opens it through that database's container
 * JNDI data source, and hands back only the raw JDBC connection.
 */
package cn.org.zx.db.dbconnection;

import cn.org.zx.db.dbconnection.impl.MysqlDBConnection;
import cn.org.zx.db.dbconnection.impl.OracleDBConnection;
import cn.org.zx.db.dbconnection.impl.SQLDBConnection;
import cn.org.zx.db.dbexception.DBErrorException;

import java.sql.Connection;

import javax.naming.NamingException;

public class DBFactory {
	/**
	 * 获取数据库连接对象
	 * 
	 * @return Connection
	 * @throws DBErrorException 
	 */
	public static Connection getConnection() throws DBErrorException {
		String strDBType = DBProperties.getDBType();
		DBConnection dbc = null;
		// The type string must exactly match one of the three lowercase names. The wrapper is
		// dropped after the call, so the caller owns closing the returned connection.
		if (strDBType.equals("sqlserver")) {
			dbc = new SQLDBConnection();
			dbc.openbyJNDI("java:comp/env/jdbc/sqlserver");
		} else if (strDBType.equals("oracle")) {
			dbc = new OracleDBConnection();
			dbc.openbyJNDI("java:comp/env/jdbc/oracle");
		} else if (strDBType.equals("mysql")) {
			dbc = new MysqlDBConnection();
			dbc.openbyJNDI("java:comp/env/jdbc/mysql");
		}
		return dbc.getConnection();
	}

	/**
	 * @param args
	 * @throws DBErrorException 
	 * @throws NamingException 
	 * @throws Exception 
	 */
	public static void main(String[] args) throws DBErrorException, NamingException, Exception {
	}
}
