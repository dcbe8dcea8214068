package cn.org.zx.password;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import cn.org.zx.ZxTestSupport;
import cn.org.zx.common.dao.DBAccess;

public class PassWordCtrlTest extends ZxTestSupport {

	private static Object password(String id) {
		return DBAccess.queryOneRow("select a_password from tb_account where a_id=" + id).get("a_password");
	}

	@Test
	public void showsTheAccountAndChangesThePasswordOnlyWhenTheOldOneMatches() throws Exception {
		String id = unique("9");
		DBAccess.update("insert into tb_account values (" + id + ", 'tester', 'old1')");
		MockHttpServletRequest init = request("/password/getPassWordUpdateInit", null, "uid", id);
		assertEquals("changepwd.jsp", serve(init).getForwardedUrl());
		assertEquals("tester", init.getAttribute("a_account"));

		assertEquals("{\"mapReturn\":\"success\"}", serve(request("/password/getPassWordUpdateSave", null, "hidaid", id,
				"txtoldPassword", "wrong", "txtnewPassword", "new1")).getContentAsString());
		assertEquals("old1", password(id));
		serve(request("/password/getPassWordUpdateSave", null, "hidaid", id, "txtoldPassword", "old1", "txtnewPassword", "new2"));
		assertEquals("new2", password(id));
		assertEquals("{}", serve(request("/password/getPassWordUpdateSave", null, "hidaid", id, "txtoldPassword", "new2",
				"txtnewPassword", "")).getContentAsString());
		assertEquals("new2", password(id));
	}
}
