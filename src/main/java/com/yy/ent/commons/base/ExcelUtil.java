/*
 * Builds Excel sheets from a list of column names and rows of strings, writes workbooks to streams
 * or files, reads a sheet back into lists of strings, and creates, deletes or renames files on
 * disk. For HSSF workbooks the main path is exportExcel → writeSheet. writeSheet fills the header
 * row (row 0, bold style from headerStyle) with writeColumnNames, then the data rows (from row 1,
 * normalStyle) with writeData, and finally wb.write. Each static style method and each instance
 * style method creates a new font and cell style inside the given workbook. readExcel walks rows
 * and columns and turns each cell into a string through getCellValue.
 */
package com.yy.ent.commons.base;

import com.yy.ent.commons.base.valid.BlankUtil;
import com.yy.ent.commons.base.valid.CommUtil;
import com.yy.ent.commons.base.valid.StringUtil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFCellUtil;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.hssf.util.Region;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * 此类作用为：填充EXCEL内容，输出到文件，多个Sheet，样式设置
 */
public class ExcelUtil {
	
	/**
	 * Used only by the file helpers, which log the failing path before returning false or
	 * rethrowing.
	 */
	private static Logger m_logger = Logger.getLogger(ExcelUtil.class);
	
	
	
	/**
	 * Creates a new sheet in wb, fills it and writes the workbook to out.
	 */
	public static OutputStream exportExcel2007(Workbook wb,String sheetName,List<String> columnNames,List<List<String>> allRows,OutputStream out)throws Exception{			
		
		// Works with any Workbook implementation; the creation helper makes rich-text strings of
		// the format that matches wb.
		CreationHelper createHelper = wb.getCreationHelper();
		Sheet sheet = wb.createSheet(sheetName);
		
		//设置Column宽度
		short index = 0;
		// Width is counted in 1/256 of a character, so 6500 gives each column about 25 characters.
		for(index=0;index<columnNames.size();index++){
			sheet.setColumnWidth(index,6500);
		}
		
		//构建第一行，列名
		Row row = sheet.createRow(0);
		// The header row gets plain text with no cell style, unlike writeColumnNames.
		for (int i = 0; i < columnNames.size(); i++) {
			Cell cell = row.createCell(i);
			cell.setCellValue(createHelper.createRichTextString(columnNames.get(i)));
		}
		
		//构建内容数据
		for (int i = 1; i <= allRows.size(); i++) {  
	        // Sheet row i holds allRows.get(i-1), so data sits directly under the header: with 3
	        // rows of data they land in sheet rows 1 to 3.
	        row = sheet.createRow(i);  
	        List<String> rowData = allRows.get(i-1);  
	        for (int j = 0; j < rowData.size(); j++) {  
	            Cell cell = row.createCell(j);  
	            String value = rowData.get(j);  
	            // Values that CommUtil.isDouble2 accepts are stored as numeric cells; anything
	            // else is stored as text.
	            if(CommUtil.isDouble2(value)){
	            	//如果是数字就填充数字
	            	cell.setCellValue(Double.valueOf(value));
	            }else{
	            	cell.setCellValue(createHelper.createRichTextString(value));
	            }            
	        }  
	    }		
		
		// Writes the whole workbook, including any sheets created before this call. out is flushed
		// but not closed, and it is handed back to the caller, who still owns it.
		wb.write(out);
		out.flush();
		return out;				
	}

	/**
	 * 导出Excel文件
	 */
	public static OutputStream exportExcel(HSSFWorkbook wb, String sheetName,
			List<String> columnNames, List<List<String>> allRows,
			OutputStream out) throws IOException {

		// The sheet is added to wb first, so the written workbook includes it.
		writeSheet(wb, sheetName, columnNames, allRows);
		wb.write(out);
		out.flush();

		return out;

	}

	/**
	 * 导出Excel文件
	 */
	public static OutputStream exportExcel(HSSFWorkbook wb, String sheetName,
			List<String> columnNames, List<List<String>> allRows,
			OutputStream out, String imgPath) throws IOException {

		// The sheet has to exist before wb.getSheet(sheetName) below, which looks it up by name.
		writeSheet(wb, sheetName, columnNames, allRows);

		ByteArrayOutputStream byteArrayOut = new ByteArrayOutputStream();

		// Only the text after the first "=" is used as the file name, looked up in java.io.tmpdir;
		// for example "x?file=a.png" gives "a.png". With no "=", indexOf returns -1, so the whole
		// string is used.
		String filename = imgPath.substring(imgPath.indexOf("=") + 1);
		BufferedImage bufferImg = ImageIO.read(new File(System.getProperty("java.io.tmpdir"),
				filename));
		// The image is re-encoded as PNG, so it can be registered as PICTURE_TYPE_PNG whatever the
		// source format was.
		ImageIO.write(bufferImg, "png", byteArrayOut);

		// 创建画图对象
		HSSFPatriarch patriarch = wb.getSheet(sheetName)
				.createDrawingPatriarch();


		// anchor主要用于设置图片的属性
		HSSFClientAnchor anchor = new HSSFClientAnchor(0, 0, 600, 255,
				(short) 1, allRows.size() + 2, (short) 8, 20);
		
		// The anchor runs from column 1, row allRows.size()+2 to column 8, row 20, and ends
		// 600/255 units into the last cell. With 5 data rows (sheet rows 1 to 5), row 6 stays
		// blank and the picture starts at row 7.
		patriarch.createPicture(
				anchor,
				wb.addPicture(byteArrayOut.toByteArray(),
						HSSFWorkbook.PICTURE_TYPE_PNG));

		// The workbook is written only after the picture has been added, so the image is part of
		// the output.
		wb.write(out);
		out.flush();

		return out;

	}

	/**
	 * 创建工作块页（Sheet）
	 */
	public static void writeSheet(HSSFWorkbook wb, String sheetName,
			List<String> columnNames, List<List<String>> allRows) {

		// POI refuses a sheet name that already exists in wb, so each call needs a new name.
		HSSFSheet sheet = wb.createSheet(sheetName);

		// 设置列宽
		short index = 0;
		// A width is set for each column name before the blank checks below, so widths apply even
		// when there are no data rows.
		for (String c : columnNames) {
			sheet.setColumnWidth(index, 6500);
			index++;
		}

		// Header and data are each written only when BlankUtil reports the list as non-blank. Data
		// starts at row 1 either way, so with no header, row 0 stays empty.
		if (!BlankUtil.isBlank(columnNames))
			writeColumnNames(wb, sheet, columnNames);// 设置工作表头部的标题，粗体，居中,表格框等
		if (!BlankUtil.isBlank(allRows))
			writeData(wb, sheet, allRows);// 设置工作表具体数据，居中，表格框等

	}

	/**
	 * 在Sheet页中初始化表标题
	 */
	public static void writeColumnNames(HSSFWorkbook wb, HSSFSheet sheet,
			List<String> columnNames) {
		// Row 0 is the default header position, matching writeData's default start at row 1.
		writeColumnNames(wb, sheet, columnNames, 0);
	}

	/**
	 * 在Sheet页指定位置中初始化表标题
	 */
	public static void writeColumnNames(HSSFWorkbook wb, HSSFSheet sheet,
			List<String> columnNames, int rowIndex) {

		HSSFRow row = sheet.createRow(rowIndex);
		// One style is made per call and shared by every header cell, so each call adds one font
		// and one style to the workbook rather than one per cell.
		HSSFCellStyle headerStyle = headerStyle(wb);

		short index = 0;
		for (String columnName : columnNames) {
			// Each name is written as a text cell, in the column given by its position in the
			// list.
			HSSFCellUtil.createCell(row, index, columnName, headerStyle);
			index++;
		}

	}

	/**
	 * 在Sheet页中初始化表内容
	 */
	public static void writeData(HSSFWorkbook wb, HSSFSheet sheet,
			List<List<String>> allRows) {
		// Starts at row 1, directly under the default header at row 0.
		writeData(wb, sheet, allRows, 1);
	}

	/**
	 * 在Sheet页中初始化表内容
	 */
	public static void writeData(HSSFWorkbook wb, HSSFSheet sheet,
			List<List<String>> allRows, int rowIndex) {

		HSSFRow row;

		// Moves down one sheet row for each inner list: rowIndex 1 with 3 lists fills rows 1, 2
		// and 3.
		int rowCount = rowIndex;

		HSSFCellStyle normalStyle = normalStyle(wb);

		for (List<String> everyRow : allRows) {

			short index = 0;
			row = sheet.createRow(rowCount);
			// Height is in 1/20 of a point, so 300 makes each data row 15 points tall.
			row.setHeight((short) 300);
			for (String cell : everyRow) {
				// Every value is stored as text, including numbers, unlike exportExcel2007, which
				// stores numeric strings as numbers.
				HSSFCellUtil.createCell(row, index, cell, normalStyle);
				index++;
			}
			rowCount++;
		}

	}

	/**
	 * 设置表头的样式
	 */
	public static HSSFCellStyle headerStyle(HSSFWorkbook wb) {

		
		// The font is created in wb, so each workbook's styles point at a font it holds.
		HSSFFont boldFont = wb.createFont();
		
		// 设置表头的字体样式
		boldFont.setFontHeightInPoints((short) 12); // 字体大小
		boldFont.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);// 加粗

		// 个性化风格主样式
		HSSFCellStyle boldStyle = wb.createCellStyle();
		boldStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);// 文本居中
		boldStyle.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);// 文本居中
		boldStyle.setFont(boldFont);

		// 表格框框
		thinBlackBorder(boldStyle);

		return boldStyle;

	}

	/**
	 * 通用的设置细黑框
	 */
	public static void thinBlackBorder(HSSFCellStyle style) {

		// Changes the given style in place, giving all four sides a thin border in black.
		style.setBorderBottom(HSSFCellStyle.BORDER_THIN);
		style.setBottomBorderColor(HSSFColor.BLACK.index);

		style.setBorderLeft(HSSFCellStyle.BORDER_THIN);
		style.setLeftBorderColor(HSSFColor.BLACK.index);

		style.setBorderRight(HSSFCellStyle.BORDER_THIN);
		style.setRightBorderColor(HSSFColor.BLACK.index);

		style.setBorderTop(HSSFCellStyle.BORDER_THIN);
		style.setTopBorderColor(HSSFColor.BLACK.index);

	}

	/**
	 * 设置正常数据的格式
	 */
	public static HSSFCellStyle normalStyle(HSSFWorkbook wb) {

		// Unlike priceValueStyle, this style uses a 12-point font and wraps text inside the cell.
		HSSFFont normalFont = wb.createFont();

		normalFont.setFontHeightInPoints((short) 12);
		HSSFCellStyle normalStyle = wb.createCellStyle();
		normalStyle.setFont(normalFont);
		normalStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);// 水平居中
		normalStyle.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);// 垂直居中
		normalStyle.setWrapText(true);

		thinBlackBorder(normalStyle);

		return normalStyle;

	}

	/**
	 * 设置金钱列的格式
	 */
	public static HSSFCellStyle priceValueStyle(HSSFWorkbook wb) {

		// Same as normalStyle apart from a 10-point font and no wrapping; no number format is set.
		HSSFFont priceFont = wb.createFont();

		priceFont.setFontHeightInPoints((short) 10);
		HSSFCellStyle priceStyle = wb.createCellStyle();
		priceStyle.setFont(priceFont);
		priceStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		priceStyle.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);

		thinBlackBorder(priceStyle);

		return priceStyle;

	}

	/**
	 * 设置无边框居中的格式
	 */
	public static HSSFCellStyle noBorderStyle(HSSFWorkbook wb) {

		HSSFFont noBorderFont = wb.createFont();

		noBorderFont.setFontHeightInPoints((short) 10);
		HSSFCellStyle noBorderStyle = wb.createCellStyle();
		noBorderStyle.setFont(noBorderFont);
		noBorderStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		noBorderStyle.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);

		setNoBorder(noBorderStyle);

		return noBorderStyle;

	}

	/**
	 * Sets only the border line styles; border colours are left as they are. The same object is
	 * returned so calls can be chained.
	 */
	public static HSSFCellStyle setNoBorder(HSSFCellStyle style) {
		style.setBorderLeft(HSSFCellStyle.BORDER_NONE);
		style.setBorderRight(HSSFCellStyle.BORDER_NONE);
		style.setBorderTop(HSSFCellStyle.BORDER_NONE);
		style.setBorderBottom(HSSFCellStyle.BORDER_NONE);
		return style;
	}

	/**
	 * Every style method below creates a new style and font in wb, so a style returned earlier is
	 * not changed by a later call.
	 */
	private HSSFWorkbook wb = null;

	/**
	 * 为指定工作簿创建样式和字体
	 */
	public ExcelUtil(HSSFWorkbook wb) {

		// Styles made by the instance methods belong to this workbook and go on cells of its
		// sheets.
		this.wb = wb;

	}

	/**
	 * 正常数据的格式
	 */
	public HSSFCellStyle style() {
		// Gives the same settings as priceValueStyle(wb): a 10-point font, centered text and thin
		// black borders.
		HSSFCellStyle style = wb.createCellStyle();
		HSSFFont font = wb.createFont();
		font.setFontHeightInPoints((short) 10);
		style.setFont(font);
		style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		style.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
		style.setBorderBottom(HSSFCellStyle.BORDER_THIN);
		style.setBottomBorderColor(HSSFColor.BLACK.index);
		style.setBorderLeft(HSSFCellStyle.BORDER_THIN);
		style.setLeftBorderColor(HSSFColor.BLACK.index);
		style.setBorderRight(HSSFCellStyle.BORDER_THIN);
		style.setRightBorderColor(HSSFColor.BLACK.index);
		style.setBorderTop(HSSFCellStyle.BORDER_THIN);
		style.setTopBorderColor(HSSFColor.BLACK.index);

		return style;
	}

	/**
	 * 无边框居中显示
	 */
	public HSSFCellStyle noBorderStyle() {
		HSSFCellStyle style = wb.createCellStyle();
		HSSFFont font = wb.createFont();
		font.setFontHeightInPoints((short) 10);
		style.setFont(font);
		style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		style.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
		style.setBorderLeft(HSSFCellStyle.BORDER_NONE);
		style.setBorderRight(HSSFCellStyle.BORDER_NONE);
		style.setBorderTop(HSSFCellStyle.BORDER_NONE);
		style.setBorderBottom(HSSFCellStyle.BORDER_NONE);

		return style;
	}

	/**
	 * 表头的样式
	 */
	public HSSFCellStyle headStyle() {
		// Gives the same settings as the static headerStyle(wb).
		HSSFCellStyle style = wb.createCellStyle();
		HSSFFont font = wb.createFont();
		font.setFontHeightInPoints((short) 12);
		font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		style.setFont(font);
		style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		style.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
		style.setBorderBottom(HSSFCellStyle.BORDER_THIN);
		style.setBottomBorderColor(HSSFColor.BLACK.index);
		style.setBorderLeft(HSSFCellStyle.BORDER_THIN);
		style.setLeftBorderColor(HSSFColor.BLACK.index);
		style.setBorderRight(HSSFCellStyle.BORDER_THIN);
		style.setRightBorderColor(HSSFColor.BLACK.index);
		style.setBorderTop(HSSFCellStyle.BORDER_THIN);
		style.setTopBorderColor(HSSFColor.BLACK.index);

		return style;
	}
	
	/**
	 *  无边框表头的样式
	 */
	 public HSSFCellStyle headNoBorderStyle() {
		// Bold 12-point centered text like headStyle, but with every border set to none.
		HSSFCellStyle style = wb.createCellStyle();
		HSSFFont font = wb.createFont();
		font.setFontHeightInPoints((short) 12);
		font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		style.setFont(font);
		style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		style.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
		style.setBorderLeft(HSSFCellStyle.BORDER_NONE);
		style.setBorderRight(HSSFCellStyle.BORDER_NONE);
		style.setBorderTop(HSSFCellStyle.BORDER_NONE);
		style.setBorderBottom(HSSFCellStyle.BORDER_NONE);
		return style;
	}

	/**
	 * 设置Region的样式
	 */
	public static void setRegionStyle(HSSFSheet sheet, Region region,
			HSSFCellStyle cs) {
		// Row and column bounds are inclusive. HSSFCellUtil.getRow and getCell create a row or
		// cell that is missing, so every cell in the rectangle gets cs. Rows 2 to 3 by columns 0
		// to 4 style 10 cells.
		for (int i = region.getRowFrom(); i <= region.getRowTo(); i++) {
			HSSFRow row = HSSFCellUtil.getRow(i, sheet);
			for (int j = region.getColumnFrom(); j <= region.getColumnTo(); j++) {
				HSSFCell cell = HSSFCellUtil.getCell(row, j);
				cell.setCellStyle(cs);
			}
		}
	}

	/**
	 * 读取Excel的内容
	 * 
	 * @param startHead
	 *            列名所在的行号
	 * @param startRow
	 *            数据的起始行号
	 * @param sheet
	 *            Sheet的名字
	 */
	public static List<List> readExcel(HSSFWorkbook workbook, int startHead,
			int startRow, String sheet) {

		// workbook.getSheet returns null for a name it does not know.
		HSSFSheet hssSheet = workbook.getSheet(sheet);

		// The last row index plus one, so trailing rows are read even if the sheet has gaps.
		int rowNum = hssSheet.getLastRowNum() + 1;

		HSSFRow rowHead = hssSheet.getRow(startHead);
		// The column count is the number of cells that exist in the header row, not the last
		// column index. A header with cells only in columns 0, 1 and 3 gives 3, so column 3 is
		// never read.
		int columnNum = rowHead.getPhysicalNumberOfCells();

		HSSFRow row = null;
		List<List> list = new ArrayList<List>();
		List<String> rowList = null;

		// Every row from startRow to the last row produces a list of exactly columnNum strings; a
		// missing row produces a list of empty strings.
		for (int r = startRow; r < rowNum; r++) {
			rowList = new ArrayList<String>();

			for (int c = 0; c < columnNum; c++) {
				row = hssSheet.getRow(r);

				// A missing row or cell is read as "".
				String cellValue = row == null ? "" : getCellValue(row, c);

				rowList.add(cellValue);

			}
			list.add(rowList);

		}

		return list;

	}

	/**
	 * 获取Excel中的单元格的值
	 */
	public static String getCellValue(HSSFRow row, int index) {

		// Formula cells are read through their cached result. Boolean, error and blank cells, and
		// missing cells, all come back as "".
		HSSFCell cell = row.getCell(index);
		String cellValue = "";
		if (cell != null) {
			if (cell.getCellType() == HSSFCell.CELL_TYPE_NUMERIC
					|| cell.getCellType() == HSSFCell.CELL_TYPE_FORMULA
					&& cell.getCachedFormulaResultType() == HSSFCell.CELL_TYPE_NUMERIC) {
				if (HSSFDateUtil.isCellDateFormatted(cell)) {
					// Dates use Date.toString, so the text depends on the JVM's default time zone.
					cellValue = String.valueOf(cell.getDateCellValue());

				} else {

					// The shortest decimal text of the value, so 0.1 shows as "0.1"; whole numbers
					// come out without ".0".
					cellValue = BigDecimal.valueOf(cell.getNumericCellValue())
							.stripTrailingZeros().toPlainString();

				}

			} else if (cell.getCellType() == HSSFCell.CELL_TYPE_STRING
					|| cell.getCellType() == HSSFCell.CELL_TYPE_FORMULA
					&& cell.getCachedFormulaResultType() == HSSFCell.CELL_TYPE_STRING) {

				// The rich string's toString gives only its plain text, without formatting runs.
				cellValue = String.valueOf(cell.getRichStringCellValue());
			}
		}
		return cellValue;
	}

	/**
	 * 新建Excel文件
	 */
	public static boolean createExcelFile(String dir, String fileName) {
		// dir and fileName are joined with the platform separator before the path is passed
		// through StringUtil.replace.
		String fullFilePath = dir + File.separator + fileName;

		fullFilePath = StringUtil.replace(fullFilePath, "\\", "/");
		File excelFile = new File(fullFilePath);// 定义文件

		if (excelFile.exists()) { // 判断文件是否存在
			// The result of delete is ignored; if the old file is still there, createNewFile below
			// reports it by returning false.
			excelFile.delete();
		}

		try {
			// createNewFile returns false when the file still exists because it could not be deleted.
			return excelFile.createNewFile();
		} catch (IOException e1) {
			m_logger.error("createExcelFile()删除文件失败,fullFilePath---->"+fullFilePath);
			return false;
		}
	}

	/**
	 * 删除文件
	 */
	public static boolean deleteExcelFile(String dir, String fileName) {
		String fullFilePath = dir + File.separator + fileName;

		fullFilePath = StringUtil.replace(fullFilePath, "\\", "/");
		File excelFile = new File(fullFilePath);// 定义文件

		try {
			// File.delete reports failure through its return value, e.g. for a missing file.
			return excelFile.delete();
		} catch (Exception e1) {
			m_logger.error("deleteExcelFile()删除文件失败,fullFilePath---->"+fullFilePath);
			return false;
		}

	}

	/**
	 * 重命名文件
	 */
	public static boolean renameExcelFile(String dir1, String fileName1,
			String dir2, String fileName2) {

		String fullFilePath1 = dir1 + File.separator + fileName1;

		fullFilePath1 = StringUtil.replace(fullFilePath1, "\\", "/");
		File file1 = new File(fullFilePath1);// 待重命名文件

		String fullFilePath2 = dir2 + File.separator + fileName2;
		fullFilePath2 = StringUtil.replace(fullFilePath2, "\\", "/");

		File file2 = new File(fullFilePath2);// 重命名后的文件

		try {
			// renameTo also reports failure only through its return value.
			return file1.renameTo(file2);
		} catch (Exception ex) {
			m_logger.error("renameExcelFile()重命名文件失败,fullFilePath1---->"+fullFilePath1);
			m_logger.error("renameExcelFile()重命名文件失败,fullFilePath2---->"+fullFilePath2);
			return false;

		}

	}

	/**
	 * Excel导出文件
	 */
	public static void exportExcelFile(HSSFWorkbook wb, String dir,
			String fileName) throws Exception {

		String fullFilePath = dir + File.separator + fileName;

		fullFilePath = StringUtil.replace(fullFilePath, "\\", "/");

		try {
			// The stream is closed in the finally block, even when writing fails.
			FileOutputStream fOut = new FileOutputStream(fullFilePath);
			try {
				wb.write(fOut);
				fOut.flush();
			} finally {
				fOut.close();
			}

		} catch (FileNotFoundException e) {
			// The FileNotFoundException thrown here carries only a fixed message; the IOException
			// thrown below keeps the original exception as its cause.
			m_logger.error("exportExcelFile()导出失败,fullFilePath---->"+fullFilePath);
			throw new FileNotFoundException("生成导出Excel文件出错!");
		} catch (IOException e) {
			m_logger.error("exportExcelFile()导出失败,fullFilePath---->"+fullFilePath);
			throw new IOException("写入Excel文件出错! ", e);
		}
	}

	/**
	 * 填写并导出Excel
	 */
	public static void exportExcel(HSSFWorkbook wb, String sheetName,
			List<String> columnNames, List<List<String>> allRows, String dir,
			String fileName) throws Exception {

		// The sheet is filled before the workbook is written, so the file contains it.
		writeSheet(wb, sheetName, columnNames, allRows);
		exportExcelFile(wb, dir, fileName);

	}

}
