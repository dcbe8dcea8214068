/*
 * Inserts a throwaway account and checks two things. The change-password page shows account data
 * only for the account logged in through the session. The save endpoint changes a password only
 * when the old one matches and the new one is not empty. Saving needs no session: the account is
 * chosen by the hidaid parameter.
 */
package cn.org.zx.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

import cn.org.zx.ZxTestSupport;
import cn.org.zx.common.dao.DBAccess;

public class PassWordCtrlTest extends ZxTestSupport {

	private static Object password(String id) {
		return DBAccess.queryOneRow("select a_password from tb_account where a_id=" + id).get("a_password");
	}

	@Test
	public void showsOnlyTheLoggedInAccountAndChangesThePasswordOnlyWhenTheOldOneMatches() throws Exception {
		// The prefix "9" plus at most eight digits gives an all-digit id of up to nine digits. It
		// fits in an int and can be written unquoted into SQL.
		String id = unique("9");
		// Values are given by position: id, account name, password.
		DBAccess.update("insert into tb_account values (" + id + ", 'tester', 'old1')");
		MockHttpSession session = login();
		MockHttpServletRequest init = request("/password/getPassWordUpdateInit", session, "uid", "1");
		assertEquals("changepwd.jsp", serve(init).getForwardedUrl());
		assertEquals("admin", init.getAttribute("a_account"));
		// The admin session asking for another account's id gets no account data, and neither does
		// a request without a session.
		MockHttpServletRequest other = request("/password/getPassWordUpdateInit", session, "uid", id);
		serve(other);
		assertNull(other.getAttribute("a_account"));
		MockHttpServletRequest anonymous = request("/password/getPassWordUpdateInit", null, "uid", "1");
		serve(anonymous);
		assertNull(anonymous.getAttribute("a_account"));

		assertEquals("{\"mapReturn\":\"fail\"}", serve(request("/password/getPassWordUpdateSave", null, "hidaid", id,
				"txtoldPassword", "wrong", "txtnewPassword", "new1")).getContentAsString());
		assertEquals("old1", password(id));
		assertEquals("{\"mapReturn\":\"success\"}", serve(request("/password/getPassWordUpdateSave", null, "hidaid", id,
				"txtoldPassword", "old1", "txtnewPassword", "new2")).getContentAsString());
		assertEquals("new2", password(id));
		// An empty new password answers an empty JSON object and leaves the stored password as it
		// was.
		assertEquals("{}", serve(request("/password/getPassWordUpdateSave", null, "hidaid", id, "txtoldPassword", "new2",
				"txtnewPassword", "")).getContentAsString());
		assertEquals("new2", password(id));
	}
}
