/*
 * Sends three logins in one session to /login/getLogin_M: a wrong code, then a wrong password,
 * then correct values. It checks the JSON utype of each, the account map stored under infodata in
 * the session, and that the loginInfo log records the account and the client address.
 */
package cn.org.zx.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

import cn.org.zx.ZxTestSupport;

public class LoginCtrlTest extends ZxTestSupport {

	@Test
	public void loginChecksCodeThenPasswordAndKeepsTheAccountInTheSession() throws Exception {
		StringWriter log = captureLog("loginInfo");
		MockHttpSession session = new MockHttpSession();
		session.setAttribute("randImage", "1234");

		// The code is checked before the password: with a wrong code, the right password still
		// gets "randcode".
		assertEquals("{\"utype\":\"randcode\"}", serve(request("/login/getLogin_M", session, "laccount_m", "admin",
				"lpassword_m", "123456", "lrandomnum_m", "4321")).getContentAsString());
		assertEquals("{\"utype\":\"fail\"}", serve(request("/login/getLogin_M", session, "laccount_m", "admin",
				"lpassword_m", "12345", "lrandomnum_m", "1234")).getContentAsString());
		Map answer = json(serve(request("/login/getLogin_M", session, "laccount_m", "admin", "lpassword_m", "123456",
				"lrandomnum_m", "1234")));

		assertEquals("success", answer.get("utype"));
		// The JSON id arrives as a Double through Gson, while the session keeps an Integer, so the
		// two assertions use 1.0 and 1.
		assertEquals(1.0, answer.get("a_id"));
		assertNotNull(answer.get("logindate"));
		assertEquals(1, ((Map) session.getAttribute("infodata")).get("a_id"));
		assertTrue(log.toString(), log.toString().contains("admin") && log.toString().contains("127.0.0.1"));
	}
}
