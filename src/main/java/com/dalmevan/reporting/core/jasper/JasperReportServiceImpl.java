package com.dalmevan.reporting.core.jasper;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.JRRtfExporter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.ooxml.JRDocxExporter;
import net.sf.jasperreports.engine.export.ooxml.JRXlsxExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimpleWriterExporterOutput;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JasperReport service to provide methods used to generate reports in: Pdf,
 * Doc, Docx, Rtf, Xls and Xlsx
 */
public class JasperReportServiceImpl implements JasperReportService {

	private static final Logger logger = LoggerFactory
			.getLogger(JasperReportServiceImpl.class);

	/**
	 * This method generate a DOC file from a jrxml file using a List collection
	 * as source data
	 * 
	 * @param reportModel
	 *            data source
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the DOC file
	 * @see JasperReportService
	 */
	@Override
	public void generateDocFromJrxmlFile(Map<String, Object> reportMap,
			List<?> reportModel, InputStream template, OutputStream out)
			throws Exception {
		// A DOC request is served by the DOCX exporter, so the bytes written are DOCX content
		// whatever the name says.
		generateDocxFromJrxmlFile(reportMap, reportModel, template, out);
	}

	/**
	 * This method generate a DOC file from a jrxml file using a List collection
	 * as source data
	 * 
	 * @param reportModel
	 *            data source
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the DOC file
	 * @see JasperReportService
	 */
	@Override
	public void generateDocFromJrxmlFile(Map<String, Object> reportMap,
			List<?> reportModel, List<InputStream> templates,
			OutputStream out) throws Exception {
		// Delegates to the DOCX path, so multiple templates are exported as DOCX content.
		generateDocxFromJrxmlFile(reportMap, reportModel, templates, out);
	}

	/**
	 * This method generate a RTF file from a jrxml file using a List collection
	 * as source data
	 * 
	 * @param reportModel
	 *            data source
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the RTF file
	 * @see JasperReportService
	 */
	@Override
	public void generateRtfFromJrxmlFile(Map<String, Object> reportMap,
			List<?> reportModel, InputStream template, OutputStream out)
			throws Exception {

		// Generic steps: build the print list from the jrxml source (compiled here), bind it as
		// exporter input, attach the caller's stream as output, then export. The caller's stream
		// is not closed here.
		JRRtfExporter exporter = new JRRtfExporter();

		// Configure exporter
		exporter.setExporterInput(SimpleExporterInput.getInstance(configureJasperPrint(reportMap, reportModel, template, out, false)));
		// RTF output goes through a writer-based exporter output, while the binary formats below
		// use a stream-based output over the same caller stream.
		exporter.setExporterOutput(new SimpleWriterExporterOutput(out));

		// Do the export!
		exporter.exportReport();
	}

	/**
	 * This method generate a RTF file from a jrxml file using a List collection
	 * as source data
	 * 
	 * @param reportModel
	 *            data source
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the RTF file
	 * @see JasperReportService
	 */
	@Override
	public void generateRtfFromJrxmlFile(Map<String, Object> reportMap,
			List<?> reportModel, List<InputStream> templates,
			OutputStream out) throws Exception {

		JRRtfExporter exporter = new JRRtfExporter();

		// Configure exporter
		exporter.setExporterInput(SimpleExporterInput.getInstance(configureJasperPrint(reportMap, reportModel, templates, out, false)));
		// RTF output is wrapped as a character writer over the caller's stream, unlike the
		// byte-stream output used for DOCX, XLS, XLSX and PDF.
		exporter.setExporterOutput(new SimpleWriterExporterOutput(out));

		// Do the export!
		exporter.exportReport();
	}

	/**
	 * This method generate a DOCX file from a jrxml file using a List
	 * collection as source data
	 * 
	 * @param reportModel
	 *            data source
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the DOCX file
	 * @see JasperReportService
	 */
	@Override
	public void generateDocxFromJrxmlFile(Map<String, Object> reportMap,
			List<?> reportModel, InputStream template, OutputStream out)
			throws Exception {

		// The compile-and-fill step runs inside setExporterInput, so any template or data error is
		// thrown before this exporter writes anything to out.
		JRDocxExporter exporter = new JRDocxExporter();

		// Configure exporter
		exporter.setExporterInput(SimpleExporterInput.getInstance(configureJasperPrint(reportMap, reportModel, template, out, false)));
		exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(out));

		// Do the export!
		exporter.exportReport();
	}

	/**
	 * This method generate a DOCX file from a jrxml file using a List
	 * collection as source data
	 * 
	 * @param reportModel
	 *            data source
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the DOCX file
	 * @see JasperReportService
	 */
	@Override
	public void generateDocxFromJrxmlFile(Map<String, Object> reportMap,
			List<?> reportModel, List<InputStream> templates,
			OutputStream out) throws Exception {

		JRDocxExporter exporter = new JRDocxExporter();

		// Configure exporter
		exporter.setExporterInput(SimpleExporterInput.getInstance(configureJasperPrint(reportMap, reportModel, templates, out, false)));
		exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(out));

		// Do the export!
		exporter.exportReport();
	}

	/**
	 * This method generate a XLS file from a jrxml file using a List collection
	 * as source data
	 * 
	 * @param reportModel
	 *            data source
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the XLS file
	 * @see JasperReportService
	 */
	@Override
	public void generateXlsFromJrxmlFile(Map<String, Object> reportMap,
			List<?> reportModel, InputStream template, OutputStream out)
			throws Exception {

		JRXlsExporter exporter = new JRXlsExporter();

		// Configure exporter
		exporter.setExporterInput(SimpleExporterInput.getInstance(configureJasperPrint(reportMap, reportModel, template, out, false)));
		exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(out));

		// Do the export!
		exporter.exportReport();
	}

	/**
	 * This method generate a XLS file from a jrxml file using a List collection
	 * as source data
	 * 
	 * @param reportModel
	 *            data source
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the XLS file
	 * @see JasperReportService
	 */
	@Override
	public void generateXlsFromJrxmlFile(Map<String, Object> reportMap,
			List<?> reportModel, List<InputStream> templates,
			OutputStream out) throws Exception {

		JRXlsExporter exporter = new JRXlsExporter();

		// Configure exporter
		exporter.setExporterInput(SimpleExporterInput.getInstance(configureJasperPrint(reportMap, reportModel, templates, out, false)));
		exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(out));

		// Do the export!
		exporter.exportReport();

	}

	/**
	 * This method generate a XLSX file from a jrxml file using a List
	 * collection as source data
	 * 
	 * @param reportModel
	 *            data source
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the XLSX file
	 * @see JasperReportService
	 */
	@Override
	public void generateXlsxFromJrxmlFile(Map<String, Object> reportMap,
			List<?> reportModel, InputStream template, OutputStream out)
			throws Exception {

		JRXlsxExporter exporter = new JRXlsxExporter();

		// Configure exporter
		exporter.setExporterInput(SimpleExporterInput.getInstance(configureJasperPrint(reportMap, reportModel, template, out, false)));
		exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(out));

		// Do the export!
		exporter.exportReport();

	}

	/**
	 * This method generate a XLSX file from a jrxml file using a List
	 * collection as source data
	 * 
	 * @param reportModel
	 *            data source
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the XLSX file
	 * @see JasperReportService
	 */
	@Override
	public void generateXlsxFromJrxmlFile(Map<String, Object> reportMap,
			List<?> reportModel, List<InputStream> templates,
			OutputStream out) throws Exception {

		JRXlsxExporter exporter = new JRXlsxExporter();

		// Configure exporter
		exporter.setExporterInput(SimpleExporterInput.getInstance(configureJasperPrint(reportMap, reportModel, templates, out, false)));
		exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(out));

		// Do the export!
		exporter.exportReport();

	}

	/**
	 * This method generate a PDF file from a jrxml file using a List collection
	 * as source data
	 * 
	 * @param reportModel
	 *            data source
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the PDF file
	 * @see JasperReportService
	 */
	@Override
	public void generatePdfFromJrxmlFile(Map<String, Object> reportMap,
			List<?> reportModel, InputStream template, OutputStream out)
			throws Exception {

		// PDF export writes binary content to the caller's stream. Flushing or closing that stream
		// after return is left to the caller.
		JRPdfExporter exporter = new JRPdfExporter();

		// Configure exporter
		exporter.setExporterInput(SimpleExporterInput.getInstance(configureJasperPrint(reportMap, reportModel, template, out, false)));
		exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(out));

		// Do the export!
		exporter.exportReport();

	}

	/**
	 * This method generate a PDF file from a jrxml file using a List collection
	 * as source data
	 * 
	 * @param reportModel
	 *            data source
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the PDF file
	 * @see JasperReportService
	 */
	@Override
	public void generatePdfFromJrxmlFile(Map<String, Object> reportMap,
			List<?> reportModel, List<InputStream> templates,
			OutputStream out) throws Exception {

		JRPdfExporter exporter = new JRPdfExporter();

		// Configure exporter
		exporter.setExporterInput(SimpleExporterInput.getInstance(configureJasperPrint(reportMap, reportModel, templates, out, false)));
		exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(out));

		// Do the export!
		exporter.exportReport();
	}

	/**
	 * This method generate a DOC file from a jasper file using a List
	 * collection as source data
	 * 
	 * @param reportModel
	 *            data source
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the DOC file
	 * @see JasperReportService
	 */
	@Override
	public void generateDocFromJasperFile(Map<String, Object> reportMap,
			List<?> reportModel, InputStream template, OutputStream out)
			throws Exception {
		// A DOC request from a compiled template is produced by the DOCX exporter.
		generateDocxFromJasperFile(reportMap, reportModel, template, out);
	}

	/**
	 * This method generate a DOC file from a jasper file using a List
	 * collection as source data
	 * 
	 * @param reportModel
	 *            data source
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the DOC file
	 * @see JasperReportService
	 */
	@Override
	public void generateDocFromJasperFile(Map<String, Object> reportMap,
			List<?> reportModel, List<InputStream> templates,
			OutputStream out) throws Exception {
		// Delegates to the DOCX path with all templates, so the result is DOCX content.
		generateDocxFromJasperFile(reportMap, reportModel, templates, out);
	}

	/**
	 * This method generate a RTF file from a jasper file using a List
	 * collection as source data
	 * 
	 * @param reportModel
	 *            data source
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the RTF file
	 * @see JasperReportService
	 */
	@Override
	public void generateRtfFromJasperFile(Map<String, Object> reportMap,
			List<?> reportModel, InputStream template, OutputStream out)
			throws Exception {

		JRRtfExporter exporter = new JRRtfExporter();

		// Configure exporter
		exporter.setExporterInput(SimpleExporterInput.getInstance(configureJasperPrint(reportMap, reportModel, template, out, true)));
		// This is the writer-based output RTF uses. Swapping in the byte-stream output type used
		// by the other formats would not match this exporter.
		exporter.setExporterOutput(new SimpleWriterExporterOutput(out));

		// Do the export!
		exporter.exportReport();
	}

	/**
	 * This method generate a RTF file from a jasper file using a List
	 * collection as source data
	 * 
	 * @param reportModel
	 *            data source
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the RTF file
	 * @see JasperReportService
	 */
	@Override
	public void generateRtfFromJasperFile(Map<String, Object> reportMap,
			List<?> reportModel, List<InputStream> templates,
			OutputStream out) throws Exception {

		JRRtfExporter exporter = new JRRtfExporter();

		// Configure exporter
		exporter.setExporterInput(SimpleExporterInput.getInstance(configureJasperPrint(reportMap, reportModel, templates, out, true)));
		// RTF output is written through a writer wrapper around the caller's stream.
		exporter.setExporterOutput(new SimpleWriterExporterOutput(out));

		// Do the export!
		exporter.exportReport();
	}

	/**
	 * This method generate a DOCX file from a jasper file using a List
	 * collection as source data
	 * 
	 * @param reportModel
	 *            data source
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the DOCX file
	 * @see JasperReportService
	 */
	@Override
	public void generateDocxFromJasperFile(Map<String, Object> reportMap,
			List<?> reportModel, InputStream template, OutputStream out)
			throws Exception {

		// Compiled-template path: the true flag skips compilation, so the input stream must hold a
		// compiled report.
		JRDocxExporter exporter = new JRDocxExporter();

		// Configure exporter
		exporter.setExporterInput(SimpleExporterInput.getInstance(configureJasperPrint(reportMap, reportModel, template, out, true)));
		exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(out));

		// Do the export!
		exporter.exportReport();
	}

	/**
	 * This method generate a DOCX file from a jasper file using a List
	 * collection as source data
	 * 
	 * @param reportModel
	 *            data source
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the DOCX file
	 * @see JasperReportService
	 */
	@Override
	public void generateDocxFromJasperFile(Map<String, Object> reportMap,
			List<?> reportModel, List<InputStream> templates,
			OutputStream out) throws Exception {

		JRDocxExporter exporter = new JRDocxExporter();

		// Configure exporter
		exporter.setExporterInput(SimpleExporterInput.getInstance(configureJasperPrint(reportMap, reportModel, templates, out, true)));
		exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(out));

		// Do the export!
		exporter.exportReport();

	}

	/**
	 * This method generate a XLS file from a jasper file using a List
	 * collection as source data
	 * 
	 * @param reportModel
	 *            data source
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the XLS file
	 * @see JasperReportService
	 */
	@Override
	public void generateXlsFromJasperFile(Map<String, Object> reportMap,
			List<?> reportModel, InputStream template, OutputStream out)
			throws Exception {

		JRXlsExporter exporter = new JRXlsExporter();

		// Configure exporter
		exporter.setExporterInput(SimpleExporterInput.getInstance(configureJasperPrint(reportMap, reportModel, template, out, true)));
		exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(out));

		// Do the export!
		exporter.exportReport();

	}

	/**
	 * This method generate a XLS file from a jasper file using a List
	 * collection as source data
	 * 
	 * @param reportModel
	 *            data source
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the XLS file
	 * @see JasperReportService
	 */
	@Override
	public void generateXlsFromJasperFile(Map<String, Object> reportMap,
			List<?> reportModel, List<InputStream> templates,
			OutputStream out) throws Exception {

		JRXlsExporter exporter = new JRXlsExporter();

		// Configure exporter
		exporter.setExporterInput(SimpleExporterInput.getInstance(configureJasperPrint(reportMap, reportModel, templates, out, true)));
		exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(out));

		// Do the export!
		exporter.exportReport();
	}

	/**
	 * This method generate a XLSX file from a jasper file using a List
	 * collection as source data
	 * 
	 * @param reportModel
	 *            data source
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the XLSX file
	 * @see JasperReportService
	 */
	@Override
	public void generateXlsxFromJasperFile(Map<String, Object> reportMap,
			List<?> reportModel, InputStream template, OutputStream out)
			throws Exception {

		JRXlsxExporter exporter = new JRXlsxExporter();

		// Configure exporter
		exporter.setExporterInput(SimpleExporterInput.getInstance(configureJasperPrint(reportMap, reportModel, template, out, true)));
		exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(out));

		// Do the export!
		exporter.exportReport();

	}

	/**
	 * This method generate a XLSX file from a jasper file using a List
	 * collection as source data
	 * 
	 * @param reportModel
	 *            data source
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the XLSX file
	 * @see JasperReportService
	 */
	@Override
	public void generateXlsxFromJasperFile(Map<String, Object> reportMap,
			List<?> reportModel, List<InputStream> templates,
			OutputStream out) throws Exception {

		JRXlsxExporter exporter = new JRXlsxExporter();

		// Configure exporter
		exporter.setExporterInput(SimpleExporterInput.getInstance(configureJasperPrint(reportMap, reportModel, templates, out, true)));
		exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(out));

		// Do the export!
		exporter.exportReport();
	}

	/**
	 * This method generate a PDF file from a jasper file using a List
	 * collection as source data
	 * 
	 * @param reportModel
	 *            data source
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the PDF file
	 * @see JasperReportService
	 */
	@Override
	public void generatePdfFromJasperFile(Map<String, Object> reportMap,
			List<?> reportModel, InputStream template, OutputStream out)
			throws Exception {

		// The true flag tells configureJasperPrint the template is already compiled.
		JRPdfExporter exporter = new JRPdfExporter();

		// Configure exporter
		exporter.setExporterInput(SimpleExporterInput.getInstance(configureJasperPrint(reportMap, reportModel, template, out, true)));
		exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(out));

		// Do the export!
		exporter.exportReport();

	}

	/**
	 * This method generate a PDF file from a jasper file using a List
	 * collection as source data
	 * 
	 * @param reportModel
	 *            data source
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the PDF file
	 * @see JasperReportService
	 */
	@Override
	public void generatePdfFromJasperFile(Map<String, Object> reportMap,
			List<?> reportModel, List<InputStream> templates,
			OutputStream out) throws Exception {

		// Multi-template PDF export. Prints are exported in list order into one output.
		JRPdfExporter exporter = new JRPdfExporter();

		// Configure exporter
		exporter.setExporterInput(SimpleExporterInput.getInstance(configureJasperPrint(reportMap, reportModel, templates, out, true)));
		exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(out));

		// Do the export!
		exporter.exportReport();
	}

	/**
	 * Configure Jasper Report according to the params to build the
	 * JasperPrint object
	 * 
	 * @param reportMap
	 *            - specific fields from reports configured as query parameters
	 * @param reportModel
	 *            - fields whose content are from Beans Collection
	 * @param template
	 *            - jrxml or compiled jasper template of the report
	 * @param out
	 *            - output stream used to generate the report
	 * @param isJasperFile
	 *            - true if the template is already compiled
	 * @return list with the JasperPrint component built with the provided
	 *         parameters
	 * @throws Exception
	 *             - whenever something goes wrong building the object
	 */
	private List<JasperPrint> configureJasperPrint(
			Map<String, Object> reportMap, List<?> reportModel,
			InputStream template, OutputStream out, boolean isJasperFile)
			throws Exception {

		// The start and finish log lines bracket the compile and fill work, which is where most of
		// the time goes for jrxml templates.
		logger.info("Configuring JasperPrint component...");

		// Wrap the report model as data source
		JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(
				reportModel);

		JasperPrint jasperPrint = null;

		// Filling writes the template's own parameters into the map it is given, so it is given a
		// copy: the caller's map may be immutable, or serve other fills.
		Map<String, Object> parameters = reportMap == null ? null : new HashMap<String, Object>(reportMap);

		// Check if template is a compiled jasper file or not
		if (isJasperFile) {
			// With isJasperFile set, the stream must already hold a compiled report, because it is
			// passed straight to the fill step and the compile step is skipped.
			jasperPrint = JasperFillManager.fillReport(template, parameters,
					dataSource);
		} else {
			// Compile and fill Jasper Report
			JasperReport jasperReport = JasperCompileManager.compileReport(template);
			// Compiling first is what lets the jrxml variants accept the XML template source; the
			// fill step then takes the compiled report object.
			jasperPrint = JasperFillManager.fillReport(jasperReport, parameters,
					dataSource);
		}

		List<JasperPrint> jasperPrintList = new ArrayList<JasperPrint>();
		// A single template still returns a list, because exporter input takes a list of prints.
		// This keeps single- and multi-template callers on the same exporter setup.
		jasperPrintList.add(jasperPrint);

		logger.info("Configuring JasperPrint component finished");

		return jasperPrintList;
	}

	/**
	 * Configure Jasper Report according to the params to build one
	 * JasperPrint object per template
	 * 
	 * @param reportMap
	 *            - specific fields from reports configured as query parameters
	 * @param reportModel
	 *            - fields whose content are from Beans Collection
	 * @param templates
	 *            - jrxml or compiled jasper templates of the report
	 * @param out
	 *            - output stream used to generate the report
	 * @param isJasperFile
	 *            - true if the templates are already compiled
	 * @return list with the JasperPrint components built with the provided
	 *         parameters
	 * @throws Exception
	 *             - whenever something goes wrong building the object
	 */
	private List<JasperPrint> configureJasperPrint(
			Map<String, Object> reportMap, List<?> reportModel,
			List<InputStream> templates, OutputStream out, boolean isJasperFile)
			throws Exception {

		logger.info("Configuring JasperPrint component...");

		// Wrap the report model as data source
		JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(reportModel);

		// The list is built in template order. Exporters emit the prints in this order, so the
		// first template's pages come first.
		List<JasperPrint> jasperPrintList = new ArrayList<JasperPrint>();

		// Each template is filled in list order against the same bean data source, so the output
		// holds one JasperPrint per template in that order. An empty template list yields an empty
		// print list, which the exporter receives unchanged.
		for (int i = 0; i < templates.size(); i++) {

			JasperPrint jasperPrint = null;

			// Each fill gets its own copy of the caller's map, as filling writes the template's own
			// parameters (pagination, locale, ...) into it and the next template would take them.
			Map<String, Object> parameters = reportMap == null ? null : new HashMap<String, Object>(reportMap);

			// Check if template is a compiled jasper file or not
			if (isJasperFile) {
				// Filling walks the shared data source to its end. The moveFirst call below
				// rewinds it so the next template sees every bean again; without it, later
				// templates would be filled with no rows.
				jasperPrint = JasperFillManager.fillReport(templates.get(i), parameters, dataSource);
				
				// As all reports will be added together we must reset the data source index to first position
				dataSource.moveFirst();
			} else {
				// Compile and fill Jasper Report
				JasperReport jasperReport = JasperCompileManager.compileReport(templates.get(i));
				// The template is compiled here on every call, so a malformed jrxml fails at this
				// point before anything is filled or written to the output stream.
				jasperPrint = JasperFillManager.fillReport(jasperReport, parameters, dataSource);
				
				// As all reports will be added together we must reset the data source index to first position
				dataSource.moveFirst();
			}

			jasperPrintList.add(jasperPrint);

		}

		logger.info("Configuring JasperPrint component finished");

		return jasperPrintList;

	}
}
