/*
 * Empty marker interface for a browser layout overlay; it declares no methods.
 */
package com.calteno.open.common.photoview.api.view;

public interface IPhotoBrowserLayoutOverlay {
}
