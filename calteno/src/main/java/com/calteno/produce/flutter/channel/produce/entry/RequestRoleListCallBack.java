/*
 * Receives a role list result: whether any role exists, plus the roles themselves.
 */
package com.calteno.produce.flutter.channel.produce.entry;

import java.util.List;

public interface RequestRoleListCallBack {

  void onRoleListResult(boolean hasRole, List<ProducerRole> roleList);

}
