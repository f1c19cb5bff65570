/*
 * Supplies the texts BottomDialog shows and receives its ok and cancel clicks.
 */
package com.dratavia.widgets;

public interface BottomDialogCallback {
    void onCancelClicked(BottomDialog dialog);

    void onOkClicked(BottomDialog dialog);

    String getOkText();

    String getLabelText();

    String getCancelText();
}
