package unnamed;

import com.calteno.open.skinmanager.SkinLoadErrorCode;

/**
 * The outcome of one skin load for the skin statistics: the result code (SkinLoadErrorCode), the
 * skin, the time from the skin data update to the end and the time the load itself took.
 */
public class LoadResult {

    private int code;
    private SkinInfo skinInfo;
    private long totalCost;
    private long loadCost;

    public void setResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setSkinInfo(SkinInfo skinInfo) {
        this.skinInfo = skinInfo;
    }

    public SkinInfo getSkinInfo() {
        return skinInfo;
    }

    public void setTotalCost(long totalCost) {
        this.totalCost = totalCost;
    }

    public long getDuration() {
        return totalCost;
    }

    public void setLoadCost(long loadCost) {
        this.loadCost = loadCost;
    }

    public long getLoadDuration() {
        return loadCost;
    }

    public String getMessage() {
        switch (code) {
            case SkinLoadErrorCode.LOAD_SUCCESS:
                return "success";
            case SkinLoadErrorCode.ERROR_CODE_FILE_NOT_EXIT:
                return "skin file does not exist";
            case SkinLoadErrorCode.ERROR_CODE_FILE_CHECK_SIGN_FAIL:
                return "skin sign check failed";
            case SkinLoadErrorCode.ERROR_CODE_FILE_LOAD_ERROR:
                return "skin resources failed to load";
            default:
                return null;
        }
    }

    /** The loads report codes, not exceptions, so there is no stack to give. */
    public String getStack() {
        return null;
    }
}
