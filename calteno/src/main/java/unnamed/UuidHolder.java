/*
 * Makes one random 32-character lowercase hex id at class load and always returns it.
 */
package unnamed;

import java.util.UUID;

public class UuidHolder {

    public static final String uuid = UUID.randomUUID()
        .toString()
        .toLowerCase()
        .replace("-", "");


    public static String getUuid() {
        return uuid;
    }


}
