/*
 * Singleton whose getCurrentTime passes through TimeUtils2.getCurrentServerTime.
 */
package unnamed;

/**
 * 获取时间
 */
public final class TimeProvider {
    public static final TimeProvider instance = new TimeProvider();

    private TimeProvider(){}

    public final long getCurrentTime(){
        return TimeUtils2.getCurrentServerTime();
    }
}
