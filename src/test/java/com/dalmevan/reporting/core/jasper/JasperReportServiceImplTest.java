/*
 * Exercises JasperReportServiceImpl with the items.jrxml template, a title parameter and two Item
 * beans. It also holds the shared fixtures (ITEMS, title, jrxml, compiled, assertContains) that
 * BaseJasperReportServiceTest imports. The tests cover export to every format from a jrxml
 * template, filling a compiled template, filling several templates into one document, and keeping
 * the caller's parameter map and each template's pagination apart. A last test checks what happens
 * on a malformed template and on a DOC request.
 */
package com.dalmevan.reporting.core.jasper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.lowagie.text.pdf.PdfReader;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;

public class JasperReportServiceImplTest {

	/** The beans the test template shows: its fields are name and quantity. */
	public static class Item {
		private final String name;
		private final Integer quantity;

		public Item(String name, Integer quantity) {
			this.name = name;
			this.quantity = quantity;
		}

		public String getName() {
			return name;
		}

		public Integer getQuantity() {
			return quantity;
		}
	}

	/**
	 * Pear's quantity, 17, is what the export test looks for to see that numbers are rendered.
	 */
	static final List<Item> ITEMS = List.of(new Item("Apple", 3), new Item("Pear", 17));

	/**
	 * Matches the generate methods that take one template stream along with the parameters and
	 * beans.
	 */
	interface Export {
		void run(Map<String, Object> reportMap, List<?> reportModel, InputStream template, OutputStream out)
				throws Exception;
	}

	private final JasperReportService service = new JasperReportServiceImpl();

	/**
	 * A mutable HashMap, unlike the Map.of map used in eachFillGetsTheCallersParametersAlone.
	 */
	static Map<String, Object> title(String title) {
		Map<String, Object> reportMap = new HashMap<>();
		reportMap.put("title", title);
		return reportMap;
	}

	static String jrxml() throws Exception {
		try (InputStream in = Documents.resource("items.jrxml")) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	static InputStream stream(String text) {
		return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Compiles jrxml text into serialized report bytes in memory, giving the Jasper-file methods a
	 * template without a file on disk.
	 */
	static InputStream compiled(String jrxml) throws Exception {
		ByteArrayOutputStream jasper = new ByteArrayOutputStream();
		JasperCompileManager.compileReportToStream(stream(jrxml), jasper);
		return new ByteArrayInputStream(jasper.toByteArray());
	}

	static void assertContains(String document, String text, String... expected) {
		for (String part : expected) {
			// The message carries the whole extracted text, so a failure shows what the document
			// actually held.
			assertTrue(document + " lacks " + part + ": " + text, text.contains(part));
		}
	}

	@Test
	public void jrxmlTemplateIsExportedToEveryFormat() throws Exception {
		// A LinkedHashMap runs the exports in the order they were added.
		Map<String, Export> exports = new LinkedHashMap<>();
		exports.put("pdf", service::generatePdfFromJrxmlFile);
		exports.put("rtf", service::generateRtfFromJrxmlFile);
		exports.put("docx", service::generateDocxFromJrxmlFile);
		exports.put("doc", service::generateDocFromJrxmlFile);
		exports.put("xls", service::generateXlsFromJrxmlFile);
		exports.put("xlsx", service::generateXlsxFromJrxmlFile);
		for (Map.Entry<String, Export> export : exports.entrySet()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Each export gets a new resource stream, because a template stream is read up by the
			// export that uses it.
			export.getValue().run(title("Stock"), ITEMS, Documents.resource("items.jrxml"), out);
			String text = Documents.text(export.getKey(), out.toByteArray());
			assertContains(export.getKey(), text, "Title Stock", "Apple", "Pear", "17");
		}
	}

	@Test
	public void compiledTemplateIsFilledWithTheBeans() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		service.generatePdfFromJasperFile(title("Stock"), ITEMS, compiled(jrxml()), out);
		assertContains("pdf", Documents.text("pdf", out.toByteArray()), "Title Stock", "Apple", "Pear");
	}

	@Test
	public void severalTemplatesAreFilledIntoOneDocument() throws Exception {
		String first = jrxml();
		// Changes the title expression's prefix in the second copy, so its heading reads "Second
		// Stock" and the two filled templates can be told apart.
		String second = first.replace("\"Title \"", "\"Second \"");

		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		// The list overload fills each template in turn and writes them all into one document,
		// first template first.
		service.generatePdfFromJrxmlFile(title("Stock"), ITEMS, List.of(stream(first), stream(second)), pdf);
		assertBothTemplatesFilled(Documents.text("pdf", pdf.toByteArray()));

		ByteArrayOutputStream rtf = new ByteArrayOutputStream();
		service.generateRtfFromJasperFile(title("Stock"), ITEMS, List.of(compiled(first), compiled(second)), rtf);
		assertBothTemplatesFilled(Documents.text("rtf", rtf.toByteArray()));
	}

	private static void assertBothTemplatesFilled(String text) {
		int second = text.indexOf("Second Stock");
		// Requiring an index above 0 makes sure some text, meant to be the first template, comes
		// before the second title.
		assertTrue(text, second > 0);
		// Everything before "Second Stock" must be the first template's title and its rows;
		// everything from there on must hold the rows again.
		assertContains("first template", text.substring(0, second), "Title Stock", "Apple", "Pear");
		assertContains("second template", text.substring(second), "Apple", "Pear");
	}

	@Test
	public void eachFillGetsTheCallersParametersAlone() throws Exception {
		// an immutable map: filling adds JasperReports' own parameters to the map it is given
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// This passes only if the service fills with a map of its own, since adding entries to
		// Map.of throws UnsupportedOperationException.
		service.generatePdfFromJrxmlFile(Map.of("title", "Stock"), ITEMS, Documents.resource("items.jrxml"), out);
		assertContains("pdf", Documents.text("pdf", out.toByteArray()), "Title Stock", "Apple");

		// a first template that ignores pagination leaves the second one paginated: 1 page, then 2 of 60 rows
		List<Item> items = new ArrayList<>();
		for (int item = 1; item <= 60; item++) {
			items.add(new Item("Item " + item, item));
		}
		String paginated = jrxml();
		// Marks the report element named items to ignore pagination, so this copy lays all 60 rows
		// out on one page.
		String onePage = paginated.replace("name=\"items\"", "name=\"items\" isIgnorePagination=\"true\"");
		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		service.generatePdfFromJrxmlFile(title("Stock"), items, List.of(stream(onePage), stream(paginated)), pdf);
		// 1 page from the first template plus 2 from the second gives 3; if the first template's
		// setting carried over, the count would be 2.
		assertEquals(3, new PdfReader(pdf.toByteArray()).getNumberOfPages());
	}

	@Test
	public void errorPaths() throws Exception {
		// a malformed jrxml fails to compile before anything is written
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		assertThrows(JRException.class,
				() -> service.generatePdfFromJrxmlFile(title("Stock"), ITEMS, stream("<jasperReport>"), out));
		// An empty stream shows the template is compiled before anything is written to the
		// caller's output.
		assertEquals(0, out.size());

		// a DOC request gives DOCX content
		ByteArrayOutputStream doc = new ByteArrayOutputStream();
		service.generateDocFromJasperFile(title("Stock"), ITEMS, compiled(jrxml()), doc);
		// zipText fails on non-zip data, so this checks for DOCX packaging as well as content.
		assertContains("doc", Documents.zipText(doc.toByteArray()), "word/document.xml", "Apple");
	}
}
