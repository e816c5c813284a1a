/*
 * Describes one subscriber method: the reflected Method, the event type it takes, its ThreadMode,
 * its priority and its sticky flag, all fixed at construction. Equality compares a text key built
 * lazily from the declaring class, the method name and the event type, while hashing uses the
 * Method itself.
 */
package unnamed;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public class SubscriberMethod {
    public final ThreadMode threadMode;

    public SubscriberMethod(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    public final Class<?> eventType;
    public final Method method;
    public final int priority;
    public final boolean sticky;
    public String cachedKey;


    /** Builds once the key made of declaring class, method name and event type. */
    public final synchronized void buildKey() {
        if (cachedKey == null) {
            StringBuilder builder = new StringBuilder(64);
            builder.append(method.getDeclaringClass().getName());
            builder.append('#').append(method.getName());
            builder.append('(').append(eventType.getName());
            cachedKey = builder.toString();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof SubscriberMethod) {
            buildKey();
            SubscriberMethod otherMethod=(SubscriberMethod) other;
            otherMethod.buildKey();
            return cachedKey.equals(otherMethod.cachedKey);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return method.hashCode();
    }
}
