// Stand-in for the softgarden base library's BottomListDialog (the library is on no registry).
package com.softgarden.baselibrary.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.softgarden.baselibrary.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices at the bottom of the screen; a tap reports the choice and closes the list.
 */
public class BottomListDialog extends DialogFragment {
    private List<String> data = new ArrayList<>();
    private OnItemClickListener<String> listener;

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener<String> listener) {
        this.listener = listener;
    }

    public void show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), "BottomListDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int pad = DisplayUtil.dip2px(getActivity(), 14);
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            TextView item = new TextView(getActivity());
            item.setText(data.get(i));
            item.setTextSize(16);
            item.setTextColor(Color.BLACK);
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(BottomListDialog.this, data.get(position), position);
                    }
                    dismiss();
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(list);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(BottomListDialog dialog, T item, int position);
    }
}
