package cn.org.zx;

import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.BeforeClass;
import org.springframework.mock.jndi.SimpleNamingContextBuilder;

import cn.org.zx.common.log.LogWritter;

import com.mysql.jdbc.jdbc2.optional.MysqlDataSource;

/**
 * 测试基础：本机MariaDB绑定到 java:comp/env/jdbc/mysql
 */
public abstract class ZxTestSupport {

	protected static final String URL = "jdbc:mysql://localhost:3306/zx?useSSL=false&characterEncoding=utf8&sessionVariables=sql_mode=ORACLE";

	@BeforeClass
	public static void start() throws Exception {
		MysqlDataSource ds = new MysqlDataSource();
		ds.setURL(URL);
		ds.setUser("zx");
		ds.setPassword("zx");
		SimpleNamingContextBuilder.emptyActivatedContextBuilder().bind("java:comp/env/jdbc/mysql", ds);
	}

	/** 收集某个日志的输出（先读入logWriter.properties，以免其清掉附加的appender） */
	protected static StringWriter captureLog(String name) {
		LogWritter.getSystemLevel();
		StringWriter log = new StringWriter();
		Logger.getLogger(name).addAppender(new WriterAppender(new SimpleLayout(), log));
		return log;
	}

	/** 本次测试专用的唯一编号 */
	protected static String unique(String prefix) {
		return prefix + System.nanoTime() % 100000000;
	}
}
