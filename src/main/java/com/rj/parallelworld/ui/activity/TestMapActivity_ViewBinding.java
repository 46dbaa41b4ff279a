/*
 * Binds the activity's single MapView field by id inside a source view, which defaults to the
 * window's decor view. unbind clears that field, and a second unbind throws IllegalStateException
 * because the target is cleared first.
 */
package com.rj.parallelworld.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.rj.parallelworld.R;

public class TestMapActivity_ViewBinding implements Unbinder {
  private TestMapActivity target;

  public TestMapActivity_ViewBinding(TestMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestMapActivity_ViewBinding(TestMapActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    TestMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
