/*
 * Turns a corner name, column titles, row titles and per-column cell lists into a TableLayout of
 * centred TextViews, and hands it to the attached ExcelPanel. Every setter and attach call
 * notifyDataSetChanged, which rebuilds the whole table from scratch. Nothing renders until a panel
 * is attached and setAllData has supplied the lists, in either order. Only data cells, not titles,
 * get the click listener passed at construction.
 */
package com.hb.qjy.widget.excelpanel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.hb.qjy.bean.Cell;
import com.hb.qjy.bean.ColumnTitle;
import com.hb.qjy.bean.RowTitle;

import java.util.List;

/**
 * 表格数据：左上角名称、列标题、行标题，data按列存放单元格
 */
public class ExcellAdapter {
    private Context context;
    private View.OnClickListener listener;
    private ExcelPanel panel;
    private String excelName = "";
    private List<RowTitle> rowTitles;
    private List<ColumnTitle> columnTitles;
    /**
     * Column-major: data.get(c).get(r) is the cell in column c and row r.
     */
    private List<List<Cell>> data;

    public ExcellAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setExcelName(String excelName) {
        this.excelName = excelName;
        notifyDataSetChanged();
    }

    public void setAllData(List<RowTitle> rowTitles, List<ColumnTitle> columnTitles, List<List<Cell>> data) {
        this.rowTitles = rowTitles;
        this.columnTitles = columnTitles;
        this.data = data;
        notifyDataSetChanged();
    }

    public void disableLoadMore() {
        //表格一次显示全部数据，没有加载更多
    }

    void attach(ExcelPanel panel) {
        this.panel = panel;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // rowTitles stands in for all three lists here, since setAllData sets them together.
        if (panel == null || rowTitles == null) {
            return;
        }
        TableLayout table = new TableLayout(context);
        TableRow head = new TableRow(context);
        // The top-left cell shows excelName, followed by one header cell per column title.
        head.addView(cell(excelName));
        for (ColumnTitle columnTitle : columnTitles) {
            head.addView(cell(columnTitle.title));
        }
        table.addView(head);
        for (int i = 0; i < rowTitles.size(); i++) {
            TableRow row = new TableRow(context);
            row.addView(cell(rowTitles.get(i).name));
            // The number of cells per row follows data.size(), not the column title count, so
            // headers and cells line up only when both are equal.
            for (List<Cell> column : data) {
                // A column shorter than the row list yields empty cells. For example, 3 row titles
                // and a column of 2 cells leave that column's third row blank.
                TextView textView = cell(i < column.size() ? column.get(i).value : "");
                textView.setOnClickListener(listener);
                row.addView(textView);
            }
            table.addView(row);
        }
        panel.show(table);
    }

    private TextView cell(String text) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp.
        textView.setPadding(20, 20, 20, 20);
        textView.setText(text);
        return textView;
    }
}
