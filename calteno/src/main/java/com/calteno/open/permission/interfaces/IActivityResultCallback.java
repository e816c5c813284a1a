/*
 * Callback interface that hands over the list of granted permissions after a check.
 */
package com.calteno.open.permission.interfaces;

import com.calteno.open.permission.Permission;

import java.util.List;

public interface IActivityResultCallback {
    void onChecked(List<Permission> grantedList);
}
