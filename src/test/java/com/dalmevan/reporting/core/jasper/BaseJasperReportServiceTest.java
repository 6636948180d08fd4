/*
 * Checks that a subclass of BaseJasperReportService drives all twelve generate methods, six
 * formats from a jrxml template and the same six from a compiled one, with nothing but the report
 * model and an output stream. The subclass supplies the template streams and one parameter map per
 * format. Each output is read back through Documents.text and must show that format's own title
 * together with the item names. A close counter on the handed-out templates checks that every
 * generation closes the stream it was given.
 */
package com.dalmevan.reporting.core.jasper;

import static org.junit.Assert.assertEquals;
import static com.dalmevan.reporting.core.jasper.JasperReportServiceImplTest.ITEMS;
import static com.dalmevan.reporting.core.jasper.JasperReportServiceImplTest.assertContains;
import static com.dalmevan.reporting.core.jasper.JasperReportServiceImplTest.title;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class BaseJasperReportServiceTest {

	/** A caller's subclass: the test template, compiled on demand, and a title of its own per format. */
	static class ItemsReport extends BaseJasperReportService {

		/** How many of the template streams handed out have been closed. */
		int closed;

		/**
		 * Wraps a template so that closing it bumps closed; the final assertion depends on this
		 * wrapper being the stream that gets closed.
		 */
		private InputStream counted(InputStream template) {
			return new FilterInputStream(template) {
				@Override
				public void close() throws IOException {
					closed++;
					super.close();
				}
			};
		}

		@Override
		public InputStream getTemplateJasperFile() throws Exception {
			// Compiles items.jrxml again on every call, so each Jasper-file generation reads a
			// fresh in-memory stream.
			return counted(JasperReportServiceImplTest.compiled(JasperReportServiceImplTest.jrxml()));
		}

		@Override
		public InputStream getTemplateJrxmlFile() {
			return counted(Documents.resource("items.jrxml"));
		}

		@Override
		public Map<String, Object> getReportData() {
			// No assertion looks for "Title Report", so the test passes only when every format
			// takes its own map rather than this general one.
			return title("Report");
		}

		@Override
		public Map<String, Object> getReportDataDoc() {
			return title("Doc map");
		}

		@Override
		public Map<String, Object> getReportDataRtf() {
			return title("Rtf map");
		}

		@Override
		public Map<String, Object> getReportDataDocx() {
			return title("Docx map");
		}

		@Override
		public Map<String, Object> getReportDataXls() {
			return title("Xls map");
		}

		@Override
		public Map<String, Object> getReportDataXlsx() {
			return title("Xlsx map");
		}

		@Override
		public Map<String, Object> getReportDataPdf() {
			return title("Pdf map");
		}
	}

	/**
	 * Matches the no-template generate methods, whose template and parameters both come from the
	 * subclass.
	 */
	interface Generate {
		void run(List<?> reportModel, OutputStream out) throws Exception;
	}

	private final ItemsReport report = new ItemsReport();

	@Test
	public void eachFormatIsFilledWithItsOwnParameters() throws Exception {
		// "Doc" lowercases to "doc", which Documents reads as a zip, so this also needs
		// DOCX-packaged output.
		assertFilledWith("Doc", report::generateDocFromJrxmlFile);
		assertFilledWith("Rtf", report::generateRtfFromJrxmlFile);
		assertFilledWith("Docx", report::generateDocxFromJrxmlFile);
		assertFilledWith("Xls", report::generateXlsFromJrxmlFile);
		assertFilledWith("Xlsx", report::generateXlsxFromJrxmlFile);
		assertFilledWith("Pdf", report::generatePdfFromJrxmlFile);
		assertFilledWith("Doc", report::generateDocFromJasperFile);
		assertFilledWith("Rtf", report::generateRtfFromJasperFile);
		assertFilledWith("Docx", report::generateDocxFromJasperFile);
		assertFilledWith("Xls", report::generateXlsFromJasperFile);
		assertFilledWith("Xlsx", report::generateXlsxFromJasperFile);
		assertFilledWith("Pdf", report::generatePdfFromJasperFile);
		// Twelve is six formats times the two template kinds, one template stream per generate
		// call.
		assertEquals("template streams closed", 12, report.closed);
	}

	private static void assertFilledWith(String format, Generate generate) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		generate.run(ITEMS, out);
		String text = Documents.text(format.toLowerCase(), out.toByteArray());
		// For "Pdf" this looks for "Title Pdf map": the template puts "Title " in front of the
		// title parameter, and the Pdf map holds "Pdf map".
		assertContains(format, text, "Title " + format + " map", "Apple", "Pear");
	}
}
