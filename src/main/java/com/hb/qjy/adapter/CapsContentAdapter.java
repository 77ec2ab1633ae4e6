/*
 * Lists capability items, each shown with a category label, name, level, HTML-formatted content
 * and a sliding ruler for choosing a score. Each row couples a custom horizontal scroll view to
 * its ruler: scroll offsets are forwarded to the ruler, and the ruler's slide callback formats the
 * value to one decimal place. That value is shown in the row and written back to the item. The
 * edited level therefore lives in the adapter's own list of beans.
 */
package com.hb.qjy.adapter;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.qjy.R;
import com.hb.qjy.bean.CapsContentBean;
import com.hb.qjy.util.BaseListAdapter;
import com.hb.qjy.util.MyHorizontalScrollView;
import com.hb.qjy.util.RuleView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CapsContentAdapter extends BaseListAdapter<CapsContentBean.CapsBean> {

    /**
     * While false, every bind seeds the ruler from the item's current level.
     */
    private boolean flag = false;

    public CapsContentAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_caps_content, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CapsContentBean.CapsBean item = mList.get(position);
        // Type codes 1, 2 and 3 map to three category labels. Any other value sets nothing, so a
        // recycled row keeps the previous item's label.
        switch (item.getType()) {
            case 1:
                viewHolder.tv_type.setText("职业素养");
                break;
            case 2:
                viewHolder.tv_type.setText("通用能力");
                break;
            case 3:
                viewHolder.tv_type.setText("专业能力");
                break;
        }
        viewHolder.tv_name.setText("能力项目：" + item.getName());
        viewHolder.tv_level.setText("评价等级：" + item.getLevel());
        // On API 24 and above the flagged fromHtml overload is used with legacy mode; older
        // devices fall back to the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewHolder.tv_content.setText(Html.fromHtml(item.getContent(), Html.FROM_HTML_MODE_LEGACY, null, null));
        } else {
            viewHolder.tv_content.setText(Html.fromHtml(item.getContent()));
        }
        viewHolder.tv_score.setText(String.valueOf(item.getLevel()));
        if (!flag) {
            viewHolder.ruleView.setDefaultScaleValue((float) item.getLevel());
        }
        // Passes 50 as the ruler's maximum on every bind.
        viewHolder.ruleView.setMaxValue(50);
        viewHolder.horizontalScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        final ViewHolder holder = viewHolder;
        // The ruler and its scroll view are linked again on each bind, and every scroll offset is
        // forwarded to the ruler. Because of this, a recycled row drives the ruler of the item it
        // now shows.
        viewHolder.ruleView.setHorizontalScrollView(viewHolder.horizontalScrollView);
        viewHolder.horizontalScrollView.setOnScrollListener(new MyHorizontalScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                holder.ruleView.setScrollerChanaged(l, t, oldl, oldt);
            }
        });
        // US symbols keep the decimal separator a dot whatever the device locale, which
        // Double.valueOf needs. Under a comma locale the output "3,5" would fail to parse.
        final DecimalFormat format = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
        viewHolder.ruleView.onChangedListener(new RuleView.onChangedListener() {

            @Override
            public void onSlide(float number) {
                int num = (int) (number * 100);
                String data = format.format(number) + "";
                holder.tv_score.setText(data);
                item.setLevel(Double.valueOf(data));
            }
        });
        return convertView;
    }


    /**
     * Caches the row's views, which ButterKnife fills in the constructor, so recycled rows avoid
     * repeated lookups.
     */
    static class ViewHolder {

        @Bind(R.id.tv_type)
        TextView tv_type;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_level)
        TextView tv_level;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.tv_score)
        TextView tv_score;
        @Bind(R.id.hor_scrollview)
        MyHorizontalScrollView horizontalScrollView;
        @Bind(R.id.rule_view)
        RuleView ruleView;
        @Bind(R.id.view_score)
        View view_score;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
