/*
 * Turns an exported document back into searchable text, so tests can assert on its content
 * whatever the format. Bytes go through the reader that matches their format key: PDF through a
 * page-by-page text extractor, XLS through a POI workbook extractor, and zip-packaged formats
 * through zipText. Any other key, such as rtf, html or csv, is decoded as UTF-8.
 */
package com.dalmevan.reporting.core.jasper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.poi.hssf.extractor.ExcelExtractor;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/**
 * Test helper: reads back the text of an exported document, in the way its own format is read.
 */
public final class Documents {

	private Documents() {
	}

	public static InputStream resource(String name) {
		// The leading slash makes the name resolve from the classpath root instead of this
		// package.
		return Documents.class.getResourceAsStream("/" + name);
	}

	public static String text(String format, byte[] bytes) throws Exception {
		switch (format) {
		case "pdf":
			PdfReader reader = new PdfReader(bytes);
			StringBuilder pages = new StringBuilder();
			// PDF pages are numbered from 1, so the loop runs up to and including
			// getNumberOfPages.
			for (int page = 1; page <= reader.getNumberOfPages(); page++) {
				pages.append(new PdfTextExtractor(reader).getTextFromPage(page)).append('\n');
			}
			return pages.toString();
		case "xls":
			try (ExcelExtractor extractor = new ExcelExtractor(new HSSFWorkbook(new ByteArrayInputStream(bytes)))) {
				return extractor.getText();
			}
		// "doc" is read as a zip because the service writes DOCX content for a DOC request.
		case "doc":
		case "docx":
		case "xlsx":
		case "ods":
			return zipText(bytes);
		default:
			return new String(bytes, StandardCharsets.UTF_8);
		}
	}

	/** The names and contents of every entry of a zip, one after another; fails on a non-zip. */
	public static String zipText(byte[] bytes) throws Exception {
		StringBuilder text = new StringBuilder();
		try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
			// Each entry's name is written before its contents, so a test can assert that a part
			// such as word/document.xml is present.
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
				text.append(entry.getName()).append('\n')
						.append(new String(zip.readAllBytes(), StandardCharsets.UTF_8)).append('\n');
			}
		}
		// ZipInputStream finds no entries in non-zip data instead of throwing, so empty text is
		// taken as the sign of a non-zip document.
		if (text.length() == 0) {
			throw new AssertionError("not a zip document");
		}
		return text.toString();
	}
}
