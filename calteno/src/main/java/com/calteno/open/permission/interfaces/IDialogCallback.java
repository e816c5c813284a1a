/*
 * Callback contract for the confirm and cancel choices of a permission request dialog.
 */
package com.calteno.open.permission.interfaces;

/**
 * 申请权限弹窗回调
 *
 **/
public interface IDialogCallback {
    void onConfirm();
    
    void onCancel();
}
