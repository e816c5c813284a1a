/*
 * Confirm and cancel callbacks for a guide dialog.
 */
package com.calteno.open.live.emotions.utils;

public interface IGuideDialogListener {
    void onConfirm();

    void onCancel();
}
