/*
 * Shows a titled screen with a grid of FinderCompanyImpBean.ListBeanX items passed in through the
 * Intent. onCreate styles the status bar, inflates the layout, binds the views and then calls
 * initView. initView wires the back arrow to finish, reads the list and hands it to a
 * FinderGridAdapter that feeds the grid.
 */
package com.hb.qjy.fragment.finder;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.activity.BaseActivity;
import com.hb.qjy.adapter.FinderGridAdapter;
import com.hb.qjy.bean.FinderCompanyImpBean;
import com.hb.qjy.util.SystemBarUtil;
import com.hb.qjy.widget.TitleHeaderBar;

import java.util.List;

public class FinderGridActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.grid_view)
    GridView gridView;

    private FinderGridAdapter adapter;
    private List<FinderCompanyImpBean.ListBeanX> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtil.alphaTopBar(R.color.statusbar_bg, this);
        // The content view has to be set before ButterKnife.bind, because the binder finds the
        // views within it. Binding has to happen before initView, because initView uses
        // titleHeaderBar and gridView.
        setContentView(R.layout.activity_finder_grid);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleHeaderBar.setTitle("视窗");
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The cast is unchecked. A missing "list" extra yields null, and a Serializable that is
        // not a List throws a ClassCastException here.
        list= (List<FinderCompanyImpBean.ListBeanX>) getIntent().getSerializableExtra("list");
        adapter = new FinderGridAdapter(this);
        adapter.setList(list);
        gridView.setAdapter(adapter);
    }
}
