/*
 * Drives the questionnaire endpoints of the user controller with session-less requests. save posts
 * a fixed form and varies only the general number, name and image list. The other tests then
 * query, export to XLS or zip the images of the rows they created, filtering on values made unique
 * per test.
 */
package cn.org.zx.manage.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipInputStream;

import jxl.FormulaCell;
import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.util.StreamUtils;

import cn.org.zx.ZxTestSupport;
import cn.org.zx.common.dao.DBAccess;

public class UserCtrlTest extends ZxTestSupport {

	/**
	 * The form is posted with no session; the unit code 1 and apply code 3 are fixed here and
	 * checked as words in the export test.
	 */
	private static MockHttpServletResponse save(String general, String name, String img1) throws Exception {
		return serve(request("/manager/user/getUserCreateSave", null, "selfName", name, "selfPhone", "13800000000",
				"selfIdCard", "123456", "selfGeneral", general, "selfUnit", "1", "apply", "3", "crew", "c", "img1", img1,
				"consigneeName", "li", "consigneePhone", "139", "consigneeAddress", "addr"));
	}

	@Test
	public void savesOneQuestionnairePerGeneralNumber() throws Exception {
		String general = unique("z");
		// A name ending in a backslash is stored unchanged. The general number is stored
		// upper-cased, which is why the lookup upper-cases it.
		assertEquals("{\"code\":\"0\"}", save(general, "n\\", "").getContentAsString());
		Map row = DBAccess.queryOneRow("select * from tb_demo where self_general='" + general.toUpperCase() + "'");
		assertEquals("n\\", row.get("self_name"));
		assertEquals("127.0.0.1", row.get("d_ipadress"));
		assertNotNull(row.get("create_time"));

		// The same number in upper case counts as a duplicate and answers code 100 with a message.
		Map again = json(save(general.toUpperCase(), "n", ""));
		assertEquals("100", again.get("code"));
		assertEquals("全科合格证号已有！", again.get("msg"));
		// An empty general number gets an empty JSON object instead of a code.
		assertEquals("{}", save("", "n", "").getContentAsString());
	}

	@Test
	public void listsThePageOfMatchingRowsWithTheirTotal() throws Exception {
		String name = unique("list");
		for (int i = 0; i < 3; i++) {
			save(unique("z"), name, "");
		}
		String today = LocalDate.now().toString();
		// Each filter is a fragment of the saved values: "138" is the phone's start, "z" is the
		// general number's prefix, and "3456" lies inside the id card. Three rows at two per page
		// leave one row on page 2, while totalCount still reports all 3.
		MockHttpServletRequest query = request("/manager/user/getUserQueryList", null, "unameq", name, "uphoneq", "138",
				"ugeneralq", "z", "ucardidq", "3456", "uappdatebegq", today, "uappdateendq", today, "pageNum", "2",
				"numPerPage", "2");
		assertEquals("/manager/user/user_query.jsp", serve(query).getForwardedUrl());
		assertEquals(3, query.getAttribute("totalCount"));
		assertEquals(1, ((List) query.getAttribute("datalist")).size());

		MockHttpServletRequest later = request("/manager/user/getUserQueryList", null, "unameq", name, "uappdatebegq",
				LocalDate.now().plusDays(1).toString());
		serve(later);
		assertEquals(0, later.getAttribute("totalCount"));
	}

	@Test
	public void exportsMatchingRowsToExcelWithWordsAndImageLinks() throws Exception {
		String general = unique("z");
		save(general, "n", "file/cpatrain/A/1.jpg,file/cpatrain/A/2.jpg");
		MockHttpServletResponse xls = serve(request("/manager/user/getUserExport", null, "ugeneralq", general));

		// The attachment name is officedate followed by ten digits.
		assertTrue(xls.getHeader("Content-Disposition").matches("attachment;filename=officedate\\d{10}\\.xls"));
		Sheet sheet = Workbook.getWorkbook(new ByteArrayInputStream(xls.getContentAsByteArray())).getSheet(0);
		// The sheet holds one header row and the single matching row.
		assertEquals(2, sheet.getRows());
		assertEquals("序号", sheet.getCell(0, 0).getContents());
		assertEquals(general.toUpperCase(), sheet.getCell(4, 1).getContents());
		assertEquals("会计师事务所", sheet.getCell(5, 1).getContents());
		assertEquals("暂不申请", sheet.getCell(6, 1).getContents());
		// Each comma-separated path in img1 gets its own link cell; column 13 holds the link for
		// the second path.
		assertEquals("HYPERLINK(\"http://localhost:8080/file/cpatrain/A/2.jpg\",\"查看图片2\")",
				((FormulaCell) sheet.getCell(13, 1)).getFormula());
	}

	@Test
	public void zipsTheUploadedImagesOfMatchingRowsFromFtp() throws Exception {
		String general = unique("z");
		// ISO-8859-1 maps each of these characters to exactly one byte. The CR LF pairs make any
		// line-ending conversion during upload or zipping change the bytes and fail the
		// comparison.
		byte[] image = "\u00ff\u00d8 image\r\nbytes\r\n".getBytes("ISO-8859-1");
		String url = (String) uploadImage(general, "a.jpg", image).get("url");
		save(general, "n", url);
		MockHttpServletResponse zip = serve(request("/manager/user/getUserDownload", null, "ugeneralq", general));

		ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip.getContentAsByteArray()));
		// The zip entry is named after the uploaded url without its file/cpatrain/ prefix, and it
		// is the only entry.
		assertEquals(url.replace("file/cpatrain/", ""), in.getNextEntry().getName());
		assertArrayEquals(image, StreamUtils.copyToByteArray(in));
		assertNull(in.getNextEntry());
	}
}
