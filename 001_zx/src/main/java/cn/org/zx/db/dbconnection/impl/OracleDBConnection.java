/*
 * Opens an Oracle connection over plain JDBC. It loads the driver class by name so the driver
 * registers with DriverManager, then connects and creates the shared statement.
 */
package cn.org.zx.db.dbconnection.impl;

import cn.org.zx.db.dbexception.DBErrorException;

import java.sql.DriverManager;
import java.sql.SQLException;

public class OracleDBConnection extends DefaultDBConnection {

	public OracleDBConnection() {
	}

	public void openbyJDBC(String url, String username, String password)
			throws DBErrorException {
		try {
			Class.forName("oracle.jdbc.driver.OracleDriver");
			connection = DriverManager.getConnection(url, username, password);
			stmt = connection.createStatement();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw new DBErrorException(
					"JDBC驱动[oracle.jdbc.driver.OracleDriver]未发现");
		} catch (SQLException e) {
			e.printStackTrace();
			// The message carries the URL and user but never the password.
			throw new DBErrorException("JDBC连接失败，[url:" + url + ",user:" + username);
		}
	}

	public static void main(String[] args) {
	}
}
