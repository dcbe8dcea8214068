/*
 * Checks that a LoginBlh fetched through BeanFactory.getBean still logs in when SQL keywords are
 * mixed into its arguments. Keywords appear in any letter case, inside plain strings and inside
 * single-element arrays.
 */
package cn.org.zx.common.aop;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import cn.org.zx.ZxTestSupport;
import cn.org.zx.login.blh.LoginBlh;

public class SQLFilterTest extends ZxTestSupport {

	@Test
	public void blhArgumentsLoseSqlKeywordsInAnyCase() {
		// The object returned by getBean, not the plain instance passed in, is the one whose
		// arguments are filtered.
		LoginBlh blh = (LoginBlh) BeanFactory.getBean(new LoginBlh());
		Map<String, Object> form = new HashMap<String, Object>();
		form.put("laccount_m", new String[] { "adDeLeTemin" });
		// The nested "insinsertert" only disappears if removal repeats: taking out "insert" once
		// leaves "insert" again.
		form.put("lpassword_m", "12UPDATE34insinsertert56");
		// "1truncate2" and the last argument "1Drop2alter" both reduce to "12", so the two codes
		// agree only after filtering.
		form.put("lrandomnum_m", new String[] { "1truncate2" });

		assertEquals("success", blh.getLogin_M(form, "127.0.0.1", "1Drop2alter").get("utype"));
	}
}
