/*
 * Binds the single ivImage view of an OtherImageFragment into its field and clears it on unbind.
 * There are no click listeners to attach or remove.
 */
package com.rj.parallelworld.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rj.parallelworld.R;

public class OtherImageFragment_ViewBinding implements Unbinder {
  private OtherImageFragment target;

  public OtherImageFragment_ViewBinding(OtherImageFragment target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    OtherImageFragment target = this.target;
    // A null target means bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
