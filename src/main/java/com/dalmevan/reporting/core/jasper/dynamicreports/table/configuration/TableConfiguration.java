package com.dalmevan.reporting.core.jasper.dynamicreports.table.configuration;

import java.util.List;
import java.util.Map;

/**
 * Layout options for one table report. Defaults are portrait, 90 percent width, paginated, and no
 * name, parameters or filter.
 */
public class TableConfiguration {

	public enum Alignment_Type { PORTRAIT, LANDSCAPE};
	
	private Alignment_Type alignment=Alignment_Type.PORTRAIT;
	/**
	 * Percentage of the page width given to the table. Only values 1 to 100 take effect, and any
	 * other value leaves the table at its natural width.
	 */
	private int widthRelative=90; 
	/**
	 * When false, the report is rendered as one continuous page.
	 */
	private boolean isPagination=true;
	/**
	 * Not read by the report service itself.
	 */
	private int rowsPagination=0;
	/**
	 * Passed to the report as-is when not null.
	 */
	private Map<String,Object> parameters=null;
	private String reportName=null;
	private String filterTitle=null;
	/**
	 * Filter entries shown above the table, one map per entry, passed with filterTitle to
	 * FilterGenerator. They appear only when the model has rows.
	 */
	private List<Map<String,String>> filter=null;
	
	private HeaderConfiguration headerConfiguration;
	private BodyConfiguration bodyConfiguration;
	
	/**
	 * @return the alignment
	 */
	public Alignment_Type getAlignment() {
		return alignment;
	}
	/**
	 * @param alignment the alignment to set
	 */
	public void setAlignment(Alignment_Type alignment) {
		this.alignment = alignment;
	}

	public int getWidthRelative() {
		return widthRelative;
	}

	public void setWidthRelative(int widthRelative) {
		this.widthRelative = widthRelative;
	}

	public boolean isPagination() {
		return isPagination;
	}

	public void setPagination(boolean isPagination) {
		this.isPagination = isPagination;
	}
	/**
	 * @return the parameters
	 */
	public Map<String, Object> getParameters() {
		return parameters;
	}
	/**
	 * @param parameters the parameters to set
	 */
	public void setParameters(Map<String, Object> parameters) {
		this.parameters = parameters;
	}
	/**
	 * @return the filter
	 */
	public List<Map<String,String>> getFilter() {
		return filter;
	}
	/**
	 * @param filter the filter to set
	 */
	public void setFilter(List<Map<String,String>> filter) {
		this.filter = filter;
	}
	/**
	 * @return the filterTitle
	 */
	public String getFilterTitle() {
		return filterTitle;
	}
	/**
	 * @param filterTitle the filterTitle to set
	 */
	public void setFilterTitle(String filterTitle) {
		this.filterTitle = filterTitle;
	}
	/**
	 * @return the headerConfiguration
	 */
	public HeaderConfiguration getHeaderConfiguration() {
		return headerConfiguration;
	}
	/**
	 * @param headerConfiguration the headerConfiguration to set
	 */
	public void setHeaderConfiguration(HeaderConfiguration headerConfiguration) {
		this.headerConfiguration = headerConfiguration;
	}
	/**
	 * @return the bodyConfiguration
	 */
	public BodyConfiguration getBodyConfiguration() {
		return bodyConfiguration;
	}
	/**
	 * @param bodyConfiguration the bodyConfiguration to set
	 */
	public void setBodyConfiguration(BodyConfiguration bodyConfiguration) {
		this.bodyConfiguration = bodyConfiguration;
	}
	public int getRowsPagination() {
		return rowsPagination;
	}
	public void setRowsPagination(int rowsPagination) {
		this.rowsPagination = rowsPagination;
	}
	/**
	 * @return the reportName
	 */
	public String getReportName() {
		return reportName;
	}
	/**
	 * @param reportName the reportName to set
	 */
	public void setReportName(String reportName) {
		this.reportName = reportName;
	}
	
	
}
