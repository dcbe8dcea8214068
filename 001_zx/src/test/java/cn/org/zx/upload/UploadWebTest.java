/*
 * Tests two upload paths. The image upload servlet stores a file under its general number and
 * answers JSON with code and url. The /uploadtest controller saves allowed files into the
 * project's upload directory, describes them in its result attribute and streams them back for
 * download. Refused uploads are checked by their code or by a "false" result.
 */
package cn.org.zx.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.util.NestedServletException;

import cn.org.zx.ZxTestSupport;
import cn.org.zx.common.commutils.CommMethod;
import cn.org.zx.db.dbconnection.DBProperties;

import com.zx.jspsmart.upload.Multipart;
import com.zx.jspsmart.upload.SmartUploadException;

public class UploadWebTest extends ZxTestSupport {

	@Test
	public void uploadServletSavesAnImageUnderItsGeneralNumber() throws Exception {
		String general = unique("z");
		byte[] image = "\u00ff\u00d8 image\r\n".getBytes("ISO-8859-1");
		Map answer = uploadImage(general, "a.jpg", image);

		assertEquals("0", answer.get("code"));
		String url = (String) answer.get("url");
		// The saved name is 13 digits of milliseconds, an underscore and two digits, matching
		// SmartUpload.save. The folder is the upper-cased general number.
		assertTrue(url, url.matches("file/cpatrain/" + general.toUpperCase() + "/\\d{13}_\\d\\d\\.jpg"));
		// substring(14) drops the 14 characters of "file/cpatrain/" to get the path below the file
		// root.
		assertArrayEquals(image, Files.readAllBytes(Paths.get(DBProperties.getPathFile(), url.substring(14))));
		// A .txt file is refused with code 500, and so is an upload without selfGeneral.
		assertEquals("500", uploadImage(general, "a.txt", image).get("code"));
		assertEquals("500", uploadImage(null, "a.jpg", image).get("code"));
	}

	@Test
	public void uploadTestShowsTheItemOfAnAllowedFileAndDownloadsIt() throws Exception {
		byte[] csv = "h\r\n\"a,b\"\r\n".getBytes("utf-8");
		File dir = new File(CommMethod.getProjectDir(), "upload");
		dir.mkdirs();
		List<String> saved = new ArrayList<String>();
		// Listing the directory before and after the upload isolates the one new file from files
		// left by other runs.
		List<String> before = Arrays.asList(dir.list());
		MockHttpServletRequest upload = Multipart.request("/uploadtest/upload", "a.csv", csv, "author", "me", "date", "2026-12-10");

		assertEquals("upload_test.jsp", serve(upload).getForwardedUrl());
		// The result echoes the fields and the original file name as an item element.
		assertEquals("<item><author>me</author><date>2026-12-10</date><file>a.csv</file></item>", upload.getAttribute("result"));
		saved.addAll(Arrays.asList(dir.list()));
		saved.removeAll(before);
		assertEquals(1, saved.size());

		MockHttpServletResponse download = serve(request("/uploadtest/download", null, "uri", "upload/" + saved.get(0)));
		assertArrayEquals(csv, download.getContentAsByteArray());
		// The header carries the saved name, not the original a.csv.
		assertEquals("attachment; filename=" + saved.get(0), download.getHeader("Content-Disposition"));
		try {
			// A file outside the upload directory is refused with a SmartUploadException, which
			// reaches the test wrapped by the dispatcher.
			serve(request("/uploadtest/download", null, "uri", "pom.xml"));
			fail();
		} catch (NestedServletException e) {
			assertTrue(e.getCause() instanceof SmartUploadException);
		}

		MockHttpServletRequest refused = Multipart.request("/uploadtest/upload", "a.jpg", csv, "author", "me");
		serve(refused);
		assertEquals("false", refused.getAttribute("result"));
	}
}
