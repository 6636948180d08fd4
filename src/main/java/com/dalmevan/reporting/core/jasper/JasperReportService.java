package com.dalmevan.reporting.core.jasper;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/**
 * JasperReport service to provide methods used to generate reports in: Pdf,
 * Doc, Docx, Rtf, Xls and Xlsx
 */
public interface JasperReportService {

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
	public void generateDocFromJrxmlFile(Map<String, Object> reportMap,
			List<?> reportModel, InputStream template, OutputStream out)
			throws Exception;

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
	public void generateDocFromJrxmlFile(Map<String, Object> reportMap,
			List<?> reportModel, List<InputStream> templateList,
			OutputStream out) throws Exception;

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
	public void generateRtfFromJrxmlFile(Map<String, Object> reportMap,
			List<?> reportModel, InputStream template, OutputStream out)
			throws Exception;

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
	public void generateRtfFromJrxmlFile(Map<String, Object> reportMap,
			List<?> reportModel, List<InputStream> templateList,
			OutputStream out) throws Exception;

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
	public void generateDocxFromJrxmlFile(Map<String, Object> reportMap,
			List<?> reportModel, InputStream template, OutputStream out)
			throws Exception;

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
	public void generateDocxFromJrxmlFile(Map<String, Object> reportMap,
			List<?> reportModel, List<InputStream> templateList,
			OutputStream out) throws Exception;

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
	public void generateXlsFromJrxmlFile(Map<String, Object> reportMap,
			List<?> reportModel, InputStream template, OutputStream out)
			throws Exception;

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
	public void generateXlsFromJrxmlFile(Map<String, Object> reportMap,
			List<?> reportModel, List<InputStream> templateList,
			OutputStream out) throws Exception;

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
	public void generateXlsxFromJrxmlFile(Map<String, Object> reportMap,
			List<?> reportModel, InputStream template, OutputStream out)
			throws Exception;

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
	public void generateXlsxFromJrxmlFile(Map<String, Object> reportMap,
			List<?> reportModel, List<InputStream> templateList,
			OutputStream out) throws Exception;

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
	public void generatePdfFromJrxmlFile(Map<String, Object> reportMap,
			List<?> reportModel, InputStream template, OutputStream out)
			throws Exception;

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
	public void generatePdfFromJrxmlFile(Map<String, Object> reportMap,
			List<?> reportModel, List<InputStream> templateList,
			OutputStream out) throws Exception;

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
	public void generateDocFromJasperFile(Map<String, Object> reportMap,
			List<?> reportModel, InputStream template, OutputStream out)
			throws Exception;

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
	public void generateDocFromJasperFile(Map<String, Object> reportMap,
			List<?> reportModel, List<InputStream> templateList,
			OutputStream out) throws Exception;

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
	public void generateRtfFromJasperFile(Map<String, Object> reportMap,
			List<?> reportModel, InputStream template, OutputStream out)
			throws Exception;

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
	public void generateRtfFromJasperFile(Map<String, Object> reportMap,
			List<?> reportModel, List<InputStream> templateList,
			OutputStream out) throws Exception;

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
	public void generateDocxFromJasperFile(Map<String, Object> reportMap,
			List<?> reportModel, InputStream template, OutputStream out)
			throws Exception;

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
	public void generateDocxFromJasperFile(Map<String, Object> reportMap,
			List<?> reportModel, List<InputStream> templateList,
			OutputStream out) throws Exception;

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
	public void generateXlsFromJasperFile(Map<String, Object> reportMap,
			List<?> reportModel, InputStream template, OutputStream out)
			throws Exception;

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
	public void generateXlsFromJasperFile(Map<String, Object> reportMap,
			List<?> reportModel, List<InputStream> templateList,
			OutputStream out) throws Exception;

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
	public void generateXlsxFromJasperFile(Map<String, Object> reportMap,
			List<?> reportModel, InputStream template, OutputStream out)
			throws Exception;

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
	public void generateXlsxFromJasperFile(Map<String, Object> reportMap,
			List<?> reportModel, List<InputStream> templateList,
			OutputStream out) throws Exception;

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
	public void generatePdfFromJasperFile(Map<String, Object> reportMap,
			List<?> reportModel, InputStream template, OutputStream out)
			throws Exception;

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
	public void generatePdfFromJasperFile(Map<String, Object> reportMap,
			List<?> reportModel, List<InputStream> templateList,
			OutputStream out) throws Exception;

}
