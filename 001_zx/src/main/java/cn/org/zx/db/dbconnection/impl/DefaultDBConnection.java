/*
 * Shared base for the database-specific connections. It holds one Connection and one current
 * Statement, opens them from a JNDI DataSource, and runs SQL through that Statement. Subclasses
 * add only JDBC opening, which fills the same protected fields. Callers must open a connection
 * before using any other method, since the fields start null.
 */
package cn.org.zx.db.dbconnection.impl;

import cn.org.zx.db.dbconnection.DBConnection;
import cn.org.zx.db.dbexception.DBErrorException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public abstract class DefaultDBConnection implements DBConnection {

	protected Connection connection = null;

	protected Statement stmt = null;

	protected DataSource ds = null;

	public DefaultDBConnection() {
		super();
	}

	public Connection getConnection() {
		return connection;
	}

	public abstract void openbyJDBC(String url, String username, String password)
			throws DBErrorException;

	/**
	 * Both lookup and connect failures are rethrown as DBErrorException with the JNDI name
	 * attached.
	 */
	public void openbyJNDI(String jndiName) throws DBErrorException {
		try {
			InitialContext context = new InitialContext();
			ds = (DataSource) context.lookup(jndiName);
			connection = ds.getConnection();
			// A statement is created up front so execSql can run right after opening.
			stmt = connection.createStatement();
		} catch (NamingException e) {
			e.printStackTrace();
			throw new DBErrorException("jndi连接出错：jndiname:[" + jndiName + "]"
					+ e);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DBErrorException("jndi连接出错：jndiname:[" + jndiName + "]"
					+ e);
		}
	}

	/**
	 * The statement is closed before the connection it belongs to.
	 */
	public void close() throws DBErrorException {
		try {
			stmt.close();
			connection.close();
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DBErrorException("connection close error \n" + e);
		}
	}

	public ResultSet getResultBySql(String sqlString) throws DBErrorException {
		ResultSet rs = null;
		try {

			// Each query creates a new statement and replaces the stored one. The returned
			// ResultSet lives only as long as that statement.
			stmt = connection.createStatement();
			rs = stmt.executeQuery(sqlString);
			return rs;
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DBErrorException("执行SQL语句：[" + sqlString + "]" + "出错\n"
					+ e);
		}
	}

	public void execSql(String sql) throws DBErrorException {
		try {
			// Runs on the current statement, whether from opening or from the latest
			// getResultBySql. Under JDBC rules, running it closes any ResultSet that statement
			// last produced.
			stmt.execute(sql);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DBErrorException("执行SQL语句：[" + sql + "]" + "失败\n" + e);
		}
	}

	public void setAutoCommit(boolean flag) {
		try {
			// An SQLException is printed and swallowed, so this method never throws.
			connection.setAutoCommit(flag);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
