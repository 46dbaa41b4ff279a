/*
 * Binds an OtherVideoFragment's ivImage field to the ImageView with id ivImage and nulls it on
 * unbind, with no listeners involved.
 */
package com.rj.parallelworld.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rj.parallelworld.R;

public class OtherVideoFragment_ViewBinding implements Unbinder {
  private OtherVideoFragment target;

  public OtherVideoFragment_ViewBinding(OtherVideoFragment target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    OtherVideoFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
