/*
 * Static helper whose checkLoginMethod takes a login method and returns without acting.
 */
package unnamed;

import com.calteno.open.account.ILoginMethod;

public final class LoginMethodHelper {
    public static void checkLoginMethod(ILoginMethod loginMethod) {
    }
}
