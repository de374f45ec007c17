/*
 * Tests ExcelUtil against HSSF workbooks: export writes a styled header row and data rows,
 * readExcel returns cell text, and the file helpers create, rename and delete .xls files. Most
 * tests export to a byte stream and parse it back with readBack, so the assertions see the written
 * file rather than the in-memory workbook.
 */
package com.yy.ent.commons.base;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcelUtilTest {

	/**
	 * A fresh directory for each test, removed afterwards; only the file-handling test uses it.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static final List<String> COLUMNS = Arrays.asList("id", "name", "x");

	/**
	 * Three header columns and three strings per data row, so a round trip can be compared with
	 * one assertEquals on the whole list.
	 */
	private static final List<List<String>> ROWS = Arrays.asList(Arrays.asList("1", "bob", "3.5"),
			Arrays.asList("2", "amy", "abc"));

	private static HSSFWorkbook readBack(ByteArrayOutputStream out) throws Exception {
		return new HSSFWorkbook(new ByteArrayInputStream(out.toByteArray()));
	}

	/**
	 * Exports ROWS under sheet "s" with the given header, then parses the bytes so the result is
	 * the workbook as written.
	 */
	private static HSSFWorkbook export(List<String> columns) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ExcelUtil.exportExcel(new HSSFWorkbook(), "s", columns, ROWS, out);
		return readBack(out);
	}

	@Test
	public void exportWritesBoldBorderedHeaderAndRowsInEveryWorkbook() throws Exception {
		// Two rounds with new workbooks check that the header styling is applied in each one, not
		// only in the first.
		for (int i = 0; i < 2; i++) {
			HSSFWorkbook wb = export(COLUMNS);
			HSSFCell head = wb.getSheet("s").getRow(0).getCell(2);
			assertEquals("x", head.getStringCellValue());
			// 700 is the bold weight in HSSF fonts; 400, checked further down, is normal.
			assertEquals(700, head.getCellStyle().getFont(wb).getBoldweight());
			assertEquals(HSSFCellStyle.BORDER_THIN, head.getCellStyle().getBorderBottom());
			// Row 2 is the second data row, because row 0 holds the header.
			assertEquals("amy", wb.getSheet("s").getRow(2).getCell(1).getStringCellValue());
		}
	}

	@Test
	public void exportWithoutColumnsHasNoHeaderRow() throws Exception {
		// With no columns, row 0 is never created, yet the data still starts at row 1.
		HSSFSheet sheet = export(Arrays.<String>asList()).getSheet("s");
		assertNull(sheet.getRow(0));
		assertEquals("bob", sheet.getRow(1).getCell(1).getStringCellValue());
	}

	@Test
	public void readExcelReturnsEveryColumn() throws Exception {
		// The result has no header row, only the two data rows as strings.
		assertEquals(ROWS, ExcelUtil.readExcel(export(COLUMNS), 0, 1, "s"));
	}

	@Test
	public void readKeepsGapsFormulaTextAndFractions() throws Exception {
		// Edits the exported sheet to add a numeric 0.1, a removed cell, a string formula with its
		// cached result, a removed row and a later row holding one cell.
		HSSFWorkbook wb = export(COLUMNS);
		HSSFSheet sheet = wb.getSheet("s");
		HSSFRow row = sheet.getRow(1);
		row.getCell(0).setCellValue(0.1);
		row.removeCell(row.getCell(1));
		row.getCell(2).setCellFormula("\"a\"&\"b\"");
		// Evaluating stores the formula's cached string result, which is what the test expects to
		// be read.
		HSSFFormulaEvaluator.evaluateAllFormulaCells(wb);
		sheet.removeRow(sheet.getRow(2));
		// Row 2 is gone and row 3 has only column 0, so the expected list shows a row of three
		// blanks for the gap and pads row 3 to three entries.
		sheet.createRow(3).createCell(0).setCellValue("z");
		// In the expected list 0.1 stays "0.1", the missing cell reads as "", and the formula
		// yields its evaluated text "ab".
		assertEquals(Arrays.asList(Arrays.asList("0.1", "", "ab"), Arrays.asList("", "", ""), Arrays.asList("z", "", "")),
				ExcelUtil.readExcel(wb, 0, 1, "s"));
		assertEquals("0.1", ExcelUtil.getCellValue(row, 0));
		assertEquals("ab", ExcelUtil.getCellValue(row, 2));
	}

	@Test
	public void instanceStylesDoNotShareOneStyle() {
		HSSFWorkbook wb = new HSSFWorkbook();
		ExcelUtil util = new ExcelUtil(wb);
		HSSFCellStyle head = util.headStyle();
		HSSFCellStyle data = util.noBorderStyle();
		assertEquals(12, head.getFont(wb).getFontHeightInPoints());
		assertEquals(HSSFCellStyle.BORDER_THIN, head.getBorderBottom());
		assertEquals(400, data.getFont(wb).getBoldweight());
	}

	@Test
	public void exportWithPictureFromTmpdir() throws Exception {
		// The image is written into the system temp directory, and the spec passed to export names
		// only the file, so the export is expected to find it there.
		File png = new File(System.getProperty("java.io.tmpdir"), "excel-util-test.png");
		ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ExcelUtil.exportExcel(new HSSFWorkbook(), "s", COLUMNS, ROWS, out, "img=excel-util-test.png");
			assertEquals(1, readBack(out).getAllPictures().size());
		} finally {
			// Deleted in finally, because the temp directory is not cleaned by the rule.
			png.delete();
		}
	}

	@Test
	public void exportExcel2007WritesNumbersAsNumericCells() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ExcelUtil.exportExcel2007(new HSSFWorkbook(), "s", Arrays.asList("n"),
				Arrays.asList(Arrays.asList("12"), Arrays.asList("3.5"), Arrays.asList("abc")), out);
		HSSFSheet sheet = readBack(out).getSheet("s");
		assertEquals(12, sheet.getRow(1).getCell(0).getNumericCellValue(), 0);
		assertEquals(3.5, sheet.getRow(2).getCell(0).getNumericCellValue(), 0);
		assertEquals(HSSFCell.CELL_TYPE_STRING, sheet.getRow(3).getCell(0).getCellType());
	}

	@Test
	public void fileHandlingTurnsBackslashesIntoSlashes() throws Exception {
		tmp.newFolder("xls");
		String dir = tmp.getRoot().getPath() + "\\xls";
		File a = new File(tmp.getRoot(), "xls/a.xls");
		File b = new File(tmp.getRoot(), "xls/b.xls");
		assertTrue(ExcelUtil.createExcelFile(dir, "a.xls"));
		assertTrue(a.isFile());
		ExcelUtil.exportExcel(new HSSFWorkbook(), "s", COLUMNS, ROWS, dir, "a.xls");
		assertTrue(ExcelUtil.renameExcelFile(dir, "a.xls", dir, "b.xls"));
		assertFalse(a.exists());
		FileInputStream in = new FileInputStream(b);
		assertEquals(ROWS, ExcelUtil.readExcel(new HSSFWorkbook(in), 0, 1, "s"));
		in.close();
		assertTrue(ExcelUtil.deleteExcelFile(dir, "b.xls"));
		assertFalse(b.exists());
		// Deleting or renaming a file that is gone returns false rather than throwing.
		assertFalse(ExcelUtil.deleteExcelFile(dir, "b.xls"));
		assertFalse(ExcelUtil.renameExcelFile(dir, "b.xls", dir, "c.xls"));
	}
}
