/*
 * Connects the growth-help detail screen's views to the fields of a GrowHelpDetailActivity and
 * routes its back and publish buttons to onUClick. Every view is found by id in the source, so the
 * activity's layout must be set before bind runs. A missing or wrongly typed view fails with the
 * quoted description. unbind clears the seven view fields again.
 */
package com.hb.qjy.activity.workbench.help;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

public class GrowHelpDetailActivity$$ViewBinder<T extends GrowHelpDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup is followed by a cast to the field's declared type; the description string names
     * the field in the error raised when the view is absent or mistyped.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.tv_title =
                finder.castView(
                        (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"),
                        R.id.tv_title,
                        "field 'tv_title'");

        target.listView =
                finder.castView(
                        (View) finder.findRequiredView(source, R.id.lv, "field 'listView'"),
                        R.id.lv,
                        "field 'listView'");

        target.tv_topic =
                finder.castView(
                        (View) finder.findRequiredView(source, R.id.tv_topic, "field 'tv_topic'"),
                        R.id.tv_topic,
                        "field 'tv_topic'");

        target.editText =
                finder.castView(
                        (View) finder.findRequiredView(source, R.id.et, "field 'editText'"),
                        R.id.et,
                        "field 'editText'");

        target.ll_publish =
                finder.castView(
                        (View) finder.findRequiredView(source, R.id.ll_publish, "field 'll_publish'"),
                        R.id.ll_publish,
                        "field 'll_publish'");

        // The publish view is fetched once because it serves both as the tv_publish field and as
        // the target of the click listener.
        View publishView = (View) finder.findRequiredView(source, R.id.tv_publish, "field 'tv_publish' and method 'onUClick'");
        target.tv_publish = (TextView)
                finder.castView(
                        publishView,
                        R.id.tv_publish,
                        "field 'tv_publish'");
        // The debouncing listener drops a click that comes before the previous one has settled, so
        // a quick double tap sends one reply.
        publishView
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onUClick(p0);
                    }
                });

        target.tv_evaluate = (TextView)
                finder.castView(
                        (View) finder.findRequiredView(source, R.id.tv_evaluate, "field 'tv_evaluate'"),
                        R.id.tv_evaluate,
                        "field 'tv_evaluate'");

        ((View) finder.findRequiredView(source, R.id.iv_back, "method 'onUClick'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    // The back arrow is bound only for clicks and has no field, so unbind leaves
                    // it alone.
                    @Override
                    public void doClick(View p0) {
                        target.onUClick(p0);
                    }
                });
    }

    /**
     * Nulls each bound view field so the activity keeps no view references afterwards; listeners
     * set in bind remain on the views.
     */
    @Override
    public void unbind(T target) {

        target.tv_title = null;
        target.listView = null;
        target.tv_topic = null;
        target.editText = null;
        target.ll_publish = null;
        target.tv_publish = null;
        target.tv_evaluate = null;
    }
}
