/*
 * Provides shared setup for the web tests. Before each test class, a MySQL data source is bound
 * under the JNDI name the application looks up, and on the first run only a DispatcherServlet is
 * built over the webapp directory. Subclasses build POST requests with request, run them through
 * that one servlet with serve, and parse JSON answers with json. login and uploadImage chain these
 * steps to reach pages that need a logged-in session or a multipart body. The static context and
 * dispatcher fields are shared by every subclass.
 */
package cn.org.zx;

import java.io.StringWriter;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;

import org.junit.BeforeClass;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.jndi.SimpleNamingContextBuilder;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.servlet.DispatcherServlet;

import cn.org.zx.common.commutils.Upload;
import cn.org.zx.common.log.LogWritter;

import com.google.gson.Gson;
import com.zx.jspsmart.upload.Multipart;
import com.mysql.jdbc.jdbc2.optional.MysqlDataSource;

/**
 * 测试基础：本机MariaDB绑定到 java:comp/env/jdbc/mysql，按 WEB-INF/web.xml 的 zx-servlet.xml 创建 DispatcherServlet
 */
public abstract class ZxTestSupport {

	/**
	 * Every connection from the data source runs its server session in ORACLE sql_mode. The tests'
	 * Oracle-style SQL, such as sequence.nextval, is sent unchanged.
	 */
	protected static final String URL = "jdbc:mysql://localhost:3306/zx?useSSL=false&characterEncoding=utf8&sessionVariables=sql_mode=ORACLE";
	protected static MockServletContext context;
	protected static DispatcherServlet dispatcher;

	@BeforeClass
	public static void start() throws Exception {
		MysqlDataSource ds = new MysqlDataSource();
		ds.setURL(URL);
		ds.setUser("zx");
		ds.setPassword("zx");
		// emptyActivatedContextBuilder clears any naming context activated earlier, so rebinding
		// in each test class replaces the old binding rather than clashing with it.
		SimpleNamingContextBuilder.emptyActivatedContextBuilder().bind("java:comp/env/jdbc/mysql", ds);
		// The servlet and its application context are built only once. Later test classes reuse
		// them, which also means bean state carries over between classes.
		if (dispatcher == null) {
			// The webapp path is resolved on the file system relative to the working directory, so
			// the tests must be started from the directory that contains 001_zx.
			context = new MockServletContext("001_zx/src/main/webapp", new FileSystemResourceLoader());
			dispatcher = new DispatcherServlet();
			// With the servlet name zx, DispatcherServlet loads WEB-INF/zx-servlet.xml by its
			// default naming rule.
			dispatcher.init(new MockServletConfig(context, "zx"));
		}
	}

	/** 请求：参数为名、值成对 */
	protected static MockHttpServletRequest request(String uri, MockHttpSession session, String... params) {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", uri);
		request.setSession(session);
		// Parameters are taken two at a time as name and value. For example, ("a","1","b","2")
		// adds a=1 and b=2, while an odd count fails with an index error on the last name.
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		return request;
	}

	protected static MockHttpServletResponse serve(MockHttpServletRequest request) throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		dispatcher.service(request, response);
		return response;
	}

	protected static Map json(MockHttpServletResponse response) throws Exception {
		// Gson decodes every JSON number as a Double, which is why tests compare ids with values
		// such as 1.0.
		return new Gson().fromJson(response.getContentAsString(), Map.class);
	}

	/** 以admin登录（验证码已在session中），返回登录后的session */
	protected static MockHttpSession login() throws Exception {
		MockHttpSession session = new MockHttpSession();
		// The login form sends the same code that is stored here under randImage, so the code
		// check passes. The login response is not checked; the session is returned either way.
		session.setAttribute("randImage", "1234");
		serve(request("/login/getLogin_M", session, "laccount_m", "admin", "lpassword_m", "123456", "lrandomnum_m", "1234"));
		return session;
	}

	/** 以multipart请求调用图片上传servlet，cnumber为null时不带selfGeneral */
	protected static Map uploadImage(String cnumber, String fileName, byte[] bytes) throws Exception {
		// The upload servlet is created and initialised with the shared context for each call,
		// bypassing the dispatcher.
		MockHttpServletRequest request = Multipart.request("/upload", fileName, bytes);
		if (cnumber != null) {
			request.addParameter("selfGeneral", cnumber);
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		Upload upload = new Upload();
		upload.init(new MockServletConfig(context));
		upload.service(request, response);
		return json(response);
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
		// The nanoTime value is taken modulo 100000000, so at most eight digits follow the prefix.
		// For example, a reading of 123456789012 gives "Page56789012".
		return prefix + System.nanoTime() % 100000000;
	}
}
