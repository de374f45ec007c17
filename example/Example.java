import com.yy.ent.commons.base.ExcelUtil;

import java.io.FileInputStream;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Writes a header and two rows to an .xls file in the directory given, reads it back and prints the rows.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// Falls back to the JVM temp directory when no directory argument is given.
		String dir = args.length > 0 ? args[0] : System.getProperty("java.io.tmpdir");
		List<String> columns = Arrays.asList("id", "name", "score");
		List<List<String>> rows = Arrays.asList(Arrays.asList("1", "bob", "90"),
				Arrays.asList("2", "amy", "85"));
		ExcelUtil.exportExcel(new HSSFWorkbook(), "scores", columns, rows, dir, "example.xls");

		// Path is dir plus "/" plus the file name just written.
		FileInputStream in = new FileInputStream(dir + "/example.xls");
		try {
			// With these arguments the header row is left out, so only the two data rows print.
			for (List row : ExcelUtil.readExcel(new HSSFWorkbook(in), 0, 1, "scores")) {
				System.out.println(row);
			}
		} finally {
			in.close();
		}
	}
}
