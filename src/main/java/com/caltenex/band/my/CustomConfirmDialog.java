/*
 * A confirmation dialog without a title and with two buttons. Confirm runs an optional action and
 * then dismisses. Cancel calls cancel(), so any cancel listener the caller set fires.
 */
package com.caltenex.band.my;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.caltenex.band.colmi_fit.R;

public class CustomConfirmDialog extends Dialog {
    private final TextView tvMessage;
    private final TextView tvCancel;
    private Runnable onConfirmListener;

    public CustomConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_confirm);
        tvMessage = findViewById(R.id.tv_message);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> cancel());
        // The action runs before dismiss. With no action set, confirm only closes the dialog.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (onConfirmListener != null) {
                onConfirmListener.run();
            }
            dismiss();
        });
    }

    /**
     * Puts the text, the Cancel button and the action back to a blank state, which lets one
     * instance be reused for another prompt.
     */
    public void reset() {
        tvMessage.setText(null);
        tvCancel.setVisibility(View.VISIBLE);
        onConfirmListener = null;
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    public void setMessageRes(int resId) {
        tvMessage.setText(resId);
    }

    /**
     * Cancel stays hidden until reset shows it again.
     */
    public void setSingleButton() {
        tvCancel.setVisibility(View.GONE);
    }

    public void setOnConfirmListener(Runnable listener) {
        onConfirmListener = listener;
    }
}
