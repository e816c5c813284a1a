/*
 * Runnable that sends one DispatchEvent through the given sender and then asks FlushScheduler to
 * schedule a retry.
 */
package unnamed;

public final class SendTask implements Runnable {
    public DispatchEvent event;
    public com.efs.sdk.base.core.e.c_2 sender;

    public SendTask(DispatchEvent event, com.efs.sdk.base.core.e.c_2 sender) {
        this.event = event;
        this.sender = sender;
    }

    @Override
    public final void run() {
        // A missing event or sender skips sending and uses a fresh ReportPayload. Otherwise the
        // sender's a method sends the event with true.
        ReportPayload result = (this.event == null || this.sender == null) ? new ReportPayload() : this.sender.a(this.event, true);
        
        // 发送完毕，尝试重新调度一次发送
        FlushScheduler.getInstance().scheduleRetry(result.success ? 0 : result.getErrorCode());

        // 确保执行完成就清空当前请求
        this.sender = null;
    }
}
