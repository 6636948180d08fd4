package com.dalmevan.reporting.core.jasper;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/**
 * Base class to implements Jasper Reporting and export reports to files such as
 * RTF, DOC, DOCX, XLS, XLSX and PDF.
 */
public abstract class BaseJasperReportService {

	/**
	 * Every instance builds its own service object, and every generate call below delegates to it.
	 */
	private JasperReportService reportService = new JasperReportServiceImpl();

	/**
	 * This method generate a DOC file from a jrxml file using a List collection
	 * as source data
	 * 
	 * @param reportModel
	 *            data source (must be from type Collection)
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the Doc file
	 * @see JasperReportService
	 */
	public void generateDocFromJrxmlFile(List<?> reportModel, OutputStream out)
			throws Exception {
		// The template getter is called on every request, so each export reads a fresh stream from
		// the subclass. The jrxml parser closes the stream once it has read it.
		reportService.generateDocFromJrxmlFile(getReportDataDoc(), reportModel,
				getTemplateJrxmlFile(), out);
	}

	/**
	 * This method generate a RTF file from a jrxml file using a List collection
	 * as source data
	 * 
	 * @param reportModel
	 *            data source (must be from type Collection)
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the Rtf file
	 * @see JasperReportService
	 */
	public void generateRtfFromJrxmlFile(List<?> reportModel, OutputStream out)
			throws Exception {
		// The map passed here is the RTF-specific one, so each format can carry its own report
		// parameters.
		reportService.generateRtfFromJrxmlFile(getReportDataRtf(), reportModel,
				getTemplateJrxmlFile(), out);
	}

	/**
	 * This method generate a DOCX file from a jrxml file using a List collection
	 * as source data
	 * 
	 * @param reportModel
	 *            data source (must be from type Collection)
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the Docx file
	 * @see JasperReportService
	 */
	public void generateDocxFromJrxmlFile(List<?> reportModel, OutputStream out)
			throws Exception {
		reportService.generateDocxFromJrxmlFile(getReportDataDocx(),
				reportModel, getTemplateJrxmlFile(), out);
	}

	/**
	 * This method generate a XLS file from a jrxml file using a List collection
	 * as source data
	 * 
	 * @param reportModel
	 *            data source (must be from type Collection)
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the Xls file
	 * @see JasperReportService
	 */
	public void generateXlsFromJrxmlFile(List<?> reportModel, OutputStream out)
			throws Exception {
		reportService.generateXlsFromJrxmlFile(getReportDataXls(), reportModel,
				getTemplateJrxmlFile(), out);
	}

	/**
	 * This method generate a XLSX file from a jrxml file using a List
	 * collection as source data
	 * 
	 * @param reportModel
	 *            data source (must be from type Collection)
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the Xlsx file
	 * @see JasperReportService
	 */
	public void generateXlsxFromJrxmlFile(List<?> reportModel, OutputStream out)
			throws Exception {
		reportService.generateXlsxFromJrxmlFile(getReportDataXlsx(),
				reportModel, getTemplateJrxmlFile(), out);
	}

	/**
	 * This method generate a PDF file from a jrxml file using a List collection
	 * as source data
	 * 
	 * @param reportModel
	 *            data source (must be from type Collection)
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the Pdf file
	 * @see JasperReportService
	 */
	public void generatePdfFromJrxmlFile(List<?> reportModel, OutputStream out)
			throws Exception {
		reportService.generatePdfFromJrxmlFile(getReportDataPdf(), reportModel,
				getTemplateJrxmlFile(), out);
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
	 *             if an error occurs while trying generating the Doc file
	 * @see JasperReportService
	 */
	public void generateDocFromJasperFile(List<?> reportModel, OutputStream out)
			throws Exception {
		// Compiled-template variant: the stream from getTemplateJasperFile must hold an already
		// compiled report, because this path does not compile it. It is closed once filled.
		try (InputStream template = getTemplateJasperFile()) {
			reportService.generateDocFromJasperFile(getReportDataDoc(), reportModel,
					template, out);
		}
	}

	/**
	 * This method generate a RTF file from a jasper file using a List
	 * collection as source data
	 * 
	 * @param reportModel
	 *            data source (must be from type Collection)
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the Rtf file
	 * @see JasperReportService
	 */
	public void generateRtfFromJasperFile(List<?> reportModel, OutputStream out)
			throws Exception {
		try (InputStream template = getTemplateJasperFile()) {
			reportService.generateRtfFromJasperFile(getReportDataRtf(), reportModel,
					template, out);
		}
	}

	/**
	 * This method generate a DOCX file from a jasper file using a List
	 * collection as source data
	 * 
	 * @param reportModel
	 *            data source (must be from type Collection)
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the Docx file
	 * @see JasperReportService
	 */
	public void generateDocxFromJasperFile(List<?> reportModel,
			OutputStream out) throws Exception {
		try (InputStream template = getTemplateJasperFile()) {
			reportService.generateDocxFromJasperFile(getReportDataDocx(),
					reportModel, template, out);
		}
	}

	/**
	 * This method generate a XLS file from a jasper file using a List
	 * collection as source data
	 * 
	 * @param reportModel
	 *            data source (must be from type Collection)
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the Xls file
	 * @see JasperReportService
	 */
	public void generateXlsFromJasperFile(List<?> reportModel, OutputStream out)
			throws Exception {
		try (InputStream template = getTemplateJasperFile()) {
			reportService.generateXlsFromJasperFile(getReportDataXls(), reportModel,
					template, out);
		}
	}

	/**
	 * This method generate a XLSX file from a jasper file using a List
	 * collection as source data
	 * 
	 * @param reportModel
	 *            data source (must be from type Collection)
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the Xlsx file
	 * @see JasperReportService
	 */
	public void generateXlsxFromJasperFile(List<?> reportModel,
			OutputStream out) throws Exception {
		try (InputStream template = getTemplateJasperFile()) {
			reportService.generateXlsxFromJasperFile(getReportDataXlsx(),
					reportModel, template, out);
		}
	}

	/**
	 * This method generate a PDF file from a jasper file using a List
	 * collection as source data
	 * 
	 * @param reportModel
	 *            data source (must be from type Collection)
	 * @param out
	 *            output where generated report will be written
	 * @throws Exception
	 *             if an error occurs while trying generating the Pdf file
	 * @see JasperReportService
	 */
	public void generatePdfFromJasperFile(List<?> reportModel, OutputStream out)
			throws Exception {
		// The PDF-specific parameter map is paired with the compiled template here.
		try (InputStream template = getTemplateJasperFile()) {
			reportService.generatePdfFromJasperFile(getReportDataPdf(),
					reportModel, template, out);
		}
	}

	/**
	 * Returns the compiled jasper template used to generate the reports
	 * 
	 * @return stream of the jasper template
	 */
	public abstract InputStream getTemplateJasperFile() throws Exception;

	/**
	 * Returns the jrxml template used to generate the reports
	 * 
	 * @return stream of the jrxml template
	 */
	public abstract InputStream getTemplateJrxmlFile() throws Exception;

	/**
	 * Subclasses implements this method to provide a Map with report data
	 * needed to be compiled by Jasper Report to generate the POJO document.
	 * 
	 * @return - Map with report data
	 */
	public abstract Map<String, Object> getReportData();

	/**
	 * Subclasses implements this method to provide a Map with report data
	 * needed to be compiled by Jasper Report to generate export to a DOC file.
	 * 
	 * @return - Map with report data
	 */
	public abstract Map<String, Object> getReportDataDoc();

	/**
	 * Subclasses implements this method to provide a Map with report data
	 * needed to be compiled by Jasper Report to generate export to a RTF file.
	 * 
	 * @return - Map with report data
	 */
	public abstract Map<String, Object> getReportDataRtf();

	/**
	 * Subclasses implements this method to provide a Map with report data
	 * needed to be compiled by Jasper Report to generate export to a DOCX file.
	 * 
	 * @return - Map with report data
	 */
	public abstract Map<String, Object> getReportDataDocx();

	/**
	 * Subclasses implements this method to provide a Map with report data
	 * needed to be compiled by Jasper Report to generate export to a XLS file.
	 * 
	 * @return - Map with report data
	 */
	public abstract Map<String, Object> getReportDataXls();

	/**
	 * Subclasses implements this method to provide a Map with report data
	 * needed to be compiled by Jasper Report to generate export to a XLSX file.
	 * 
	 * @return - Map with report data
	 */
	public abstract Map<String, Object> getReportDataXlsx();

	/**
	 * Subclasses implements this method to provide a Map with report data
	 * needed to be compiled by Jasper Report to generate export to a PDF file.
	 * 
	 * @return - Map with report data
	 */
	public abstract Map<String, Object> getReportDataPdf();
}
