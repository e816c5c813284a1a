/*
 * Holds the poster height check settings, which Gson fills from the JSON keys named by the
 * SerializedName annotations. Fields missing from the JSON keep their initial values: check
 * enabled, expected height 112, error ratio 20, handle times 0, an empty handle type and a
 * resource-based error text.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class PosterHeightConfig {

    /**
     * Static and not final, so the key can be reassigned at runtime.
     */
    @JvmField
    @NotNull
    public static String configKey = "poster_height_check_config";

    @NotNull
    public static final Companion Companion = new Companion();
    @SerializedName("poster_height_check_enable")
    private boolean enable = true;
    @SerializedName("poster_height_illegal_handle_type")
    @NotNull
    private String illegaHeightlHandleType = "";
    @SerializedName("poster_height_illegal_handle_times")
    private int illegaHeightlHandleTimes;
    @SerializedName("poster_expect_height")
    private int expectHeight = 112;
    @SerializedName("poster_height_check_error_ratio")
    private int heightCheckErrorRatio = 20;
    /**
     * Read from a string resource whenever an instance is built, so ResHelper must be usable at
     * that moment.
     */
    @SerializedName("height_illegal_error_txt")
    @NotNull
    private String illegalHeightErrorText = ResHelper.getString(R.string.network_invalidate_check_toast_tips);

    public final boolean isEnable() {
        return this.enable;
    }

    public final int getExpectHeight() {
        return this.expectHeight;
    }

    public final int getHeightCheckErrorRatio() {
        return this.heightCheckErrorRatio;
    }

    public final int getIllegalHeightHandleTimes() {
        return this.illegaHeightlHandleTimes;
    }

    @NotNull
    public final String getIllegalHeightHandleType() {
        return this.illegaHeightlHandleType;
    }

    @NotNull
    public final String getIllegalHeightErrorText() {
        return this.illegalHeightErrorText;
    }

    public PosterHeightConfig() {
    }

    /**
     * Has no members; the only instance is the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
