// Stand-in for the softgarden base library's EditDialog (the library is on no registry).
package com.softgarden.baselibrary.dialog;

import android.content.Context;
import android.widget.EditText;

/**
 * A PromptDialog with a text field; a button press reports the typed text.
 */
public class EditDialog extends PromptDialog {
    private final EditText editText;
    private OnButtonClickListener listener;

    public EditDialog(Context context) {
        super(context);
        editText = new EditText(context);
        editText.setSingleLine();
        body.addView(editText);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onButtonClick(boolean positive) {
        if (listener != null) {
            listener.onButtonClick(this, positive, editText.getText().toString());
        }
    }

    public interface OnButtonClickListener {
        void onButtonClick(EditDialog dialog, boolean ok, String value);
    }
}
