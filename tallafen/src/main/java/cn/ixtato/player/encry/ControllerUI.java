package cn.ixtato.player.encry;

/**
 * A process-wide holder of player state: the VDN flag, the encrypted-file flag, the cntv image
 * path and the server time.
 */
public class ControllerUI {
    // vdn模式
    private boolean mVdnModeOpen;
    // 加密文件下载状态
    private boolean mEncryptionFileStateOpen;
    // cntv.dat文件路径
    private String mCntvDatFilePath;

    // 服务器时间戳
    private static long sTimeStamp;

    private ControllerUI() {
    }

    private static ControllerUI controllerUI;
    public static ControllerUI getInstance(){
        if (controllerUI == null){
            controllerUI = new ControllerUI();
        }
        return controllerUI;
    }
    public boolean ismVdnModeOpen() {
        return mVdnModeOpen;
    }

    public void setmVdnModeOpen(boolean mVdnModeOpen) {
        this.mVdnModeOpen = mVdnModeOpen;
    }

    public boolean ismEncryptionFileStateOpen() {
        return mEncryptionFileStateOpen;
    }

    public void setmEncryptionFileStateOpen(boolean mEncryptionFileStateOpen) {
        this.mEncryptionFileStateOpen = mEncryptionFileStateOpen;
    }

    public String getmCntvDatFilePath() {
        // Never returns null. An unset path reads as an empty string.
        if (mCntvDatFilePath == null){
            return "";
        }
        return mCntvDatFilePath;
    }

    public void setmCntvDatFilePath(String mCntvDatFilePath) {
        this.mCntvDatFilePath = mCntvDatFilePath;
    }

    public void setServerTimeStamp(long timeStamp) {
        // A zero timestamp falls back to the device clock in milliseconds, so callers pass 0 when
        // the server time is unusable. The value is static and shared by all callers.
        sTimeStamp = timeStamp == 0 ? System.currentTimeMillis() : timeStamp;
    }

    public long getServerTimeStamp() {
        return sTimeStamp;
    }
}
