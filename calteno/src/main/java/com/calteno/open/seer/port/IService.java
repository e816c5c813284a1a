package com.calteno.open.seer.port;

/**
 * A service the host hands the tracker through ServiceManager.setService, or that ServiceFactory builds.
 */
public interface IService {
}
