/*
 * Reads an uploaded CSV or XLS file under the project directory into a list of rows, skipping the
 * header row and blank rows. getImportMsg_drmanage chooses the reader by file extension and puts
 * the rows in a map under "xlslist". CSV rows are lists of strings split by a quote-aware parser.
 * XLS rows are maps keyed icol0, icol1 and so on, with dates and numbers turned into text.
 * getErrorByIsChecked then keeps only the rows whose last field is not empty.
 */
package cn.org.zx.common.file;

import cn.org.zx.common.commutils.CommMethod;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import jxl.Cell;
import jxl.CellType;
import jxl.DateCell;
import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

public class ImportControler {

	public Map getImportMsg_drmanage(HttpServletRequest request, final String strExcelName) throws ImpException {
		try {
			request.setCharacterEncoding("utf-8");
		} catch (final UnsupportedEncodingException e1) {
			throw new ImpException("UnsupportedEncodingException------ImportControler.getImportMsg_drmanage();ic00");
		}
		final Map hashReturn = new HashMap();
		List lReadExcel = null;
		// Row numbers count from 1, so the value 2 skips only the first line.
		final int iFromRowNum = 2;
		try {
			if (strExcelName.endsWith(".csv")) {
				lReadExcel = new UploadFileReader().readCsv(CommMethod.getProjectDir() + strExcelName, iFromRowNum);
			} else if (strExcelName.endsWith(".xls")) {
				lReadExcel = new UploadFileReader().readXls(CommMethod.getProjectDir() + strExcelName, iFromRowNum);
			} else {
				throw new ImpException("上传文件类型错误------ImportControler.getImportMsg_drmanage();ic01");
			}
			hashReturn.put("xlslist", lReadExcel);
		} catch (final ImpException e) {
			System.out.println(e.getMessage());
		}
		return hashReturn;
	}


	/**
	 * 取错误
	 * @param lIsChecked 每行最后一个字段为是否正确标志
	 * @return 错误列表
	 */
	public List getErrorByIsChecked(final List lIsChecked) {
		final List lReturn = new ArrayList();
		List lLine = null;
		for (int i = 0; i < lIsChecked.size(); i++) {
			lLine = (List) lIsChecked.get(i);
			// A row is kept when its last element is anything other than the empty string, and
			// that includes null.
			if (!"".equals(lLine.get(lLine.size() - 1))) {
				lReturn.add(lLine);
			}
		}
		return lReturn;
	}


	public class UploadFileReader {
		/**
		 * Strips surrounding quotes and turns doubled quotes into single ones, so "a""b" becomes
		 * a"b.
		 */
		private String trimQuart(final String str) {
			String strReturn = "";
			if (CommMethod.matcher("^\".*\"$", str)) {
				strReturn = str.substring(1, str.length() - 1);
				strReturn = strReturn.replaceAll("\"\"", "\"");
			} else {
				strReturn = str;
			}
			return strReturn;
		}

		/**
		 * 用于解析导入文件中的CSV格式确保在单元格中出现逗号时能够处理正确
		 */
		@SuppressWarnings("unchecked")
		private ArrayList mySplit(final String strLine) {
			final ArrayList list1 = new ArrayList();
			// The quote count covers the whole line and is never reset. A comma splits the line
			// only when the count is even, that is, outside quotes.
			int intyh = 0;
			String temp = "";
			StringBuffer getstr = new StringBuffer();
			for (int i = 0; i < strLine.length(); i++) {
				temp = strLine.substring(i, i + 1);
				if (temp != null) {
					if (temp.equals(",")) {
						if (intyh % 2 == 0) {
							list1.add(trimQuart(getstr.toString().trim().replaceAll("\t", "")));
							// Only a comma in the last position adds an empty final field, because
							// nothing else would emit it.
							if (i == strLine.length() - 1) {
								list1.add("");
							}
							getstr = new StringBuffer();
						} else {
							getstr.append(temp);
						}
					} else if (temp.equals("\"")) {
						intyh++;
						getstr.append(temp);
						// A last field that ends in a quote goes through trimQuart, but one that
						// ends in any other character keeps its text as is. An empty line yields
						// an empty list.
						if (i == strLine.length() - 1) {
							list1.add(trimQuart(getstr.toString().trim().replaceAll("\t", "")));
						}
					} else {
						getstr.append(temp);
						if (i == strLine.length() - 1) {
							list1.add(getstr.toString().trim().replaceAll("\t", ""));
						}
					}
				}
			}
			return list1;
		}

		/**
		 * @desc 读取csv文件
		 * @param csvUri
		 *            导入文件路径，iFromRowNum 从第几行开始算作数据行
		 * @return csv文件解析内容，每一单位为一记录的List
		 */
		@SuppressWarnings("unchecked")
		public List readCsv(final String csvUri, final int iFromRowNum) throws ImpException {
			final List lReturn = new ArrayList();
			List lLine = null;
			BufferedReader bufferedreader = null;
			String strTemp1 = null;
			int count = 0; // 行计数器;
			try {
				try {
					// ISO-8859-1 maps every byte to one char, so getBytes gets back each line's
					// raw bytes unchanged before they are decoded as GBK.
					bufferedreader = new BufferedReader(new InputStreamReader(new FileInputStream(csvUri), "ISO-8859-1"));
					while ((strTemp1 = bufferedreader.readLine()) != null) {
						strTemp1 = new String(strTemp1.getBytes("ISO-8859-1"), "gbk");
						// 跳过表头行和空行
						if (!(++count < iFromRowNum) && (!CommMethod.matcher("^( *,)* *$", strTemp1))) {
							lLine = mySplit(strTemp1);
							lReturn.add(lLine);
						}
					}
					bufferedreader.close();
				} catch (final FileNotFoundException e) {
					throw new ImpException("读源文件异常：FileNotFoundException------ImportControler.UploadFileReader.readCsv();ic03");
				} catch (final IOException e) {
					throw new ImpException("读源文件异常：IOException------ImportControler.UploadFileReader.readCsv();ic04");
				}
			} finally {
				try {
					if (bufferedreader != null) {
						bufferedreader.close();
					}
				} catch (final IOException e) {
					throw new ImpException("读源文件异常：IOException------ImportControler.UploadFileReader.readCsv();ic04");
				}
			}
			return lReturn;
		}

		public List readXls(final String xlsUri, final int iFromRowNum) throws ImpException {
			final List lReturn = new ArrayList();
			Map mapLine = null;
			Workbook rwb = null;
			Sheet rs = null;
			Cell c;
			int colNum, rowNum;
			String strCellValue;
			/* 控制空行 */
			String strTemp = "";
			InputStream is = null;
			try {
				is = new FileInputStream(xlsUri);
			} catch (final Exception e) {
				throw new ImpException("读源文件异常：Exception------ImportControler.readXls();ic05");
			}

			try {
				rwb = Workbook.getWorkbook(is);
			} catch (final BiffException e) {
				e.printStackTrace();
				throw new ImpException("创建Workbook异常：BiffException------ImportControler.readXls();ic06");
			} catch (final IOException e) {
				throw new ImpException("创建Workbook异常：IOException------ImportControler.readXls();ic07");
			} finally {
				// The stream is closed here only if the workbook could not be created; otherwise
				// it stays open until reading ends.
				if (rwb == null) {
					try {
						is.close();
					} catch (final IOException e) {
					}
				}
			}
			rs = rwb.getSheet(0);
			colNum = rs.getColumns();
			rowNum = rs.getRows();
			for (int i = 0; i < rowNum; i++) {
				// i counts from 0, so i+1 is the sheet row number compared with iFromRowNum.
				if ((i + 1) >= iFromRowNum) {
					strTemp = "";
					mapLine = new HashMap();

					for (int j = 0; j < colNum; j++) {
						c = rs.getCell(j, i);
						strCellValue = getCellData(c);
						mapLine.put("icol" + j, strCellValue);
						strTemp += strCellValue;
					}
					// A row is dropped only when all of its cell texts joined together are empty.
					if (!"".equals(strTemp)) {
						lReturn.add(mapLine);
					}
				}
			}
			rwb.close();
			try {
				is.close();
			} catch (final IOException e) {
				throw new ImpException("关闭资源异常：IOException------ImportControler.readXls();ic08");
			}
			return lReturn;
		}

		/**
		 * 得到Excel中内容
		 * @param cell 单元格
		 * @return 单元格中内容
		 */
		private String getCellData(final Cell cell) {
			// Date cells become yyyy-MM-dd. Number cells keep up to ten decimals with no grouping,
			// so 3.0 gives "3". Any other cell uses its trimmed display text.
			final Format format = new SimpleDateFormat("yyyy-MM-dd");
			final DecimalFormat dformat = new DecimalFormat("#.##########");
			String data = cell.getContents().trim();
			if (cell.getType() == CellType.DATE) {
				final DateCell dc = (DateCell) cell;
				data = format.format(dc.getDate());
			} else if ((cell.getType() == CellType.NUMBER) || (cell.getType() == CellType.NUMBER_FORMULA)) {
				final NumberCell nc = (NumberCell) cell;
				data = dformat.format(nc.getValue());
			}
			return data;
		}
	}

	public static void main(final String[] args) throws IOException {
		// The sample line splits into nine fields: 2009-2-3, "", 124,000.00, "", "", 1020.1098, 0,
		// 现金 and a trailing "".
		System.out.println((new ImportControler()).new UploadFileReader().mySplit("2009-2-3,,\"124,000.00\",,,1020.1098,0,现金,"));

	}
}
