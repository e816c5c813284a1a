package unnamed;

import org.json.JSONObject;

/**
 * 回调结果
 */
public final class ResultReporter {

    public com.unicom.online.account.kernel.m callback = null;


    /**
     * 回复
     *
     * @param resultCode 结果代码
     * @param msg        消息
     */
    public final void reply(int resultCode, String msg) {
        dispatchResult(resultCode, msg, "", "");

    }

    /**
     * 分发结果
     *
     * @param resultCode 结果代码
     * @param msg        消息
     * @param data       数据字符串
     * @param seq        针对请求携带的
     */
    public final void dispatchResult(int resultCode, String msg, String data, String seq) {

        try {
            // Only the first dispatch reaches the callback. Clearing it below makes every later
            // reply or dispatch return here.
            if (callback == null) {
                return;
            }

            //构造数据
            JSONObject jsonObject = new JSONObject();
            // Reply sends empty strings for data and seq, so all four keys are always present.
            jsonObject.put("resultCode", resultCode);
            jsonObject.put("resultMsg", msg);
            jsonObject.put("resultData", data);
            jsonObject.put("seq", seq);

            //返回结果
            callback.onResult(jsonObject.toString());
            callback = null;
            // Negative result codes are reported only after the callback has received them.
            if (resultCode < 0) {
                new StringBuilder().append(resultCode);
                ErrorReporter.report();
            }
        } catch (Exception ex) {
        }
    }
}
