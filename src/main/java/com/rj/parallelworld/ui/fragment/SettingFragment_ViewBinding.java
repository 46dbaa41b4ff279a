/*
 * Binds the settings screen's views to the fields of a SettingFragment and connects its clickable
 * rows to that fragment, using ButterKnife's Unbinder contract. The constructor looks up each view
 * by resource id under the given source view and casts it into the matching target field. For nine
 * of these views it also installs a DebouncingOnClickListener that forwards to target.onClick, and
 * keeps the view in a private field. unbind undoes all of this: it clears every target field,
 * detaches every listener and drops the stored views. The constructor runs once per binding, and
 * unbind may be called only once after it.
 */
package com.rj.parallelworld.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.jaygoo.widget.RangeSeekBar;
import com.rj.parallelworld.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private SettingFragment target;

  /**
   * Holds the ivBack view so unbind can remove its click listener. The eight view fields below do
   * the same, in order, for stvSelect, stvStatus, stvLanguage, stvSetPwd, stvChangePwd,
   * stvChangePhone, stvBlackList and tvDeleteAccount.
   */
  private View view7f090206;

  private View view7f0901d0;

  private View view7f0901c8;

  private View view7f0902d7;

  private View view7f090076;

  private View view7f090075;

  private View view7f090073;

  private View view7f090072;

  private View view7f090240;

  /**
   * source must contain every id listed here. If one is missing, findRequiredView throws, and the
   * quoted description string ends up in that error message.
   */
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is looked up once, cast into the target
    // field, remembered in its own field, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f090206 = view;
    // The debouncing listener ignores further clicks that arrive in quick succession before the
    // first click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same target.onClick, so the fragment must tell them apart
        // by the view it receives, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stvSelect, "field 'stvSelect' and method 'onClick'");
    target.stvSelect = Utils.castView(view, R.id.stvSelect, "field 'stvSelect'", SuperTextView.class);
    view7f0901d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stvStatus, "field 'stvStatus' and method 'onClick'");
    target.stvStatus = Utils.castView(view, R.id.stvStatus, "field 'stvStatus'", SuperTextView.class);
    view7f0901c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step and are not stored here, so
    // unbind only has to null their target fields.
    target.mAgeSeekBar = Utils.findRequiredViewAsType(source, R.id.mAgeSeekBar, "field 'mAgeSeekBar'", RangeSeekBar.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.stvBroadcast = Utils.findRequiredViewAsType(source, R.id.stvBroadcast, "field 'stvBroadcast'", SuperTextView.class);
    target.stvConversation = Utils.findRequiredViewAsType(source, R.id.stvConversation, "field 'stvConversation'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.stvLanguage, "field 'stvLanguage' and method 'onClick'");
    target.stvLanguage = Utils.castView(view, R.id.stvLanguage, "field 'stvLanguage'", SuperTextView.class);
    view7f0902d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stvShowZanCount = Utils.findRequiredViewAsType(source, R.id.stvShowZanCount, "field 'stvShowZanCount'", SuperTextView.class);
    target.stvCanFindById = Utils.findRequiredViewAsType(source, R.id.stvCanFindById, "field 'stvCanFindById'", SuperTextView.class);
    target.stvSendReadFlag = Utils.findRequiredViewAsType(source, R.id.stvSendReadFlag, "field 'stvSendReadFlag'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.stvSetPwd, "field 'stvSetPwd' and method 'onClick'");
    target.stvSetPwd = Utils.castView(view, R.id.stvSetPwd, "field 'stvSetPwd'", SuperTextView.class);
    view7f090076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stvChangePwd, "field 'stvChangePwd' and method 'onClick'");
    target.stvChangePwd = Utils.castView(view, R.id.stvChangePwd, "field 'stvChangePwd'", SuperTextView.class);
    view7f090075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stvChangePhone, "field 'stvChangePhone' and method 'onClick'");
    target.stvChangePhone = Utils.castView(view, R.id.stvChangePhone, "field 'stvChangePhone'", SuperTextView.class);
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stvBlackList, "field 'stvBlackList' and method 'onClick'");
    target.stvBlackList = Utils.castView(view, R.id.stvBlackList, "field 'stvBlackList'", SuperTextView.class);
    view7f090072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDeleteAccount, "field 'tvDeleteAccount' and method 'onClick'");
    target.tvDeleteAccount = Utils.castView(view, R.id.tvDeleteAccount, "field 'tvDeleteAccount'", TextView.class);
    view7f090240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llSetPwd and llChangePwd are bound as plain layouts, separate from the clickable rows
    // stvSetPwd and stvChangePwd.
    target.llSetPwd = Utils.findRequiredViewAsType(source, R.id.llSetPwd, "field 'llSetPwd'", LinearLayout.class);
    target.llChangePwd = Utils.findRequiredViewAsType(source, R.id.llChangePwd, "field 'llChangePwd'", LinearLayout.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tvText1, "field 'tvText1'", TextView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tvText2, "field 'tvText2'", TextView.class);
    target.tvText3 = Utils.findRequiredViewAsType(source, R.id.tvText3, "field 'tvText3'", TextView.class);
    target.tvText4 = Utils.findRequiredViewAsType(source, R.id.tvText4, "field 'tvText4'", TextView.class);
    target.tvText5 = Utils.findRequiredViewAsType(source, R.id.tvText5, "field 'tvText5'", TextView.class);
  }

  /**
   * target is read and cleared before any other work. A second call therefore throws
   * IllegalStateException at the null check and never reaches the listener removal below.
   */
  @Override
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the fragment no longer references these views once unbinding is
    // done.
    target.ivBack = null;
    target.stvSelect = null;
    target.stvStatus = null;
    target.mAgeSeekBar = null;
    target.tvAge = null;
    target.stvBroadcast = null;
    target.stvConversation = null;
    target.stvLanguage = null;
    target.stvShowZanCount = null;
    target.stvCanFindById = null;
    target.stvSendReadFlag = null;
    target.stvSetPwd = null;
    target.stvChangePwd = null;
    target.stvChangePhone = null;
    target.stvBlackList = null;
    target.tvDeleteAccount = null;
    target.llSetPwd = null;
    target.llChangePwd = null;
    target.tvText1 = null;
    target.tvText2 = null;
    target.tvText3 = null;
    target.tvText4 = null;
    target.tvText5 = null;

    // Setting the listener to null drops that listener's reference back to target, and the stored
    // view is then released.
    view7f090206.setOnClickListener(null);
    view7f090206 = null;
    view7f0901d0.setOnClickListener(null);
    view7f0901d0 = null;
    view7f0901c8.setOnClickListener(null);
    view7f0901c8 = null;
    view7f0902d7.setOnClickListener(null);
    view7f0902d7 = null;
    view7f090076.setOnClickListener(null);
    view7f090076 = null;
    view7f090075.setOnClickListener(null);
    view7f090075 = null;
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f090072.setOnClickListener(null);
    view7f090072 = null;
    view7f090240.setOnClickListener(null);
    view7f090240 = null;
  }
}
