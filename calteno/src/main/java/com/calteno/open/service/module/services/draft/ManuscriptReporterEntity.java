/*
 * Reporter entry listed in ManuscriptSettingInfo, serializable; the card number is read from the
 * reporter_card_num key.
 */
package com.calteno.open.service.module.services.draft;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class ManuscriptReporterEntity implements Serializable {

    private static final long serialVersionUID = -5180764881008437164L;

    public String reporter;
    public String department;
    @SerializedName("reporter_card_num")
    public String reporterCardNum;

}
