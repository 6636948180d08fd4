/*
 * Builds a header block that lists filter values under a bold title. Each map in the model becomes
 * one horizontal row, and each entry with a non-null value becomes a bold "label:" followed by its
 * plain value. generate wraps the block from createFilterComponent in a styled horizontal list,
 * and addFilterAttribute fills each row.
 */
package com.dalmevan.reporting.core.jasper.dynamicreports.table.generator;

import static net.sf.dynamicreports.report.builder.DynamicReports.*;

import com.dalmevan.reporting.core.jasper.dynamicreports.table.template.TableTemplate;

import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import net.sf.dynamicreports.report.builder.component.ComponentBuilder;
import net.sf.dynamicreports.report.builder.component.HorizontalListBuilder;
import net.sf.dynamicreports.report.builder.component.VerticalListBuilder;

public class FilterGenerator {

	public HorizontalListBuilder generate(String title, List<Map<String,String>> reportModel) throws Exception {
		HorizontalListBuilder filter = cmp.horizontalList();
		// With a null or empty model the list comes back with nothing added and no style, so
		// callers always get a non-null builder.
		if( reportModel != null && reportModel.size()>0 ){
	        filter.setStyle(stl.style(10));
	        filter.setGap(30);
	        // A null title becomes an empty string, so the bold title text is still created. The
	        // cell keeps a fixed height, anchored at the top.
	        filter.add(cmp.hListCell(createFilterComponent(title==null?"":title, reportModel)).heightFixedOnTop());
		}
        return filter;
	}
	
	private ComponentBuilder<?, ?> createFilterComponent(String title, List<Map<String,String>> reportModel) {
        VerticalListBuilder list = cmp.verticalList()
            .setStyle(stl
		       .style()
		       .setTopBorder(stl.pen1Point())
		       .setBottomBorder(stl.pen1Point())
		       .setLeftPadding(10));
        
        for(Map<String, String>reportModelRow:reportModel){
        	HorizontalListBuilder rowList = cmp.horizontalList();
	        // Entries appear in the map's own iteration order, so a LinkedHashMap keeps the
	        // caller's order and a HashMap does not.
	        for(Entry<String, String>entry:reportModelRow.entrySet()){
	            addFilterAttribute(rowList, entry.getKey(), entry.getValue());
	        }
	        list.add(rowList);
        }
        return cmp.verticalList(
            cmp.text(title).setStyle(TableTemplate.boldStyle),
            list);
    }
	
    private void addFilterAttribute(HorizontalListBuilder list, String label, String value) {
        // A null value drops both the label and the value, so a map whose values are all null
        // yields an empty row.
        if (value != null) {
            list.add(
                cmp.text(label + ":").setFixedColumns(15).setStyle(TableTemplate.boldStyle),
                cmp.text(value).setStyle(TableTemplate.normalStyle));
        }
    }
	
}
