/*
 * Writes CSV and XLS files into the upload directory under the project directory and reads them
 * back through ImportControler.getImportMsg_drmanage. The rows it returns under "xlslist" are then
 * compared. The CSV is written in GBK, and the XLS is built cell by cell with jxl.
 */
package cn.org.zx.common.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.Workbook;
import jxl.write.DateFormat;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.Number;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import cn.org.zx.common.commutils.CommMethod;

public class ImportControlerTest {

	/**
	 * The nanoTime suffix gives each test instance its own file names, so files left by earlier
	 * runs are never read.
	 */
	private final String name = "upload/import" + System.nanoTime();

	private final File dir = new File(CommMethod.getProjectDir(), "upload");

	private Map read(String file) throws ImpException {
		return new ImportControler().getImportMsg_drmanage(new MockHttpServletRequest(), file);
	}

	@Test
	public void readsCsvRowsFromLineTwoKeepingQuotedCommasAndKeepsCheckedRows() throws Exception {
		dir.mkdirs();
		Files.write(new File(CommMethod.getProjectDir() + name + ".csv").toPath(),
				"姓名,金额,备注\n\"李雷, Li\",\"say \"\"hi\"\"\",现金\n , ,\n王五,7,\nc,d,\"a, b\"\n".getBytes("GBK"));
		List rows = (List) read(name + ".csv").get("xlslist");

		assertEquals(Arrays.asList(Arrays.asList("李雷, Li", "say \"hi\"", "现金"), Arrays.asList("王五", "7", ""),
				Arrays.asList("c", "d", "a, b")), rows);
		// For these three rows, getErrorByIsChecked returns the first and the third; the middle
		// row is not returned.
		assertEquals(Arrays.asList(rows.get(0), rows.get(2)), new ImportControler().getErrorByIsChecked(rows));
	}

	@Test
	public void readsXlsRowsAsColumnMapsWithDatesAndNumbers() throws Exception {
		dir.mkdirs();
		WritableWorkbook book = Workbook.createWorkbook(new File(CommMethod.getProjectDir() + name + ".xls"));
		WritableSheet sheet = book.createSheet("sheet1", 0);
		// Row 0 is a header and is not returned. Each cell of the data row is keyed icol plus its
		// column index.
		sheet.addCell(new Label(0, 0, "head"));
		sheet.addCell(new Label(0, 1, "x"));
		sheet.addCell(new Number(1, 1, 1020.5));
		// GregorianCalendar months count from zero, so 11 is December. The date cell is expected
		// back as yyyy-MM-dd even though its display format uses slashes.
		sheet.addCell(new DateTime(2, 1, new GregorianCalendar(2026, 11, 10, 12, 0).getTime(),
				new WritableCellFormat(new DateFormat("yyyy/MM/dd"))));
		book.write();
		book.close();
		Map row = new HashMap();
		row.put("icol0", "x");
		// The number cell 1020.5 comes back as the text "1020.5".
		row.put("icol1", "1020.5");
		row.put("icol2", "2026-12-10");

		assertEquals(Arrays.asList(row), read(name + ".xls").get("xlslist"));
	}

	@Test
	public void otherExtensionsGiveAnEmptyAnswer() throws Exception {
		// Any extension other than csv and xls yields an empty map; no file with that name is ever
		// written here.
		assertTrue(read(name + ".txt").isEmpty());
	}
}
