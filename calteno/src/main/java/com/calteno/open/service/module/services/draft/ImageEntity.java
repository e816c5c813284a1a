/*
 * Holds one image's file path and pixel size, serializable and kept from shrinking.
 */
package com.calteno.open.service.module.services.draft;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ImageEntity implements Serializable {
    private static final long serialVersionUID = -3549406276535615326L;

    public String mediaPath;
    public int mediaHeight;
    public int mediaWidth;
}
