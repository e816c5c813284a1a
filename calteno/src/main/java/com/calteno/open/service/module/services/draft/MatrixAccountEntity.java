/*
 * Account record read from JSON. Logo, token, matrix id and account type come from snake_case
 * keys, and the client_token key lands in matrixUserToken.
 */
package com.calteno.open.service.module.services.draft;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * MatrixAccountEntity
 */
@Keep
public class MatrixAccountEntity implements Serializable {

    private static final long serialVersionUID = -5723759001080237187L;

    public String id;
    public String account;
    public String name;
    public String phone;

    @SerializedName("logo_url")
    public String logoUrl;

    @SerializedName("client_token")
    public String matrixUserToken;

    @SerializedName("matrix_id")
    public String matrixId;

    /**
     * An int, so a missing key reads 0.
     */
    @SerializedName("account_type")
    public int accountType;
}
