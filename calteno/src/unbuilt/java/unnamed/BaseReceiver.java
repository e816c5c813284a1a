/*
 * Gives implementers of b_2 an a(Context, Intent) that does nothing unless overridden.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public abstract class BaseReceiver implements com.meizu.h.b_2 {

    // 默认空实现，由子类按需处理
    public void a(Context context, Intent intent) {}
}
