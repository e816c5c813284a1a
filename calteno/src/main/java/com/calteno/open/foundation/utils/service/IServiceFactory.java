package com.calteno.open.foundation.utils.service;

/** Creates the service registered for a class, on its first lookup. */
public interface IServiceFactory {
    <T> T createService(Class<T> serviceClass);
}
