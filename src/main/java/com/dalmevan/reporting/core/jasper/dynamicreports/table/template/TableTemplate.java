/*
 * Holds shared DynamicReports styles and one report template used by the table and filter
 * generators. The styles form a chain from rootStyle, with each derived style adding font size,
 * weight, alignment, borders or fill, so a change to rootStyle reaches all of them. Static fields
 * are set in textual order, so each style has to be declared after its parent. The static block
 * can extend reportTemplate only because it comes after that field.
 */
package com.dalmevan.reporting.core.jasper.dynamicreports.table.template;

import static net.sf.dynamicreports.report.builder.DynamicReports.*;

import java.awt.Color;
import java.util.Locale;

import net.sf.dynamicreports.report.builder.ReportTemplateBuilder;
import net.sf.dynamicreports.report.builder.component.ComponentBuilder;
import net.sf.dynamicreports.report.builder.style.StyleBuilder;
import net.sf.dynamicreports.report.builder.tableofcontents.TableOfContentsCustomizerBuilder;
import net.sf.dynamicreports.report.constant.HorizontalAlignment;
import net.sf.dynamicreports.report.constant.VerticalAlignment;

public class TableTemplate {
		
    /**
     * Padding of 2 on every side is the base for every other style here.
     */
    public static final StyleBuilder rootStyle = stl.style().setPadding(2);
    public static final StyleBuilder boldStyle = stl.style(rootStyle).bold().setFontSize(8);
    public static final StyleBuilder normalStyle = stl.style(rootStyle).setFontSize(8);
    public static final StyleBuilder italicStyle = stl.style(rootStyle).italic();
    /**
     * Inherits bold and font size 8 from boldStyle, and the three sized variants below override
     * only the size.
     */
    public static final StyleBuilder boldCenteredStyle = stl.style(boldStyle).setAlignment(HorizontalAlignment.CENTER, VerticalAlignment.MIDDLE);
    public static final StyleBuilder bold12CenteredStyle = stl.style(boldCenteredStyle).setFontSize(12);
    public static final StyleBuilder bold18CenteredStyle = stl.style(boldCenteredStyle).setFontSize(18);
    public static final StyleBuilder bold22CenteredStyle = stl.style(boldCenteredStyle).setFontSize(22);
    /**
     * Sets a bordered cell, centered both ways at size 8. TableGenerator derives each styled body
     * column from it.
     */
    public static final StyleBuilder columnStyle = stl.style(rootStyle)
            .setBorder(stl.pen1Point()).setVerticalAlignment(VerticalAlignment.MIDDLE)
            .setHorizontalAlignment(HorizontalAlignment.CENTER).setFontSize(8);
    /**
     * Header cells keep the column border, alignment and size, and add a light gray fill and bold.
     */
    public static final StyleBuilder columnTitleStyle = stl.style(columnStyle)
            .setBorder(stl.pen1Point()).setHorizontalAlignment(HorizontalAlignment.CENTER)
            .setBackgroundColor(Color.LIGHT_GRAY).bold();
    public static final StyleBuilder groupStyle = stl.style(boldStyle).setHorizontalAlignment(HorizontalAlignment.LEFT);
    public static final StyleBuilder subtotalStyle = stl.style(boldStyle)
            .setTopBorder(stl.pen1Point());
    /**
     * Formatting uses the English locale, and even detail rows and even crosstab rows are
     * highlighted.
     */
    public static final ReportTemplateBuilder reportTemplate = template()
            .setLocale(Locale.ENGLISH)
            .setColumnStyle(columnStyle)
            .setColumnTitleStyle(columnTitleStyle)
            .setGroupStyle(groupStyle)
            .setGroupTitleStyle(groupStyle)
            .setSubtotalStyle(subtotalStyle)
            .highlightDetailEvenRows()
            .crosstabHighlightEvenRows();
    
    static{
        // Crosstab cells darken from group to group total to grand total, and each is built on the
        // column title style.
        StyleBuilder crosstabGroupStyle = stl.style(columnTitleStyle);
        StyleBuilder crosstabGroupTotalStyle = stl.style(columnTitleStyle).setBackgroundColor(new Color(170, 170, 170));
        StyleBuilder crosstabGrandTotalStyle = stl.style(columnTitleStyle).setBackgroundColor(new Color(140, 140, 140));
        StyleBuilder crosstabCellStyle = stl.style(columnStyle).setBorder(stl.pen1Point());
        // Level 0 table-of-contents headings use bold root styling.
        TableOfContentsCustomizerBuilder tableOfContentsCustomizer = tableOfContentsCustomizer()
                .setHeadingStyle(0, stl.style(rootStyle).bold());
        reportTemplate.setCrosstabGroupStyle(crosstabGroupStyle)
                .setCrosstabGroupTotalStyle(crosstabGroupTotalStyle)
                .setCrosstabGrandTotalStyle(crosstabGrandTotalStyle)
                .setCrosstabCellStyle(crosstabCellStyle)
                .setTableOfContentsCustomizer(tableOfContentsCustomizer);
    }

    /**
     * Adds a page "x of y" footer, bold and centered with a top rule. It is not set on
     * reportTemplate, so a report shows it only if it adds it.
     */
    public static final ComponentBuilder<?, ?> footerComponent = cmp.pageXofY()
            .setStyle(stl.style(boldCenteredStyle).setTopBorder(stl.pen1Point()));
    
}
