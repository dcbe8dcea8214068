/*
 * Runs the static main methods of several application classes and checks what each prints.
 * Standard output is swapped into a buffer for one call at a time and restored afterwards. The
 * log-writing main is checked through a captured log appender instead of the console.
 */
package cn.org.zx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

import cn.org.zx.common.aop.Main;
import cn.org.zx.common.commutils.DBTimeServer;
import cn.org.zx.common.dispartPage.CreateDispartPage;
import cn.org.zx.common.file.ImportControler;
import cn.org.zx.common.log.LogWritter;
import cn.org.zx.manage.user.ctrl.UserCtrl;

public class MainsTest {

	interface MainCall {
		void run() throws Exception;
	}

	/**
	 * Restoring System.out in finally keeps later tests printing to the real console even when
	 * main throws. The buffer is read back as UTF-8 because the replacement stream writes UTF-8.
	 */
	private static String out(MainCall main) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, "utf-8"));
		try {
			main.run();
		} finally {
			System.setOut(old);
		}
		return buffer.toString("utf-8");
	}

	@Test
	public void mainsPrintTheirResults() throws Exception {
		assertEquals("input is: {aaa=,,, seleCt   into}\nbean over\n", out(() -> Main.main(null)));
		String[] time = out(() -> DBTimeServer.main(null)).split("\n");
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), time[1]);
		assertTrue(time[2].startsWith("java.util.GregorianCalendar["));
		assertTrue(out(() -> CreateDispartPage.main(null)).startsWith("<a class=\"cur\">1</a>"));
		assertEquals("[2009-2-3, , 124,000.00, , , 1020.1098, 0, 现金, ]\n", out(() -> ImportControler.main(null)));
		StringWriter log = ZxTestSupport.captureLog("loginInfo");
		LogWritter.main(null);
		assertEquals("INFO - 11\n", log.toString());
		// UserCtrl's main only has to finish without throwing; what it prints is ignored.
		out(() -> UserCtrl.main(null));
	}
}
