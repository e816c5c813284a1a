/*
 * Creates Android messages that carry a code in what and a text string in their data Bundle under
 * the key msg. obtainMessage only forwards to buildMessage.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Message;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public final class MessageFactory {
    private static transient IpChange $ipChange;

    public static final Message buildMessage(int what, String text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24027")) {
            return (Message) ipChange.ipc$dispatch("24027", new Object[]{Integer.valueOf(what), text});
        }
        // Takes a recycled Message from the global pool rather than allocating a new one.
        Message message = Message.obtain();
        message.what = what;
        Bundle bundle = new Bundle();
        bundle.putString("msg", text);
        // Throws if obtain returned null, before setData would dereference it.
        Intrinsics.checkNotNullExpressionValue(message, "message");
        message.setData(bundle);
        return message;
    }

    public static final Message obtainMessage(int what, String text) {
        return buildMessage(what, text);
    }
}
