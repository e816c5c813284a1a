/*
 * Reports popup actions per page, popup errors, and the show, failure and success of permission
 * prompts.
 */
package com.calteno.open.floating.interfaces;

public interface IStatisticsDelegate {

    void statPopup(String pageName, String action);

    void statPopupException(String errMsg);

    void statAlertPermissionShow(String pageName);

    void statAlertPermissionFailed(String pageName);

    void statAlertPermissionSuccess(String pageName);
}
