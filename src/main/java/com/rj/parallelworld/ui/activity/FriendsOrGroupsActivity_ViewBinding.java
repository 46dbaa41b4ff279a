/*
 * Binds FriendsOrGroupsActivity's view fields by resource id from a root view and routes taps on
 * the back icon to the activity's onClick(). Views are looked up as required, with a field
 * description used in the error when one is missing, and unbind() clears the fields and the click
 * listener once.
 */
package com.rj.parallelworld.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rj.parallelworld.R;

public class FriendsOrGroupsActivity_ViewBinding implements Unbinder {
  private FriendsOrGroupsActivity target;

  private View ivBackView;

  @UiThread
  public FriendsOrGroupsActivity_ViewBinding(FriendsOrGroupsActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsOrGroupsActivity_ViewBinding(final FriendsOrGroupsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // The back view is kept so unbind() can detach its listener after the target fields are
    // nulled.
    ivBackView = view;
    // The debouncing listener drops taps arriving in quick succession, so a double tap does not
    // call finish() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", AppCompatEditText.class);
    target.mFriendRecycler = Utils.findRequiredViewAsType(source, R.id.mFriendRecycler, "field 'mFriendRecycler'", RecyclerView.class);
    target.mGroupRecycler = Utils.findRequiredViewAsType(source, R.id.mGroupRecycler, "field 'mGroupRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FriendsOrGroupsActivity target = this.target;
    // A second unbind() fails here, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.ivBack = null;
    target.etSearch = null;
    target.mFriendRecycler = null;
    target.mGroupRecycler = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
