package com.dalmevan.reporting.core.jasper.dynamicreports.table.configuration;

import java.util.List;

/**
 * Holds per-column styles for the table header cells. The list starts as null when no styles are
 * given.
 */
public class HeaderConfiguration {
	
	private List<ColumStyle> columStyleList=null;

	/**
	 * @return the columStyleList
	 */
	public List<ColumStyle> getColumStyleList() {
		return columStyleList;
	}

	/**
	 * @param columStyleList the columStyleList to set
	 */
	public void setColumStyleList(List<ColumStyle> columStyleList) {
		this.columStyleList = columStyleList;
	}
	
	
	
}
