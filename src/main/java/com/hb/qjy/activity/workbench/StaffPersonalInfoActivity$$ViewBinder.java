/*
 * Connects StaffPersonalInfoActivity to its layout. bind stores fifteen views in the activity's
 * fields and gives eleven other views click listeners, and unbind drops the field references. The
 * clickable views and the bound fields are separate views, so a tap on rl_edu reaches onUClick
 * with that tapped view, not with tv_edu, and the activity must map ids itself. Every lookup is
 * required, so bind must run after the layout is set, and it fails at the first absent id.
 */
package com.hb.qjy.activity.workbench;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.qjy.R;

/**
 * The generic bound lets this binder accept subclasses. The fields it assigns must not be private
 * in StaffPersonalInfoActivity.
 */
public class StaffPersonalInfoActivity$$ViewBinder<T extends StaffPersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each find-then-cast pair reports failures with the quoted field name. castView converts the
    // view to the field's declared type, so changing a field's type in the activity needs a
    // matching view type in the layout.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleHeaderBar'");
    target.titleHeaderBar = finder.castView(view, R.id.title_bar, "field 'titleHeaderBar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_edu, "field 'tv_edu'");
    target.tv_edu = finder.castView(view, R.id.tv_edu, "field 'tv_edu'");
    // civ_head is bound into circleImageView, breaking the id-equals-field-name pattern of the
    // other fields here.
    view = finder.findRequiredView(source, R.id.civ_head, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.civ_head, "field 'circleImageView'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tv_school'");
    target.tv_school = finder.castView(view, R.id.tv_school, "field 'tv_school'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_hobby, "field 'tv_hobby'");
    target.tv_hobby = finder.castView(view, R.id.tv_hobby, "field 'tv_hobby'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_id_num, "field 'tv_id_num'");
    target.tv_id_num = finder.castView(view, R.id.tv_id_num, "field 'tv_id_num'");
    view = finder.findRequiredView(source, R.id.tv_mail, "field 'tv_mail'");
    target.tv_mail = finder.castView(view, R.id.tv_mail, "field 'tv_mail'");
    view = finder.findRequiredView(source, R.id.tv_im, "field 'tv_im'");
    target.tv_im = finder.castView(view, R.id.tv_im, "field 'tv_im'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tv_contact'");
    target.tv_contact = finder.castView(view, R.id.tv_contact, "field 'tv_contact'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tv_bank'");
    target.tv_bank = finder.castView(view, R.id.tv_bank, "field 'tv_bank'");
    view = finder.findRequiredView(source, R.id.tv_bank_account, "field 'tv_bank_account'");
    target.tv_bank_account = finder.castView(view, R.id.tv_bank_account, "field 'tv_bank_account'");
    // layout is the last field bound. If any earlier id is missing, bind throws before reaching it
    // and the field stays null.
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    // From here on no fields are set; each view only gets a debouncing listener. That listener
    // ignores a tap arriving before an earlier debounced tap has been dispatched, so rapid taps on
    // two views call onUClick once.
    view = finder.findRequiredView(source, R.id.rl_edu, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_account, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_school, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_date, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_id_num, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_hobby, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mail, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_contact, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bank, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bank_account, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
    // rl_im is the last listener. The order of listener setup only affects which missing id is
    // reported first.
    view = finder.findRequiredView(source, R.id.rl_im, "method 'onUClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUClick(p0);
      }
    });
  }

  /**
   * Nulls all fifteen fields set in bind. The eleven listeners are not removed and still hold
   * target until their views are released.
   */
  @Override
  public void unbind(T target) {
    target.titleHeaderBar = null;
    target.tv_name = null;
    target.tv_edu = null;
    target.circleImageView = null;
    target.tv_school = null;
    target.tv_date = null;
    target.tv_hobby = null;
    target.tv_phone = null;
    target.tv_id_num = null;
    target.tv_mail = null;
    target.tv_im = null;
    target.tv_contact = null;
    target.tv_bank = null;
    target.tv_bank_account = null;
    target.layout = null;
  }
}
