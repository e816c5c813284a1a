/*
 * Receives the end or the failure of an image request, with a boolean call flag.
 */
package com.calteno.open.service.module.services.performance;

import java.io.IOException;

public interface IImageRequestService {

    void callFailed(Object imageRequest, IOException exception, boolean call);

    void callEnd(Object imageRequest, boolean call);
}
