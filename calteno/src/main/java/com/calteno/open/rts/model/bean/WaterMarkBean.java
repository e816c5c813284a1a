/*
 * Holds the address of a watermark image together with its width and height for landscape and for
 * portrait layout. Unlike StartNoticeBean it does not implement Serializable.
 */
package com.calteno.open.rts.model.bean;

import androidx.annotation.Keep;

@Keep
public class WaterMarkBean {

    /**
     * All four sizes are boxed Integer, so each is null until set, and unboxing a missing one
     * throws NullPointerException.
     */
    private Integer landScapeHeight;
    private Integer landScapeWidth;
    private Integer portraitHeight;
    private Integer portraitWidth;
    /**
     * Any string is stored, including null, because the setter does not check it.
     */
    private String  waterMarkUrl;

    public Integer getLandScapeHeight() {
        return landScapeHeight;
    }

    public Integer getLandScapeWidth() {
        return landScapeWidth;
    }

    public Integer getPortraitHeight() {
        return portraitHeight;
    }

    public Integer getPortraitWidth() {
        return portraitWidth;
    }

    public String getWaterMarkUrl() {
        return waterMarkUrl;
    }

    public void setLandScapeHeight(Integer landScapeHeight) {
        this.landScapeHeight = landScapeHeight;
    }

    public void setLandScapeWidth(Integer landScapeWidth) {
        this.landScapeWidth = landScapeWidth;
    }

    public void setPortraitHeight(Integer portraitHeight) {
        this.portraitHeight = portraitHeight;
    }

    public void setPortraitWidth(Integer portraitWidth) {
        this.portraitWidth = portraitWidth;
    }

    public void setWaterMarkUrl(String waterMarkUrl) {
        this.waterMarkUrl = waterMarkUrl;
    }

}
