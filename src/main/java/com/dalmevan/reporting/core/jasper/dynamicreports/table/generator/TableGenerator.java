/*
 * Turns a list of string rows into a DynamicReports subreport table, where the first row gives the
 * column titles and the remaining rows are data. createColumns builds one text column per title,
 * named "column_0", "column_1" and so on. createDataSource fills a DRDataSource under those same
 * names, so the two must agree in count and order. Alignment and font options from the header and
 * body configurations are applied per column through configurateStyleColumns. An optional page
 * break can also be added after a set number of rows per page.
 */
package com.dalmevan.reporting.core.jasper.dynamicreports.table.generator;

import static net.sf.dynamicreports.report.builder.DynamicReports.*;

import com.dalmevan.reporting.core.jasper.dynamicreports.table.configuration.BodyConfiguration;
import com.dalmevan.reporting.core.jasper.dynamicreports.table.configuration.ColumStyle;
import com.dalmevan.reporting.core.jasper.dynamicreports.table.configuration.ColumStyle.Aling;
import com.dalmevan.reporting.core.jasper.dynamicreports.table.configuration.ColumStyle.FormatFont;
import com.dalmevan.reporting.core.jasper.dynamicreports.table.configuration.HeaderConfiguration;
import com.dalmevan.reporting.core.jasper.dynamicreports.table.configuration.TableConfiguration;
import com.dalmevan.reporting.core.jasper.dynamicreports.table.template.TableTemplate;

import java.util.ArrayList;
import java.util.List;

import net.sf.dynamicreports.jasper.builder.JasperReportBuilder;
import net.sf.dynamicreports.report.base.expression.AbstractSimpleExpression;
import net.sf.dynamicreports.report.builder.column.TextColumnBuilder;
import net.sf.dynamicreports.report.builder.component.SubreportBuilder;
import net.sf.dynamicreports.report.builder.style.StyleBuilder;
import net.sf.dynamicreports.report.constant.HorizontalAlignment;
import net.sf.dynamicreports.report.datasource.DRDataSource;
import net.sf.dynamicreports.report.definition.ReportParameters;
import net.sf.jasperreports.engine.JRDataSource;

public class TableGenerator {

	/**
	 * Prefix shared by column field names and data source fields; the appended index ties a column
	 * to the same position in every row.
	 */
	private static final String ID_COLUMN_DESCRIPTOR = "column_";
	
    /**
     * Yields true only on the detail row whose number within the current page equals rowsPage. The
     * page break attached to the detail footer therefore fires after that row: with rowsPage 20 it
     * fires after row 20 of each page.
     */
    private class PrintWhenExpression extends AbstractSimpleExpression<Boolean> {
        private static final long serialVersionUID = 1L;
        private int rowsPage;

        public PrintWhenExpression(int rowsPage) {
        	this.rowsPage = rowsPage;
        }

        @Override
		public Boolean evaluate(ReportParameters reportParameters) {
        	if(reportParameters.getPageRowNumber() == rowsPage) {
        		return Boolean.TRUE;
        	}else {
        		return Boolean.FALSE;
        	}
        }
    }
	
	public SubreportBuilder generate(List<List<String>> reportModel, TableConfiguration configuration) throws Exception {
		
		BodyConfiguration configurationBody=configuration.getBodyConfiguration();
		HeaderConfiguration configurationHead=configuration.getHeaderConfiguration();
		
		// The first row is read for titles before any null or empty check, so the model must hold
		// at least one row.
		TextColumnBuilder<String>[] columns = createColumns(reportModel.get(0 ), configurationBody, configurationHead);
		JRDataSource datasource = createDataSource(reportModel);
		
		// The same data source is set on the inner report here and on the subreport below.
		JasperReportBuilder jasperReportBuilder = getJasperReportBuilder(columns, datasource);
		
		//Paginacion
		if(configuration.isPagination() && configuration.getRowsPagination()!=0) {
			// A zero row count skips this even when the pagination flag is on.
			jasperReportBuilder.detailFooter(cmp.pageBreak().setPrintWhenExpression(new PrintWhenExpression(configuration.getRowsPagination())));
		}
		return cmp.subreport(jasperReportBuilder).setDataSource(datasource);
	}

	private JasperReportBuilder getJasperReportBuilder(TextColumnBuilder<String>[] columns, JRDataSource datasource) {
		JasperReportBuilder jasperReport = report();
			
		jasperReport.setTemplate(TableTemplate.reportTemplate)
			.columns(columns)
			.columnGrid(grid.horizontalFlowColumnGridList(columns))
			.setDataSource(datasource);
		return jasperReport;
	}
	
	private JRDataSource createDataSource(List<List<String>> reportModel) {
		 
		//Column configuration
		if (reportModel != null && reportModel.size()>0 && reportModel.get(0)!=null && reportModel.get(0).size()>0){
			// One field is declared per title cell, and every data row is copied into an array of
			// this size.
			String[] columns = new String[reportModel.get(0).size()];
			
			for (int posColumn=0; posColumn<columns.length; posColumn++){
				columns[posColumn] = ID_COLUMN_DESCRIPTOR+posColumn;
			}
			DRDataSource dataSource = new DRDataSource(columns);
			
			// The first row carries titles, not data, so the loop skips it once.
			boolean isColumnRow = true;
			for (List<String> row: reportModel){
				if(isColumnRow){
					isColumnRow=false;
					continue;
				}
				// Cells past the end of a short row stay null; a row must not have more cells than
				// the title row, or the copy overruns this array.
				String[] values = new String[columns.length];
				
				int posValue=0;
				for (String column: row){
					values[posValue] = column;
					posValue++;
				}
				dataSource.add(values);
			}
			return dataSource;
		}
		return null;
	}
	
	private TextColumnBuilder<String>[] createColumns(List<String> rowColumns, BodyConfiguration configurationBody, HeaderConfiguration configurationHeader) {
		
		List<ColumStyle> configurationColumHeaderList=new ArrayList<>();
		// Empty lists stand in for absent configurations, so the position checks below simply skip
		// styling. A configuration that returns a null list is covered by those null checks.
		if(configurationHeader!=null) configurationColumHeaderList=configurationHeader.getColumStyleList();

		List<ColumStyle> configurationColumList=new ArrayList<>();
		if(configurationBody!=null) configurationColumList=configurationBody.getColumStyleList();
		
		
		if(rowColumns != null && rowColumns.size()>0){
			TextColumnBuilder<String>[] columns = new TextColumnBuilder[rowColumns.size()];
					
			int posColumn=0;
			for (String column : rowColumns) {
				TextColumnBuilder<String> itemColumn = col.column(column, ID_COLUMN_DESCRIPTOR+posColumn, type.stringType());
				
				//Configuración style de columnas para el header
				if(configurationColumHeaderList != null && posColumn < configurationColumHeaderList.size()) {
					ColumStyle configurationColumHeader=configurationColumHeaderList.get(posColumn);
					// A new style derived from the template's title style, so the settings applied
					// below stay on this column.
					StyleBuilder styleColumnHeader= stl.style(TableTemplate.columnTitleStyle);
					styleColumnHeader=configurateStyleColumns(configurationColumHeader,styleColumnHeader);
					itemColumn.setTitleStyle(styleColumnHeader);
				}
				
				//Configuración style de columnas para el body
				if(configurationColumList != null && posColumn < configurationColumList.size()) {
					ColumStyle configurationColum=configurationColumList.get(posColumn);
					StyleBuilder styleColumnBody=stl.style(TableTemplate.columnStyle);
					styleColumnBody=configurateStyleColumns(configurationColum,styleColumnBody);
					itemColumn.setStyle(styleColumnBody);
				}
				
				// Integer division splits 100 units evenly. With 3 columns each gets 33, leaving 1
				// unit unused.
				int columnWidth = 100/rowColumns.size();
		        itemColumn.setWidth(columnWidth);
				columns[posColumn] = itemColumn;
				posColumn++; 
			}
			return columns;
		}
		return null;
	}
	
	/**
	 * Returns the same builder it was given, with alignment set and the bold, italic and underline
	 * flags decided. A null configuration returns the style unchanged.
	 */
	private StyleBuilder configurateStyleColumns(ColumStyle configurationColum,StyleBuilder styleColumn) {
		if(configurationColum != null) {
			
			if(Aling.LEFT.equals(configurationColum.getAling())) {
				styleColumn.setHorizontalAlignment(HorizontalAlignment.LEFT);
			}else if(Aling.CENTER.equals(configurationColum.getAling())) {
				styleColumn.setHorizontalAlignment(HorizontalAlignment.CENTER);
			}else {  
				// Any alignment other than LEFT or CENTER, including null, falls through to RIGHT.
				styleColumn.setHorizontalAlignment(HorizontalAlignment.RIGHT); 
			}
			//Configuración del formato de fuente
			if(FormatFont.BOLD.equals(configurationColum.getFormatFont())) {
				// Every branch sets all three flags, so no bold, italic or underline is carried
				// over from the parent style. A null or unmatched format clears all three.
				styleColumn.setBold(true);
				styleColumn.setItalic(false);
				styleColumn.setUnderline(false);
			}else if(FormatFont.ITALICS.equals(configurationColum.getFormatFont())) {
				styleColumn.setBold(false);
				styleColumn.setUnderline(false);
				styleColumn.setItalic(true);
			}else if(FormatFont.UNDERLINE.equals(configurationColum.getFormatFont())) {
				styleColumn.setBold(false);
				styleColumn.setItalic(false);
				styleColumn.setUnderline(true);
			}else {
				//NONE
				styleColumn.setBold(false);
				styleColumn.setItalic(false);
				styleColumn.setUnderline(false);
			}
		}
		
		
		return styleColumn;
	}
	
}
