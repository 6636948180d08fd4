/*
 * Tests DynamicReportTableServiceImpl, which lays out a list of string rows as a table on the
 * table-design.jrxml template. The first row of that list holds the column titles, and a
 * TableConfiguration sets the page, the styles and the filter. Helpers build a model of a given
 * size, run an export method into bytes, and turn CSV output into compact rows that can be
 * compared as lists. The tests cover every output format, page orientation and row pagination,
 * per-column HTML styles, the filter block, the viewer window, and an empty or short model.
 */
package com.dalmevan.reporting.core.jasper.dynamicreports.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;

import com.dalmevan.reporting.core.jasper.Documents;
import com.dalmevan.reporting.core.jasper.dynamicreports.table.configuration.BodyConfiguration;
import com.dalmevan.reporting.core.jasper.dynamicreports.table.configuration.ColumStyle;
import com.dalmevan.reporting.core.jasper.dynamicreports.table.configuration.HeaderConfiguration;
import com.dalmevan.reporting.core.jasper.dynamicreports.table.configuration.TableConfiguration;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import net.sf.jasperreports.view.JasperViewer;

public class DynamicReportTableServiceImplTest {

	/**
	 * Matches the service's generate methods: configuration, rows, template and output stream.
	 */
	interface Export {
		void run(TableConfiguration configuration, List<List<String>> reportModel, InputStream template,
				OutputStream out) throws Exception;
	}

	private final DynamicReportTableServiceImpl service = new DynamicReportTableServiceImpl();

	/** The titles Code, Name and City, then the given number of rows c1 n1 t1, c2 n2 t2, ... */
	private static List<List<String>> model(int rows) {
		List<List<String>> model = new ArrayList<>();
		model.add(List.of("Code", "Name", "City"));
		for (int row = 1; row <= rows; row++) {
			model.add(List.of("c" + row, "n" + row, "t" + row));
		}
		return model;
	}

	private byte[] export(Export export, TableConfiguration configuration, List<List<String>> model)
			throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Each export opens its own template stream, because the stream is read up by the export
		// that uses it.
		export.run(configuration, model, Documents.resource("table-design.jrxml"), out);
		return out.toByteArray();
	}

	/** The CSV's lines with their empty layout cells left out, the cells of a line joined by "|". */
	private static List<String> csvRows(byte[] csv) {
		// For example, the CSV line ",Code,,Name,City" becomes "Code|Name|City", and a line made
		// only of empty cells is dropped altogether.
		return new String(csv, StandardCharsets.UTF_8).lines()
				.map(line -> Arrays.stream(line.split(",")).filter(cell -> !cell.isEmpty())
						.collect(Collectors.joining("|")))
				.filter(line -> !line.isEmpty()).collect(Collectors.toList());
	}

	@Test
	public void tableIsExportedToEveryFormat() throws Exception {
		TableConfiguration configuration = new TableConfiguration();
		// "Design heading" comes from the template and sits above the title row and the data rows.
		assertEquals(List.of("Design heading", "Code|Name|City", "c1|n1|t1", "c2|n2|t2"),
				csvRows(export(service::generateCsv, configuration, model(2))));

		Map<String, Export> exports = new LinkedHashMap<>();
		exports.put("doc", service::generateDoc);
		exports.put("rtf", service::generateRtf);
		exports.put("docx", service::generateDocx);
		exports.put("xls", service::generateXls);
		exports.put("xlsx", service::generateXlsx);
		exports.put("pdf", service::generatePdf);
		exports.put("html", service::generateHtml);
		exports.put("ods", service::generateOds);
		// The xls and pdf marks are empty, and contains("") is always true, so those two formats
		// are checked only for "n2".
		Map<String, String> marks = Map.of("doc", "word/document.xml", "rtf", "{\\rtf", "docx", "word/document.xml",
				"xls", "", "xlsx", "xl/workbook.xml", "pdf", "", "html", "<html", "ods",
				"application/vnd.oasis.opendocument.spreadsheet");
		for (Map.Entry<String, Export> export : exports.entrySet()) {
			String text = Documents.text(export.getKey(), export(export.getValue(), configuration, model(2)));
			assertTrue(export.getKey(), text.contains(marks.get(export.getKey())) && text.contains("n2"));
		}
	}

	@Test
	public void pageLayoutFollowsTheConfiguration() throws Exception {
		TableConfiguration configuration = new TableConfiguration();
		configuration.setAlignment(TableConfiguration.Alignment_Type.LANDSCAPE);
		// getPageSizeWithRotation takes the page's rotation into account, so the check holds
		// whether landscape comes from the page size or from a rotation.
		Rectangle page = new PdfReader(export(service::generatePdf, configuration, model(2))).getPageSizeWithRotation(1);
		assertTrue("landscape " + page, page.getWidth() > page.getHeight());

		configuration.setAlignment(TableConfiguration.Alignment_Type.PORTRAIT);
		page = new PdfReader(export(service::generatePdf, configuration, model(2))).getPageSizeWithRotation(1);
		assertTrue("portrait " + page, page.getWidth() < page.getHeight());

		// With 10 rows per page, 25 data rows fill pages of 10, 10 and 5, which is 3 pages.
		configuration.setRowsPagination(10);
		PdfReader paginated = new PdfReader(export(service::generatePdf, configuration, model(25)));
		assertEquals(3, paginated.getNumberOfPages());
		String firstPage = new PdfTextExtractor(paginated).getTextFromPage(1);
		// c10 on page 1 and no c11 there shows the break falls exactly after the tenth data row.
		assertTrue(firstPage, firstPage.contains("c10") && !firstPage.contains("c11"));
		configuration.setPagination(false);
		// With pagination off, the rows-per-page setting no longer applies and all 25 rows fit on
		// one page.
		assertEquals(1, new PdfReader(export(service::generatePdf, configuration, model(25))).getNumberOfPages());
	}

	/** The style of the HTML table cell that holds the given text. */
	private static String cellStyle(String html, String text) {
		// Finds the span that ends with the text, then searches back to the nearest "<td", so the
		// substring covers that cell's attributes and styles.
		int end = html.indexOf(">" + text + "</span>");
		assertTrue(text, end > 0);
		return html.substring(html.lastIndexOf("<td", end), end);
	}

	@Test
	public void columnStylesApplyToTheirColumns() throws Exception {
		ColumStyle headerStyle = new ColumStyle();
		headerStyle.setAling(ColumStyle.Aling.LEFT);
		headerStyle.setFormatFont(ColumStyle.FormatFont.ITALICS);
		HeaderConfiguration header = new HeaderConfiguration();
		// Style lists are matched to columns by position, so a single entry styles only the first
		// column.
		header.setColumStyleList(List.of(headerStyle));
		ColumStyle bodyStyle = new ColumStyle();
		bodyStyle.setAling(ColumStyle.Aling.RIGHT);
		bodyStyle.setFormatFont(ColumStyle.FormatFont.UNDERLINE);
		BodyConfiguration body = new BodyConfiguration();
		body.setColumStyleList(List.of(bodyStyle));
		TableConfiguration configuration = new TableConfiguration();
		configuration.setHeaderConfiguration(header);
		configuration.setBodyConfiguration(body);

		String html = new String(export(service::generateHtml, configuration, model(1)), StandardCharsets.UTF_8);
		String code = cellStyle(html, "Code");
		// The header style replaces the template's bold rather than adding to it, so the Code cell
		// must no longer be bold.
		assertTrue(code, code.contains("text-align: left") && code.contains("font-style: italic")
				&& !code.contains("font-weight: bold"));
		String c1 = cellStyle(html, "c1");
		assertTrue(c1, c1.contains("text-align: right") && c1.contains("text-decoration: underline"));
		// the second column is beyond both lists and keeps the template's style
		String name = cellStyle(html, "Name");
		assertTrue(name, name.contains("text-align: center") && name.contains("font-weight: bold"));
		String n1 = cellStyle(html, "n1");
		assertTrue(n1, n1.contains("text-align: center") && !n1.contains("underline"));
	}

	@Test
	public void filterIsShownAboveTheTable() throws Exception {
		Map<String, String> filter = new LinkedHashMap<>();
		filter.put("From", "2026");
		// The null-valued Status entry does not appear in the expected output; the other keys come
		// out with a colon after them, in map order.
		filter.put("Status", null);
		filter.put("To", "2027");
		TableConfiguration configuration = new TableConfiguration();
		configuration.setFilterTitle("Filters");
		configuration.setFilter(List.of(filter));
		// The filter title gets a line of its own, and the one filter map puts all its pairs on a
		// single line between the heading and the table.
		assertEquals(List.of("Design heading", "Filters", "From:|2026|To:|2027", "Code|Name|City", "c1|n1|t1"),
				csvRows(export(service::generateCsv, configuration, model(1))));
	}

	@Test
	public void viewerShowsTheReport() throws Exception {
		service.generateViewer(new TableConfiguration(), model(2), Documents.resource("table-design.jrxml"));
		// An empty task run with invokeAndWait lets the events already queued on the event thread
		// run first, so the viewer is showing before the frames are inspected.
		EventQueue.invokeAndWait(() -> {
		});
		List<Frame> viewers = Arrays.stream(Frame.getFrames())
				.filter(frame -> frame instanceof JasperViewer && frame.isVisible()).collect(Collectors.toList());
		assertEquals(1, viewers.size());
		// closing the viewer closes its window and leaves the caller's JVM running
		EventQueue.invokeAndWait(() -> viewers.get(0).dispatchEvent(new WindowEvent(viewers.get(0), WindowEvent.WINDOW_CLOSING)));
		// A frame that is no longer displayable has been disposed.
		assertFalse(viewers.get(0).isDisplayable());
	}

	@Test
	public void errorPaths() throws Exception {
		TableConfiguration configuration = new TableConfiguration();
		// An empty model has no title row, and the service fails with IndexOutOfBoundsException.
		assertThrows(IndexOutOfBoundsException.class,
				() -> export(service::generateCsv, configuration, new ArrayList<>()));

		List<List<String>> model = model(1);
		// A row with fewer cells than titles is still exported; its missing cells come out empty
		// and csvRows leaves them out, which gives just "c2".
		model.add(List.of("c2"));
		assertEquals(List.of("Design heading", "Code|Name|City", "c1|n1|t1", "c2"),
				csvRows(export(service::generateCsv, configuration, model)));
	}
}
