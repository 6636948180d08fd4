/*
 * Turns a table configuration and nested string rows into a JasperReports document through
 * DynamicReports. Every public method first calls getJasperReportBuilder, which applies the shared
 * and caller templates, the report name and parameters, page orientation, pagination and table
 * width. It then stacks a filter block, added only when rows exist, above a centered table
 * subreport in one detail band backed by an empty data source. The calling method then binds a
 * format-specific exporter to the caller's stream and runs it, or opens the desktop viewer. The
 * class has no fields, so each call builds its own report and generators.
 */
package com.dalmevan.reporting.core.jasper.dynamicreports.table;

import com.dalmevan.reporting.core.jasper.dynamicreports.table.configuration.TableConfiguration;
import com.dalmevan.reporting.core.jasper.dynamicreports.table.generator.FilterGenerator;
import com.dalmevan.reporting.core.jasper.dynamicreports.table.generator.TableGenerator;
import com.dalmevan.reporting.core.jasper.dynamicreports.table.template.TableTemplate;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import net.sf.dynamicreports.jasper.builder.JasperReportBuilder;
import net.sf.dynamicreports.jasper.builder.export.JasperCsvExporterBuilder;
import net.sf.dynamicreports.jasper.builder.export.JasperDocxExporterBuilder;
import net.sf.dynamicreports.jasper.builder.export.JasperHtmlExporterBuilder;
import net.sf.dynamicreports.jasper.builder.export.JasperOdsExporterBuilder;
import net.sf.dynamicreports.jasper.builder.export.JasperPdfExporterBuilder;
import net.sf.dynamicreports.jasper.builder.export.JasperRtfExporterBuilder;
import net.sf.dynamicreports.jasper.builder.export.JasperXlsExporterBuilder;
import net.sf.dynamicreports.jasper.builder.export.JasperXlsxExporterBuilder;
import net.sf.dynamicreports.report.builder.DynamicReports;
import net.sf.dynamicreports.report.builder.component.HorizontalListBuilder;
import net.sf.dynamicreports.report.builder.component.SubreportBuilder;
import net.sf.dynamicreports.report.builder.component.VerticalListBuilder;
import net.sf.dynamicreports.report.constant.PageOrientation;
import net.sf.dynamicreports.report.constant.PageType;
import net.sf.jasperreports.engine.JREmptyDataSource;

public class DynamicReportTableServiceImpl implements DynamicReportTableService {

	/**
	 * Opens the report in the JasperReports desktop viewer, so it needs a graphical environment.
	 * Closing the viewer closes its window and leaves the caller's JVM running.
	 */
	public void generateViewer(TableConfiguration configuration, List<List<String>> reportModel,InputStream template) throws Exception {
		
		JasperReportBuilder jasperReport=getJasperReportBuilder(configuration, reportModel, template);
	
		jasperReport.show(false);

	}


	@Override
	public void generateDoc(TableConfiguration configuration, List<List<String>> reportModel,InputStream template, OutputStream out) throws Exception{
		// Output is DOCX, so a caller asking for .doc receives a DOCX document.
		generateDocx(configuration, reportModel, template, out);
	}
	
	@Override
	public void generateRtf(TableConfiguration configuration, List<List<String>> reportModel,InputStream template, OutputStream out) throws Exception{
	
		// The format methods differ only in the exporter they pass; filling and writing both
		// happen inside the builder's to... call.
		JasperReportBuilder jasperReport=getJasperReportBuilder(configuration, reportModel, template);
	
		JasperRtfExporterBuilder rtfExporter = DynamicReports.export.rtfExporter(out);
		jasperReport.toRtf(rtfExporter);

	}

	
	@Override
	public void generateDocx(TableConfiguration configuration, List<List<String>> reportModel,InputStream template, OutputStream out) throws Exception{
	
		JasperReportBuilder jasperReport=getJasperReportBuilder(configuration, reportModel, template);
	
		JasperDocxExporterBuilder docxExporter = DynamicReports.export.docxExporter(out);
		jasperReport.toDocx(docxExporter);

	}
	
	@Override
	public void generateXls(TableConfiguration configuration, List<List<String>> reportModel,InputStream template, OutputStream out) throws Exception{

		JasperReportBuilder jasperReport=getJasperReportBuilder(configuration, reportModel, template);
		
		JasperXlsExporterBuilder xlsExporter= DynamicReports.export.xlsExporter(out);
		jasperReport.toXls(xlsExporter);
		
	}
	
	@Override
	public void generateXlsx(TableConfiguration configuration, List<List<String>> reportModel,InputStream template, OutputStream out) throws Exception{

			JasperReportBuilder jasperReport=getJasperReportBuilder(configuration, reportModel, template);
			
			JasperXlsxExporterBuilder xlsxExporter= DynamicReports.export.xlsxExporter(out);
			jasperReport.toXlsx(xlsxExporter);
				
	}
	
	@Override
	public void generatePdf(TableConfiguration configuration, List<List<String>> reportModel,InputStream template, OutputStream out) throws Exception{

		JasperReportBuilder jasperReport=getJasperReportBuilder(configuration, reportModel, template);
		
		JasperPdfExporterBuilder pdfExporter= DynamicReports.export.pdfExporter(out);
		
		jasperReport.toPdf(pdfExporter);
		
	}

	@Override
	public void generateHtml(TableConfiguration configuration, List<List<String>> reportModel,InputStream template, OutputStream out) throws Exception{

		JasperReportBuilder jasperReport=getJasperReportBuilder(configuration, reportModel, template);
		
		JasperHtmlExporterBuilder htmlExporter= DynamicReports.export.htmlExporter(out);
		
		jasperReport.toHtml(htmlExporter);
		
	}

	@Override
	public void generateCsv(TableConfiguration configuration, List<List<String>> reportModel,InputStream template, OutputStream out) throws Exception{

		JasperReportBuilder jasperReport=getJasperReportBuilder(configuration, reportModel, template);
		
		JasperCsvExporterBuilder csvExporter=DynamicReports.export.csvExporter(out);
		
		jasperReport.toCsv(csvExporter);
		
	}

	@Override
	public void generateOds(TableConfiguration configuration, List<List<String>> reportModel,InputStream template, OutputStream out) throws Exception{

		JasperReportBuilder jasperReport=getJasperReportBuilder(configuration, reportModel, template);
		
		JasperOdsExporterBuilder odsExporter=DynamicReports.export.odsExporter(out);
		
		jasperReport.toOds(odsExporter);
		
	}

	private JasperReportBuilder getJasperReportBuilder(TableConfiguration configuration, List<List<String>> reportModel,InputStream template) throws Exception{
		
		JasperReportBuilder jasperReport=DynamicReports.report();//a new report with the default configuration
		// The shared TableTemplate style set is applied first, then the caller's template design
		// is loaded from the given stream.
		jasperReport.setTemplate(TableTemplate.reportTemplate).setTemplateDesign(template);
		
		// These are provisional values; orientation and pagination are set again from the
		// configuration after the table is generated.
		jasperReport.setPageFormat(PageType.A4, PageOrientation.PORTRAIT);
		jasperReport.setIgnorePagination(false);
		
		// A null name or a null parameter map leaves the builder's own defaults in place.
		if(configuration.getReportName()!=null) {
			jasperReport.setReportName(configuration.getReportName());
		}

		if(configuration.getParameters()!=null) {
			jasperReport.setParameters(configuration.getParameters());
		}

		// TableGenerator builds the subreport from the rows and the configuration alone; the
		// page-based width is applied to it afterwards through setFixedWidth.
		SubreportBuilder tableDetail=getDetail(jasperReport,reportModel,configuration);
			
		// Any alignment other than PORTRAIT, including null, yields landscape, because the
		// constant's equals returns false for null.
		if(TableConfiguration.Alignment_Type.PORTRAIT.equals(configuration.getAlignment()) ){
			jasperReport.setPageFormat(PageType.A4, PageOrientation.PORTRAIT);
		}else {
			jasperReport.setPageFormat(PageType.A4, PageOrientation.LANDSCAPE);
		}
		
		// When pagination is off, JasperReports ignores page breaks and lays the whole report out
		// as one long page.
		if(configuration.isPagination()) {
			jasperReport.setIgnorePagination(false);
		}else {
			jasperReport.setIgnorePagination(true);
		}

		// Only widths from 1 to 100 percent fix the table width; 0 or 150 leaves the subreport's
		// own width. The page width is read after orientation is set: A4 portrait 595 at 90 gives
		// 595*90/100 = 535 by integer division, and landscape 842 gives 757.
		if(configuration.getWidthRelative() > 0 && configuration.getWidthRelative() <= 100 ) {
			int tableWidthPorc = configuration.getWidthRelative();
			int pageWidth = jasperReport.getReport().getPage().getWidth() ;
			int tableWidth = pageWidth * tableWidthPorc / 100 ;
			tableDetail.setFixedWidth(tableWidth);
		}		
		
		VerticalListBuilder detail=null;

		// The table is centered horizontally whether or not the filter block is added.
		HorizontalListBuilder tabledetailCmp = DynamicReports.cmp.centerHorizontal(tableDetail);
		
		// The filter block appears only when the model has rows; a null or empty model shows the
		// table component alone.
		if(reportModel!=null && reportModel.size()>0) {
			FilterGenerator filtergenerator = new FilterGenerator();
			HorizontalListBuilder filterdetailCmp=filtergenerator.generate(configuration.getFilterTitle(), configuration.getFilter());
			int pageWidth = jasperReport.getReport().getPage().getWidth() ;
			// The filter block is fixed at 85 percent of the current page width, e.g. 595*85/100 =
			// 505 in portrait.
			filterdetailCmp.setFixedWidth(pageWidth * 85 /100);
			// The centered filter comes first, then the table, with a gap of 20 between them.
			detail =
					DynamicReports.cmp.centerVertical(
							DynamicReports.cmp.centerHorizontal(filterdetailCmp))
							.add(20,tabledetailCmp);
		}else {
			detail = DynamicReports.cmp.verticalList();
			detail.add(tabledetailCmp);						
		}		
		
		// All content lives in this one detail band.
		jasperReport.addDetail(detail);
		
		// The no-argument JREmptyDataSource supplies a single record, so the detail band prints
		// once; the rows reach the report only through the table subreport.
		jasperReport.setDataSource(new JREmptyDataSource());
		
		return jasperReport;
		
	}
	
	/**
	 * Creates a new TableGenerator per call, so generator state does not carry over between
	 * reports.
	 */
	private SubreportBuilder getDetail(JasperReportBuilder jasperReport, List<List<String>> reportModel,TableConfiguration configuration) throws Exception{

		TableGenerator tableGenerator = new TableGenerator();
		return tableGenerator.generate(reportModel, configuration);
	}
	
	
}
