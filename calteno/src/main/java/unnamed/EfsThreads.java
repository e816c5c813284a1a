/*
 * Holds two HandlerThreads that are created and started once, when the class is first loaded: a
 * general base thread and a thread for recording logs, both at priority 10.
 */
package unnamed;

import android.os.HandlerThread;

public class EfsThreads {

    public static HandlerThread baseThread;
    //用于记录日志的线程
    public volatile static HandlerThread recordLogThread;

    static {
        baseThread = new HandlerThread("efs-base", 10);
        baseThread.start();
        recordLogThread = new HandlerThread("efs-base-record-log", 10);
        recordLogThread.start();
    }
}
