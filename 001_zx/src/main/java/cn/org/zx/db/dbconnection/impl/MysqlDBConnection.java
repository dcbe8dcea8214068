/*
 * Opens a MySQL connection over plain JDBC. It loads the driver class by name so the driver
 * registers with DriverManager, then connects and creates the shared statement.
 */
package cn.org.zx.db.dbconnection.impl;

import cn.org.zx.db.dbexception.DBErrorException;

import java.sql.DriverManager;
import java.sql.SQLException;

public class MysqlDBConnection extends DefaultDBConnection {

	public MysqlDBConnection() {
	}

	public void openbyJDBC(String url, String username, String password)
			throws DBErrorException {
		try {
			Class.forName("com.mysql.jdbc.Driver");
			connection = DriverManager.getConnection(url, username, password);
			stmt = connection.createStatement();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw new DBErrorException("JDBC驱动[com.mysql.jdbc.Driver]未发现");
		} catch (SQLException e) {
			e.printStackTrace();
			// The message carries the URL and user but never the password.
			throw new DBErrorException("JDBC连接失败，[url:" + url + ",user:" + username);
		}
	}

	public static void main(String[] args) {
	}
}
