/*
 * Changes whether a ThreadPoolExecutor's core threads may exit when idle, either for one executor
 * or for every static ExecutorService field a class declares, which it finds by reflection. Both
 * enable methods fix the keep-alive at 3 seconds and hand off to setCoreThreadTimeout. That method
 * ignores anything that is not a ThreadPoolExecutor, null included. applyCoreThreadTimeout only
 * flips the flag and relies on whatever keep-alive the pool already has.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 提供对线程池是否允许核心线程空闲超时退出的设置
 */
public final class ExecutorTimeoutUtil {

    /**
     * Unit that both enable methods pair with their fixed value of 3.
     */
    public static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;

    /**
     * 允许线程池核心线程在空闲 3 秒后退出
     *
     * @param threadPoolExecutor 线程池
     */
    public static void enableCoreThreadTimeout(@Nullable ExecutorService threadPoolExecutor) {
        setCoreThreadTimeout(threadPoolExecutor, 3L, KEEP_ALIVE_UNIT, true);
    }

    /**
     * 设置静态线程池类
     * 查找静态 java.util.concurrent#ExecutorService 属性，并设置。
     *
     * @param clazz 需要设置的静态类
     */
    public static void enableStaticExecutorTimeouts(Class<?> clazz) {
        setStaticExecutorTimeouts(clazz, 3L, KEEP_ALIVE_UNIT, true);
    }

    /**
     * 设置静态线程池类
     * 查找静态 java.util.concurrent#ExecutorService 属性，并设置。
     *
     * @param clazz             需要设置的静态类
     * @param timeout           时间间隔
     * @param unit              单位
     * @param pulseForMeasuring 是否允许核心线程超时退出
     */
    public static void setStaticExecutorTimeouts(Class<?> clazz, long timeout, TimeUnit unit, boolean pulseForMeasuring) {
        // 通过遍历所有的字段，查找声明在类中的静态 ExecutorService 字段
        Field[] fields = clazz.getDeclaredFields();
        // getDeclaredFields covers only this class's own fields, so static executors inherited
        // from a superclass are not visited.
        for (Field field : fields) {
            // Each field gets its own try, so a reflection or access failure on one field is
            // swallowed and the loop goes on to the next.
            try {
                if (Modifier.isStatic(field.getModifiers()) &&
                        ExecutorService.class.isAssignableFrom(field.getType())) {
                    Object obj = ReflectionHelper.getStaticFieldValue(clazz, field.getName());
                    // The instanceof check also skips fields that hold null.
                    if (obj instanceof ExecutorService) {
                        setCoreThreadTimeout((ExecutorService) obj, timeout, unit, pulseForMeasuring);
                    }
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * 设置线程池是否允许核心线程超时退出
     * 当pulseForMeasuring为true且timeout大于0时，使用 ThreadPoolExecutor#setKeepAliveTime 设置 keepAliveTime 后
     * 调用 ThreadPoolExecutor#allowCoreThreadTimeOut(true)；
     * 为false时，先关闭核心线程超时，再设置 keepAliveTime
     *
     * @param threadPoolExecutor 线程池
     * @param timeout            时间间隔
     * @param unit               单位
     * @param pulseForMeasuring  是否允许核心线程超时退出
     */
    public static void setCoreThreadTimeout(@Nullable ExecutorService threadPoolExecutor,
                                            long timeout,
                                            TimeUnit unit,
                                            boolean pulseForMeasuring) {
        if (threadPoolExecutor instanceof ThreadPoolExecutor) {
            // ThreadPoolExecutor rejects a zero keep-alive while core timeout is on, so the false
            // branch turns the flag off first and a timeout of 0 is then accepted; a negative
            // timeout still throws.
            if (pulseForMeasuring) {
                // allowCoreThreadTimeOut(true) throws unless the keep-alive is above zero, so the
                // keep-alive is set first, and a timeout of 0 or less leaves the pool untouched.
                if (timeout > 0) {
                    ((ThreadPoolExecutor) threadPoolExecutor).setKeepAliveTime(timeout, unit);
                    ((ThreadPoolExecutor) threadPoolExecutor).allowCoreThreadTimeOut(true);
                }
            } else {
                ((ThreadPoolExecutor) threadPoolExecutor).allowCoreThreadTimeOut(false);
                ((ThreadPoolExecutor) threadPoolExecutor).setKeepAliveTime(timeout, unit);
            }
        }
    }

    /**
     * 设置线程池是否允许核心线程超时退出，
     * 开启时仅在 keepAliveTime 大于 0 时生效
     *
     * @param exec  线程池
     * @param value true: 核心线程可以在空闲后退出，false: 核心线程不可以退出
     */
    public static void applyCoreThreadTimeout(@Nullable ExecutorService exec,
                                              boolean value) {
        if (exec instanceof ThreadPoolExecutor) {
            if (value) {
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) exec;
                // The keep-alive is read in milliseconds, so a value under 1 ms, such as 500
                // microseconds, reads as 0 and core timeout stays off.
                if (threadPoolExecutor.getKeepAliveTime(TimeUnit.MILLISECONDS) > 0) {
                    threadPoolExecutor.allowCoreThreadTimeOut(value);
                }
            } else {
                ((ThreadPoolExecutor) exec).allowCoreThreadTimeOut(value);
            }
        }
    }

}
