package cn.org.zx.db.dbconnection;

import cn.org.zx.db.dbexception.DBErrorException;

import java.sql.Connection;
import java.sql.ResultSet;

/**
 * One open connection plus its statement. Call openbyJDBC or openbyJNDI first, then query or
 * execute, then close.
 */
public interface DBConnection {

	/**
	 * 获取数据库连接对象Connection
	 * 
	 * @return Connection
	 */
	public Connection getConnection();

	/**
	 * 通过JDBC方式打开连接 openbyjdbc(String ,String ,String )
	 * 
	 * @param: url:JDBC数据库连接URL
	 * @param: username :数据库连接用户名
	 * @param: password :数据库连接用户密码
	 * @throws DBErrorException
	 */
	public void openbyJDBC(String url, String username, String password)
			throws DBErrorException;

	/**
	 * 通过JNDI方式打开数据库连接
	 * 
	 * @param: jndiname JNDI连接名
	 * @throws DBErrorException
	 */
	public void openbyJNDI(String jndiname) throws DBErrorException;

	/**
	 * 关闭数据库连接
	 * 
	 * @throws DBErrorException
	 */
	public void close() throws DBErrorException;

	/**
	 * 根据SQL语句获取返回结果
	 * 
	 * @param: sqlString SQL语句
	 * @return ResultSet
	 * @throws DBErrorException
	 */
	public ResultSet getResultBySql(String sqlString) throws DBErrorException;

	/**
	 * 执行SQL语句
	 * 
	 * @param: sql SQL语句
	 * @throws DBErrorException
	 */
	public void execSql(String sql) throws DBErrorException;

	/**
	 * 设置JDBC数据库连接是否自动提交事务
	 * 
	 * @param: flag 是否自动提交
	 */
	public void setAutoCommit(boolean flag);
}
