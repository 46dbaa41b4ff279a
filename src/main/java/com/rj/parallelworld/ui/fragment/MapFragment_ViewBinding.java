/*
 * Binds thirteen views of the map screen into a MapFragment's fields and sends clicks on ivMenu
 * and vCover to its onClick. The constructor finds each view by id under source and casts it to
 * the field's declared type. Binding fails at once if an id is missing or a view has the wrong
 * type. The two clickable views are also held here so unbind can remove their listeners after
 * nulling the fragment's fields. unbind is valid only once.
 */
package com.rj.parallelworld.ui.fragment;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.rj.parallelworld.R;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  private View ivMenuView;

  private View vCoverView;

  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.ivMenu, "field 'ivMenu' and method 'onClick'");
    target.ivMenu = Utils.castView(view, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    ivMenuView = view;
    // Clicks pass through DebouncingOnClickListener to doClick. ivMenu and vCover both reach the
    // same target.onClick, with the clicked view as the only argument that tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMsgRecycler = Utils.findRequiredViewAsType(source, R.id.mMsgRecycler, "field 'mMsgRecycler'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", AppCompatEditText.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.llSwipeLayout = Utils.findRequiredViewAsType(source, R.id.llSwipeLayout, "field 'llSwipeLayout'", LinearLayout.class);
    // vLine is bound as a plain View, so no cast or type check applies to it.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rlLayout, "field 'rlLayout'", RelativeLayout.class);
    target.etTemp = Utils.findRequiredViewAsType(source, R.id.etTemp, "field 'etTemp'", AppCompatEditText.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeLayout, "field 'mSwipeLayout'", SwipeMenuLayout.class);
    target.rlMsgLayout = Utils.findRequiredViewAsType(source, R.id.rlMsgLayout, "field 'rlMsgLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.vCover, "field 'vCover' and method 'onClick'");
    // vCover is cast to ImageView, so the element with this id must be an ImageView or binding
    // throws.
    target.vCover = Utils.castView(view, R.id.vCover, "field 'vCover'", ImageView.class);
    vCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    // target doubles as the bound flag. A null value means unbind already ran, and a repeat call
    // throws instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.ivMenu = null;
    target.mMsgRecycler = null;
    target.tvName = null;
    target.etMessage = null;
    target.llBottom = null;
    target.llSwipeLayout = null;
    target.vLine = null;
    target.rlLayout = null;
    target.etTemp = null;
    target.mSwipeLayout = null;
    target.rlMsgLayout = null;
    target.vCover = null;

    // Clearing the listeners frees the anonymous classes that capture the final target parameter,
    // so the views stop referencing the fragment.
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
    vCoverView.setOnClickListener(null);
    vCoverView = null;
  }
}
