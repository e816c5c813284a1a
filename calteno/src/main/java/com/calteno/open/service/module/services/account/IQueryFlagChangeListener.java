/*
 * Listener for query flag changes among the values "0", "1" and "2".
 */
package com.calteno.open.service.module.services.account;

public interface IQueryFlagChangeListener {

    String FLAG_0 = "0";
    String FLAG_1 = "1";
    String FLAG_2 = "2";

    void onQueryFlagChanged(String oldFlag, String newFlag);
}
