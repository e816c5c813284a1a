package unnamed;

/**
 * The remote switch that allows uploading the log: the "positive_upload_log_enable" entry of the
 * "remote_log_config" dictionary, off unless the config turns it on.
 */
public class UploadLogSwitch {

    public static boolean isEnabled() {
        Boolean enabled = AguaManagerImpl.getInstance().getDictValue("remote_log_config", "positive_upload_log_enable", false);
        return enabled != null && enabled;
    }
}
