// Stand-in for the softgarden base library's PromptDialog (the library is on no registry).
package com.softgarden.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.softgarden.baselibrary.utils.DisplayUtil;

/**
 * A dialog with a title, a text and up to two buttons. A button press calls the listener, then
 * closes the dialog.
 */
public class PromptDialog extends Dialog {
    /** The area between the title and the buttons. */
    protected final LinearLayout body;
    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView btnNegative;
    private final TextView btnPositive;
    private OnButtonClickListener listener;

    public PromptDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = DisplayUtil.dip2px(context, 16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth(DisplayUtil.dip2px(context, 280));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DisplayUtil.dip2px(context, 8));
        root.setBackground(bg);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(17);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(pad, pad, pad, 0);
        tvTitle.setVisibility(View.GONE);
        root.addView(tvTitle);

        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(pad, pad, pad, pad);
        tvContent = new TextView(context);
        tvContent.setTextSize(15);
        tvContent.setTextColor(Color.DKGRAY);
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setVisibility(View.GONE);
        body.addView(tvContent);
        root.addView(body);

        View line = new View(context);
        line.setBackgroundColor(Color.LTGRAY);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        btnNegative = makeButton(context, buttons, false);
        btnPositive = makeButton(context, buttons, true);
        root.addView(buttons);

        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private TextView makeButton(Context context, LinearLayout parent, final boolean positive) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        int pad = DisplayUtil.dip2px(context, 12);
        button.setPadding(pad, pad, pad, pad);
        button.setVisibility(View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(positive);
                dismiss();
            }
        });
        parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /** Reports a button press to the listener. */
    protected void onButtonClick(boolean positive) {
        if (listener != null) {
            listener.onButtonClick(this, positive);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void setContent(String content) {
        tvContent.setText(content);
        tvContent.setVisibility(View.VISIBLE);
    }

    public void setNegativeButton(String text, int colorRes) {
        setButton(btnNegative, text, colorRes);
    }

    public void setPositiveButton(String text, int colorRes) {
        setButton(btnPositive, text, colorRes);
    }

    private void setButton(TextView button, String text, int colorRes) {
        button.setText(text);
        button.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        button.setVisibility(View.VISIBLE);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener {
        void onButtonClick(PromptDialog dialog, boolean positive);
    }
}
