/*
 * Attaches ExecutePromotePlanActivity's fields and click handling to its layout. bind looks up
 * each view by id through the finder, casts it to the field's type and stores it on the target.
 * Seven views, iv_expand_grow, tv_commit, tv_save, iv_score, iv_expand_eva, iv_operate and
 * tv_look_six, also get a DebouncingOnClickListener that forwards to target.onUClick, so that one
 * method receives every click and must tell the views apart. unbind sets each field that bind
 * filled back to null.
 */
package com.hb.qjy.activity.workbench.employees;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;
import com.hb.qjy.util.DragView;
import com.hb.qjy.widget.MyListView;
import com.hb.qjy.widget.TitleHeaderBar;
import com.makeramen.roundedimageview.RoundedImageView;

public class ExecutePromotePlanActivity$$ViewBinder<T extends ExecutePromotePlanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup; each listener is set right after its own lookup, before
    // view is reassigned, so it lands on the intended view.
    View view;
    // findRequiredView throws when the id is absent, naming the field in its message, so every id
    // here must exist in the layout given as source.
    view = finder.findRequiredView(source, R.id.ll_conclusion, "field 'll_conclusion'");
    // castView casts to the type of the field being assigned; a view of another type fails here
    // with the same description.
    target.ll_conclusion = finder.castView(view, R.id.ll_conclusion, "field 'll_conclusion'");
    // The description names both field and method because this view is stored and also takes a
    // click handler.
    view = finder.findRequiredView(source, R.id.iv_expand_grow, "field 'iv_expand_grow' and method 'onUClick'");
    target.iv_expand_grow = finder.castView(view, R.id.iv_expand_grow, "field 'iv_expand_grow'");
    // DebouncingOnClickListener ignores a click that comes before it has re-enabled itself after
    // the previous one, so a fast double tap reaches onUClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // p0 is the clicked view, the only thing onUClick has to tell this view from the other
          // six.
          target.onUClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    // The id lv is stored in listView; several ids and fields differ like this, so trace a view by
    // both names.
    view = finder.findRequiredView(source, R.id.lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_department, "field 'tv_department'");
    target.tv_department = finder.castView(view, R.id.tv_department, "field 'tv_department'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tv_position'");
    target.tv_position = finder.castView(view, R.id.tv_position, "field 'tv_position'");
    view = finder.findRequiredView(source, R.id.tv_examiner, "field 'tv_examiner'");
    target.tv_examiner = finder.castView(view, R.id.tv_examiner, "field 'tv_examiner'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_finish_progress, "field 'tv_finish_progress'");
    target.tv_finish_progress = finder.castView(view, R.id.tv_finish_progress, "field 'tv_finish_progress'");
    view = finder.findRequiredView(source, R.id.et_grow_conclusion, "field 'et_grow_conclusion'");
    target.et_grow_conclusion = finder.castView(view, R.id.et_grow_conclusion, "field 'et_grow_conclusion'");
    // The id layout is bound to a field also named layout; castView picks its type from that
    // field.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
    target.tv_score = finder.castView(view, R.id.tv_score, "field 'tv_score'");
    view = finder.findRequiredView(source, R.id.et_leader, "field 'et_leader'");
    target.et_leader = finder.castView(view, R.id.et_leader, "field 'et_leader'");
    view = finder.findRequiredView(source, R.id.ll_leader_eva, "field 'll_leader_eva'");
    target.ll_leader_eva = finder.castView(view, R.id.ll_leader_eva, "field 'll_leader_eva'");
    view = finder.findRequiredView(source, R.id.ll_score, "field 'll_score'");
    target.ll_score = finder.castView(view, R.id.ll_score, "field 'll_score'");
    // tv_commit, like tv_save below, is both kept as a field and forwarded to onUClick.
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onUClick'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Every handler in this method calls the same target.onUClick; none is bound to a
          // separate method.
          target.onUClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_promote_num, "field 'tv_promote_num'");
    target.tv_promote_num = finder.castView(view, R.id.tv_promote_num, "field 'tv_promote_num'");
    view = finder.findRequiredView(source, R.id.tv_leader_num, "field 'tv_leader_num'");
    target.tv_leader_num = finder.castView(view, R.id.tv_leader_num, "field 'tv_leader_num'");
    view = finder.findRequiredView(source, R.id.rl_leader_eva, "field 'rl_leader_eva'");
    target.rl_leader_eva = finder.castView(view, R.id.rl_leader_eva, "field 'rl_leader_eva'");
    // iv_head is stored in imageViewHead, as iv_score goes into imageViewScore, iv_drag into
    // dragImageView and nestScrollView into nestedScrollView.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'imageViewHead'");
    target.imageViewHead = finder.castView(view, R.id.iv_head, "field 'imageViewHead'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onUClick'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onUClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_operate, "field 'll_operate'");
    target.ll_operate = finder.castView(view, R.id.ll_operate, "field 'll_operate'");
    // iv_score is read through imageViewScore and its clicks reach onUClick with this view as p0.
    view = finder.findRequiredView(source, R.id.iv_score, "field 'imageViewScore' and method 'onUClick'");
    target.imageViewScore = finder.castView(view, R.id.iv_score, "field 'imageViewScore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onUClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_grow_conclusion, "field 'tv_grow_conclusion'");
    target.tv_grow_conclusion = finder.castView(view, R.id.tv_grow_conclusion, "field 'tv_grow_conclusion'");
    // The id iv_expand_eva is stored in the field iv_exxpand_eva; code reading this view must use
    // that field name.
    view = finder.findRequiredView(source, R.id.iv_expand_eva, "field 'iv_exxpand_eva' and method 'onUClick'");
    target.iv_exxpand_eva = finder.castView(view, R.id.iv_expand_eva, "field 'iv_exxpand_eva'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onUClick(p0);
        }
      });
    // iv_drag is only stored; no click handler is attached to it here.
    view = finder.findRequiredView(source, R.id.iv_drag, "field 'dragImageView'");
    target.dragImageView = finder.castView(view, R.id.iv_drag, "field 'dragImageView'");
    view = finder.findRequiredView(source, R.id.tv_leader_eva, "field 'tv_leader_eva'");
    target.tv_leader_eva = finder.castView(view, R.id.tv_leader_eva, "field 'tv_leader_eva'");
    view = finder.findRequiredView(source, R.id.ll_leader, "field 'll_leader'");
    target.ll_leader = finder.castView(view, R.id.ll_leader, "field 'll_leader'");
    view = finder.findRequiredView(source, R.id.iv_rule, "field 'iv_rule'");
    target.iv_rule = finder.castView(view, R.id.iv_rule, "field 'iv_rule'");
    view = finder.findRequiredView(source, R.id.ll_rule, "field 'll_rule'");
    target.ll_rule = finder.castView(view, R.id.ll_rule, "field 'll_rule'");
    view = finder.findRequiredView(source, R.id.ll_grow, "field 'll_grow'");
    target.ll_grow = finder.castView(view, R.id.ll_grow, "field 'll_grow'");
    // iv_operate is the sixth view that both fills a field and forwards clicks.
    view = finder.findRequiredView(source, R.id.iv_operate, "field 'iv_operate' and method 'onUClick'");
    target.iv_operate = finder.castView(view, R.id.iv_operate, "field 'iv_operate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Same forwarding as above; onUClick gets iv_operate as p0.
          target.onUClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nestScrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nestScrollView, "field 'nestedScrollView'");
    // tv_empty and tv_finish_state are plain lookups with no handler.
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
    target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
    view = finder.findRequiredView(source, R.id.tv_finish_state, "field 'tv_finish_state'");
    target.tv_finish_state = finder.castView(view, R.id.tv_finish_state, "field 'tv_finish_state'");
    // tv_look_six is looked up only to attach a click handler; no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_look_six, "method 'onUClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onUClick(p0);
        }
      });
  }

  /**
   * Listeners set in bind stay on the views, so an onUClick arriving after unbind finds these
   * fields null.
   */
  @Override
  public void unbind(T target) {
    // Clears the fields in the order bind set them, one for each field bind assigned.
    target.ll_conclusion = null;
    target.iv_expand_grow = null;
    target.titleHeaderBar = null;
    target.listView = null;
    target.tv_name = null;
    target.tv_department = null;
    target.tv_position = null;
    target.tv_examiner = null;
    target.tv_time = null;
    target.progressBar = null;
    target.tv_finish_progress = null;
    target.et_grow_conclusion = null;
    target.layout = null;
    target.tv_score = null;
    target.et_leader = null;
    target.ll_leader_eva = null;
    target.ll_score = null;
    target.tv_commit = null;
    target.tv_promote_num = null;
    target.tv_leader_num = null;
    target.rl_leader_eva = null;
    target.imageViewHead = null;
    target.tv_save = null;
    target.ll_operate = null;
    target.imageViewScore = null;
    target.tv_grow_conclusion = null;
    target.iv_exxpand_eva = null;
    target.dragImageView = null;
    target.tv_leader_eva = null;
    target.ll_leader = null;
    target.iv_rule = null;
    target.ll_rule = null;
    target.ll_grow = null;
    target.iv_operate = null;
    target.nestedScrollView = null;
    target.tv_empty = null;
    target.tv_finish_state = null;
  }
}
