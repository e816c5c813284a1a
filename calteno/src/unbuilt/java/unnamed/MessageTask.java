/*
 * A Runnable that, when run, builds a ParamBuilder with msg, adds state if that public field was
 * set to a non-empty value beforehand, and sends the builder through the callback.
 */
package unnamed;

import android.text.TextUtils;

public class MessageTask implements Runnable {

    public ExecuteCallback2 callback;

    public String msg;

    public String state;

    public MessageTask(ExecuteCallback2 callback, String msg) {
        this.callback = callback;
        this.msg = msg;
    }

    @Override
    public void run() {
        ParamBuilder builder = new ParamBuilder();
        builder.addData("msg", msg);
        if (!TextUtils.isEmpty(state)) {
            builder.addData("state", state);
        }

        callback.send(builder);
    }
}
