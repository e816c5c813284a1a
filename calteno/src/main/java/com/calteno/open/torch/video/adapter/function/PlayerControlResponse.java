/*
 * Gson-mapped response whose auth_urls array becomes a list of PlayerControlEntity entries. The
 * list is left null when the key is absent.
 */
package com.calteno.open.torch.video.adapter.function;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlayerControlResponse implements Serializable {
    @SerializedName("auth_urls")
    public List<PlayerControlEntity> authUrls;
}
