/*
 * Handles failed assertions by throwing AssertionError when debugging is enabled, and otherwise
 * only logging the message.
 */
package unnamed;

import com.calteno.open.imageknife.utils.Assert;

public class DefaultAssert implements Assert.IAssert {
    @Override
    public void assertDie(String error) {
        if (DebugConfig.debugEnabled) {
            throw new AssertionError(error);
        } else {
            Logger2.error("assert error:", error);
        }
    }
}
