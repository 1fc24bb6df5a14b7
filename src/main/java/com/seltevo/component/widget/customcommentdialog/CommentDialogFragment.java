/*
 * Shows a full-width dialog at the bottom of the screen, with a text field and a send button, kept
 * in step with a comment text held by the host activity. onAttach requires the activity to
 * implement DialogFragmentDataCallback. onCreateDialog fills the field from that callback and
 * writes each edit back to it. Send also passes the text to an optional SendBackListener and then
 * dismisses. onDismiss stores the final text, so a draft survives closing by a tap outside or by
 * back.
 */
package com.seltevo.component.widget.customcommentdialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.seltevo.component.R;

/**
 * The reply box at the bottom of the screen. It opens with the host's comment text
 * (DialogFragmentDataCallback), writes every change back to the host, and on send hands the text
 * to the SendBackListener and closes.
 */
public class CommentDialogFragment extends DialogFragment {

    /**
     * Receives the text as it stands when send is tapped.
     */
    public interface SendBackListener {
        void sendBack(String inputText);
    }

    private DialogFragmentDataCallback dataCallback;
    private SendBackListener sendBackListener;
    private EditText commentEdit;

    /**
     * With no listener set, send only stores the text and closes.
     */
    public void sendBackListener(SendBackListener listener) {
        sendBackListener = listener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Failing at attach time means the later calls on dataCallback never meet a host of the
        // wrong type.
        if (!(activity instanceof DialogFragmentDataCallback)) {
            throw new IllegalStateException("The host activity must implement DialogFragmentDataCallback");
        }
        dataCallback = (DialogFragmentDataCallback) activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.common_dialog_fragment_comment);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Opens the keyboard together with the dialog so typing can start at once.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        commentEdit = (EditText) dialog.findViewById(R.id.common_comment_edit);
        String text = dataCallback.getCommentText();
        commentEdit.setText(text);
        // Puts the cursor after the restored text; a null text puts it at 0.
        commentEdit.setSelection(text == null ? 0 : text.length());
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so the host always holds the current draft.
                dataCallback.setCommentText(s.toString());
            }
        });
        dialog.findViewById(R.id.common_comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = commentEdit.getText().toString();
                dataCallback.setCommentText(input);
                if (sendBackListener != null) {
                    sendBackListener.sendBack(input);
                }
                // onDismiss runs after this and stores the same text again.
                dismiss();
            }
        });
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // commentEdit is null until onCreateDialog has run, so this check skips the store in that
        // case.
        if (commentEdit != null && dataCallback != null) {
            dataCallback.setCommentText(commentEdit.getText().toString());
        }
        super.onDismiss(dialog);
    }
}
