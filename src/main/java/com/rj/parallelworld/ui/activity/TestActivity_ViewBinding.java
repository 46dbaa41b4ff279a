/*
 * Binds the views of a TestActivity to its fields and undoes that binding on unbind. The
 * constructor looks up each view by id inside a source view and casts it to the field's type. For
 * six clickable views it also installs a debouncing listener that forwards to target.onClick, and
 * it keeps those six views here so unbind can detach their listeners. unbind clears the stored
 * target first, so a second call throws IllegalStateException, and it then nulls every bound field
 * on the activity.
 */
package com.rj.parallelworld.ui.activity;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.parallelworld.R;
import com.softgarden.baselibrary.widget.NoScrollViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  /**
   * The six click views are held separately from the activity's fields because each listener's
   * anonymous class captures target, so unbind must reach these views to drop the listeners.
   */
  private View civHeadClickView;

  private View ivEditClickView;

  private View tvLogoutClickView;

  private View tvHelpCenterClickView;

  private View llHandCountClickView;

  private View tvSubmitClickView;

  public TestActivity_ViewBinding(TestActivity target) {
    // The window's decor view becomes the search root, so every id is looked up across the whole
    // activity layout; content must already be set, because findRequiredView throws when an id is
    // missing.
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and reused both as the field value and as the click source; the
    // description string only feeds the error message when the id is absent.
    view = Utils.findRequiredView(source, R.id.civHead, "field 'civHead' and method 'onClick'");
    target.civHead = Utils.castView(view, R.id.civHead, "field 'civHead'", CircleImageView.class);
    civHeadClickView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession; all six clickable
    // views share target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines lookup and cast, and throws if the view is missing or of an
    // incompatible class.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvTodayCount = Utils.findRequiredViewAsType(source, R.id.tvTodayCount, "field 'tvTodayCount'", TextView.class);
    target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tvAllCount, "field 'tvAllCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivEdit, "field 'ivEdit' and method 'onClick'");
    target.ivEdit = Utils.castView(view, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    ivEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvLogout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    tvLogoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHelpCenter, "field 'tvHelpCenter' and method 'onClick'");
    target.tvHelpCenter = Utils.castView(view, R.id.tvHelpCenter, "field 'tvHelpCenter'", TextView.class);
    tvHelpCenterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.llHandCount, "field 'llHandCount' and method 'onClick'");
    target.llHandCount = Utils.castView(view, R.id.llHandCount, "field 'llHandCount'", LinearLayout.class);
    llHandCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etLng = Utils.findRequiredViewAsType(source, R.id.etLng, "field 'etLng'", AppCompatEditText.class);
    target.etLat = Utils.findRequiredViewAsType(source, R.id.etLat, "field 'etLat'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLeftLayout = Utils.findRequiredViewAsType(source, R.id.llLeftLayout, "field 'llLeftLayout'", LinearLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", FrameLayout.class);
    // vView is bound as a plain View with no cast, so any view class under that id is accepted.
    target.vView = Utils.findRequiredView(source, R.id.vView, "field 'vView'");
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tvText1, "field 'tvText1'", TextView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tvText2, "field 'tvText2'", TextView.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // The target reference is the only state that separates bound from cleared, so a second unbind
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHead = null;
    target.tvName = null;
    target.tvAccount = null;
    target.tvTodayCount = null;
    target.tvAllCount = null;
    target.ivEdit = null;
    target.mRecyclerView = null;
    target.tvLogout = null;
    target.tvHelpCenter = null;
    target.mViewPager = null;
    target.llHandCount = null;
    target.etLng = null;
    target.etLat = null;
    target.tvSubmit = null;
    target.llLeftLayout = null;
    target.mRootView = null;
    target.vView = null;
    target.tvText1 = null;
    target.tvText2 = null;

    // The listeners are removed after the fields are nulled; this still works because the click
    // views are held in this object, not read from the activity.
    civHeadClickView.setOnClickListener(null);
    civHeadClickView = null;
    ivEditClickView.setOnClickListener(null);
    ivEditClickView = null;
    tvLogoutClickView.setOnClickListener(null);
    tvLogoutClickView = null;
    tvHelpCenterClickView.setOnClickListener(null);
    tvHelpCenterClickView = null;
    llHandCountClickView.setOnClickListener(null);
    llHandCountClickView = null;
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;
  }
}
