/*
 * Decides whether an incoming push message should replace the held one. A message qualifies only
 * for bizType 1 or 3 to 16, and only when there is no old message or the new version is strictly
 * higher. A null new message, any other bizType (including 2) and an equal or older version all
 * return false, each after a debug log.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class MessageValidator {

    public static final String TAG = "f54";

    public static boolean shouldUpdate(@Nullable PushMessage oldMessage, @Nullable PushMessage newMessage) {
        if (null == newMessage) {
            Logger4.debug(TAG, "validateMessage: newMessage is null.");
            return false;
        }
        switch (newMessage.bizType) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:


                // Strictly greater only: with old version 5, a new version of 5 is logged as
                // expired, while 6 returns true.
                if (null == oldMessage || newMessage.version > oldMessage.version) {
                    Logger4.debug(TAG, "validateMessage: new message available: " +
                            "oldMessage=" + oldMessage + " newMessage=" + newMessage);
                    return true;
                } else {
                    Logger4.debug(TAG, "validateMessage: message expired: " +
                            "oldMessage=" + oldMessage + " newMessage=" + newMessage);
                }
                break;

            default:
                Logger4.debug(TAG, "validateMessage: newMessage invalid bizType " + newMessage.bizType);
                break;
        }
        return false;
    }

}
