/*
 * Empty interface that declares no methods and serves only as a type.
 */
package com.calteno.open.service.module.services.photobrowser;

public interface IPhotoBrowser {

}
