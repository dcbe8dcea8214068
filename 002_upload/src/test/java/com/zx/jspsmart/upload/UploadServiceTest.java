/*
 * Checks UploadService with multipart requests from Multipart. An allowed CSV is saved under a
 * generated name, its form fields are decoded correctly, and its bytes arrive unchanged. A wrong,
 * missing or upper-case extension, or a body over the size cap, makes upload return false and
 * leaves no file behind. Each test gets its own temporary folder.
 */
package com.zx.jspsmart.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;

public class UploadServiceTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * getBytes uses the platform charset, so the accented character's bytes vary by platform. The
	 * test compares the same array on both sides, so it holds either way.
	 */
	private final byte[] bytes = "a,b\r\n\"c,d\",\u00e9\r\n".getBytes();

	@Test
	public void savesAllowedFileUnderNewNameAndReadsFieldsInCharset() throws Exception {
		File dir = new File(folder.getRoot(), "upload");
		// The upload directory does not exist beforehand; the saved file is read back from it
		// afterwards.
		UploadService service = new UploadService("csv,xls", dir.getPath());
		MockHttpServletRequest request = Multipart.request("/x", "数据.csv", bytes, "author", "张三", "date", "2026-12-10");

		assertTrue(service.upload(request, new MockHttpServletResponse(), new MockServletContext()));

		assertEquals("张三", service.getRequest().getParameter("author"));
		assertEquals("2026-12-10", service.getRequest().getParameter("date"));
		SmartFile file = service.getFiles().getFile(0);
		assertEquals("数据.csv", file.getFileName());
		// The saved name is 13 digits of milliseconds, an underscore, two random digits and the
		// original extension.
		assertTrue(file.getSaveName(), file.getSaveName().matches("\\d{13}_\\d\\d\\.csv"));
		assertArrayEquals(bytes, Files.readAllBytes(new File(dir, file.getSaveName()).toPath()));
	}

	@Test
	public void refusesOtherExtensionNoExtensionAndTooLargeFiles() throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		MockServletContext context = new MockServletContext();
		String dir = folder.getRoot().getPath();

		assertFalse(new UploadService("csv,xls", dir).upload(Multipart.request("/x", "a.jpg", bytes), response, context));
		// A name with no dot is refused even though it equals an allowed extension.
		assertFalse(new UploadService("csv,xls", dir).upload(Multipart.request("/x", "csv", bytes), response, context));
		// Extension matching is case-sensitive, so CSV is refused.
		assertFalse(new UploadService("csv,xls", dir).upload(Multipart.request("/x", "a.CSV", bytes), response, context));
		UploadService small = new UploadService("csv,xls", dir);
		// Ten bytes is less than the multipart body, so parsing fails on size.
		small.setTotalMaxFileSize(10);
		assertFalse(small.upload(Multipart.request("/x", "a.csv", bytes), response, context));
		// None of the refused uploads wrote anything into the folder.
		assertEquals(0, folder.getRoot().list().length);
	}
}
