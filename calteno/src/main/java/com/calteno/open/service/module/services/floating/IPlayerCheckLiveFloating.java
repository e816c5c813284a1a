/*
 * Contract telling a player whether to show a live floating window on stop.
 */
package com.calteno.open.service.module.services.floating;

public interface IPlayerCheckLiveFloating {

    boolean needShowFloatingOnStop();
}
