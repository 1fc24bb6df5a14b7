/*
 * Getter and setter through which a comment dialog exchanges its comment text as a String.
 */
package com.seltevo.component.widget.customcommentdialog;

public interface DialogFragmentDataCallback {
    String getCommentText();
    void setCommentText(String content);
}
