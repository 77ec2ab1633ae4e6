/*
 * Shows a grid screen: a title bar whose left action closes the activity, and an ExcelPanel filled
 * with four row titles, six column titles and a block of locally built cells. onCreate sets the
 * layout, binds the fields, then calls initView before getData, because getData sends the id extra
 * that initView reads from the launching Intent. getData subscribes to the request through
 * HttpUtil and records the Flowable in the inherited flowableList.
 */
package com.hb.qjy.activity.workbench.performance;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.bean.Cell;
import com.hb.qjy.bean.ColumnTitle;
import com.hb.qjy.bean.LookCompanyCaseBean;
import com.hb.qjy.bean.RowTitle;
import com.hb.qjy.rxjavautil.DialogProgress;
import com.hb.qjy.rxjavautil.HttpUtil;
import com.hb.qjy.rxjavautil.ProgressSubscriber;
import com.hb.qjy.rxjavautil.RetrofitApi;
import com.hb.qjy.rxjavautil.RxJavaInterface;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.widget.TitleHeaderBar;
import com.hb.qjy.widget.excelpanel.ExcelPanel;
import com.hb.qjy.widget.excelpanel.ExcellAdapter;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LookPerformanceActivity extends BaseActivity {
    private ExcellAdapter enrollAdapter;
    private String id;

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.enroll_excel)
    ExcelPanel excelPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg,this);
        setContentView(R.layout.activity_look_performance);
        // Binding must come after setContentView so the required title_bar and enroll_excel views
        // exist.
        ButterKnife.bind(this);

        initView();
        getData();
    }

    private void initView() {
        titleHeaderBar.setTitle(getResources().getString(R.string.performance09));
        titleHeaderBar.setBackgroundColor(getResources().getColor(R.color.statusbar_bg));
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // id is null if the launching Intent has no "id" extra. It is read here so that getData,
        // which runs next, can send it.
        id = getIntent().getStringExtra("id");
        excelPanel = (ExcelPanel) findViewById(R.id.enroll_excel);
        enrollAdapter = new ExcellAdapter(this, null);
        excelPanel.setAdapter(enrollAdapter);
        enrollAdapter.setExcelName("绩效指标名称");
        initFixedData(enrollAdapter, 4, 6);

    }

    /**
     * Builds the grid as one inner list per column. With row 4 and column 6, data gets six empty
     * lists, and each then receives the four cells that genCellData made for that column index.
     * The copy loop runs to cellData's size, so genCellData must return no more than column lists.
     */
    private void initFixedData(ExcellAdapter adapter, int row, int column) {
        List<ColumnTitle> columnTitles = new ArrayList<>();
        List<RowTitle> rowTitles = new ArrayList<>();
        List<List<Cell>> data = new ArrayList<>();
        for (int i = 0; i < column; i++) {
            data.add(new ArrayList<Cell>());
        }
        List<RowTitle> rowTitle = genRowTitleData(row);
        List<List<Cell>> cellData = genCellData( column,row);
        rowTitles.addAll(rowTitle);
        for (int i = 0; i < cellData.size(); i++) {
            data.get(i).addAll(cellData.get(i));
        }
        // columnTitles is new and empty at this point, so the six titles are always added.
        if (columnTitles.size() == 0) {
            columnTitles.addAll(genColumnTitleData(column));
        }

        adapter.setAllData(rowTitles, columnTitles, data);
        adapter.disableLoadMore();
    }

    /**
     * Returns six titles in display order. The count is fixed at six, which matches the column
     * count that initView passes.
     */
    private List<ColumnTitle> genColumnTitleData(int column) {
        List<ColumnTitle> list = new ArrayList<>();
        Random random = new Random();
        ColumnTitle columnTitle1 = new ColumnTitle("目标值");
        ColumnTitle columnTitle2 = new ColumnTitle("实际完成");
        ColumnTitle columnTitle3 = new ColumnTitle("单位");
        ColumnTitle columnTitle4 = new ColumnTitle("权重%");
        ColumnTitle columnTitle5 = new ColumnTitle("自评得分");
        ColumnTitle columnTitle6 = new ColumnTitle("上级评分");
        list.add(columnTitle1);
        list.add(columnTitle2);
        list.add(columnTitle3);
        list.add(columnTitle4);
        list.add(columnTitle5);
        list.add(columnTitle6);
        return list;
    }

    private List<RowTitle> genRowTitleData(int row) {
        List<RowTitle> list = new ArrayList<>();
        RowTitle rowTitle1 = new RowTitle("二季度总利润额");
        RowTitle rowTitle2 = new RowTitle("办公用品采购按时完成率");
        RowTitle rowTitle3 = new RowTitle("互联网专线用户");
        RowTitle rowTitle4 = new RowTitle("绩效考核得分");
        list.add(rowTitle1);
        list.add(rowTitle2);
        list.add(rowTitle3);
        list.add(rowTitle4);

        return list;
    }

    /**
     * Each cell's text is its row index plus 300, computed as an int before the string
     * concatenation. For example, j = 0 gives "300" and j = 3 gives "303", so every column holds
     * the same four values.
     */
    private List<List<Cell>> genCellData( int column,int row) {
        List<List<Cell>> list = new ArrayList<>();
        for (int i = 0; i < column; i++) {
            List<Cell> cellData = new ArrayList<>();
            list.add(cellData);
            for (int j = 0; j < row; j++) {
                Cell cell = new Cell(j + 300 + "");
                cellData.add(cell);
            }
        }
        return list;
    }


    /***
     * 获取数据
     */
    private void getData() {
        // The request carries the id read in initView. HttpUtil.toSubscribe starts it with a
        // ProgressSubscriber built around a DialogProgress for this activity.
        Flowable<LookCompanyCaseBean> flowable = RetrofitApi.getInstance().getRetrofit(RxJavaInterface.class)
                .seeMethod(id);
        HttpUtil.toSubscribe(flowable, new ProgressSubscriber(this, LookPerformanceActivity.this, new DialogProgress(LookPerformanceActivity.this), true));
        flowableList.add(flowable);
    }
}
