/*
 * Sends logs below the remote config's minimum level to logcat through the parent and the rest to
 * TrackerLogger; an empty tag or message is dropped, returning 0.
 */
package unnamed;

public class TransferLogger extends LogcatLogger {
    @Override
    public int log(int level, String tag, String msg) {
        if(!StringUtils.isNotEmpty(tag) || !StringUtils.isNotEmpty(msg)){
            return 0;
        }
        if(level < RemoteLogManager.getInstance().getTriggerConfig().transferLocalToRemoteMiniLevel){
            return super.log(level, tag, msg);
        }
        new TrackerLogger.LogBuilder(level, "Logger", tag).setTag(msg).commit();
        return 0;
    }
}
