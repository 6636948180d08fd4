package com.dalmevan.reporting.core.jasper.dynamicreports.table.configuration;

/**
 * Style for one column, applied to the header or the body depending on which configuration holds
 * it. Defaults are normal font and centred.
 */
public class ColumStyle {

	public enum FormatFont{BOLD,ITALICS,UNDERLINE,NORMAL};
	public enum Aling{LEFT,CENTER,RIGHT};
	
	private FormatFont formatFont=FormatFont.NORMAL;
	private Aling aling=Aling.CENTER;
	
	/**
	 * @return the font format ej: BOLD,ITALICS,UNDERLINE,NORMAL
	 */
	public FormatFont getFormatFont() {
		return formatFont;
	}
	
	/**
	 * @param formatFont the font format ej: BOLD,ITALICS,UNDERLINE,NORMAL
	 */
	public void setFormatFont(FormatFont formatFont) {
		this.formatFont = formatFont;
	}
	/**
	 * @return the data alignment ej: LEFT,CENTER,RIGHT
	 */
	public Aling getAling() {
		return aling;
	}
	
	/**
	 * @param aling the data alignment ej: LEFT,CENTER,RIGHT
	 */
	public void setAling(Aling aling) {
		this.aling = aling;
	}
	
	
}
