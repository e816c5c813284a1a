/*
 * Holds pull-to-refresh and load-more texts, filled by Gson from JSON keys that match the field
 * names.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

//下拉刷新文案
public class RefreshLabels {
    @SerializedName("refreshSuccess")
    public String refreshSuccess;

    @SerializedName("refreshFailure")
    public String refreshFailure;

    @SerializedName("refreshNoMore")
    public String refreshNoMore;

    @SerializedName("loadFailure")
    public String loadFailure;

    @SerializedName("loadNoMore")
    public String loadNoMore;

    @SerializedName("loading")
    public String loading;
}
