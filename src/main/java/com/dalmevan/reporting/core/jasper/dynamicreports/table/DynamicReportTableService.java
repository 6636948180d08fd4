/*
 * Declares one export operation per output format for a table report built from a configuration,
 * nested lists of cell strings, a template design stream and a destination stream. Implementations
 * write the finished document into the given stream. All nine methods share the same signature and
 * may throw any exception.
 */
package com.dalmevan.reporting.core.jasper.dynamicreports.table;

import com.dalmevan.reporting.core.jasper.dynamicreports.table.configuration.TableConfiguration;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public interface DynamicReportTableService {

	/**
	 * DynamicReportTableServiceImpl delegates this to generateDocx, so the bytes written are DOCX
	 * rather than a separate older Word format.
	 */
	public void generateDoc(TableConfiguration configuration, List<List<String>> reportModel, InputStream template,  OutputStream out) throws Exception;
	public void generateRtf(TableConfiguration configuration, List<List<String>> reportModel, InputStream template,  OutputStream out) throws Exception;
	public void generateDocx(TableConfiguration configuration, List<List<String>> reportModel, InputStream template,  OutputStream out) throws Exception;
	public void generateXls(TableConfiguration configuration, List<List<String>> reportModel, InputStream template,  OutputStream out) throws Exception;
	public void generateXlsx(TableConfiguration configuration, List<List<String>> reportModel, InputStream template,  OutputStream out) throws Exception;
	public void generatePdf(TableConfiguration configuration, List<List<String>> reportModel, InputStream template,  OutputStream out) throws Exception;
	public void generateHtml(TableConfiguration configuration, List<List<String>> reportModel, InputStream template,  OutputStream out) throws Exception;
	public void generateCsv(TableConfiguration configuration, List<List<String>> reportModel, InputStream template,  OutputStream out) throws Exception;
	public void generateOds(TableConfiguration configuration, List<List<String>> reportModel, InputStream template,  OutputStream out) throws Exception;
	
	
}
