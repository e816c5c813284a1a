/*
 * Wraps any object and calls its public no-arg methods getGateway and getInterface by reflection.
 * When a method is missing, inaccessible or throws, the getter logs the exception and returns
 * null. Log lines are tagged with the identity hash of the wrapper, so each instance is told
 * apart.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;

/**
 * Reflection wrapper around a framework object exposing
 * getGateway() and getInterface()
 */
public class NetworkInterfaceInfo {
    public Object target;

    private NetworkInterfaceInfo() {
    }

    /**
     * Always returns a new wrapper. A null target is caught only by the debug assertion; otherwise
     * the getters throw NullPointerException at target.getClass().
     */
    public static @Nullable NetworkInterfaceInfo wrap(Object target) {
        DebugAsserts.assertTrue(target != null);

        NetworkInterfaceInfo networkInterfaceInfo = new NetworkInterfaceInfo();
        networkInterfaceInfo.target = target;

        return networkInterfaceInfo;
    }

    public InetAddress getGateway() {
        Object result = null;
        try {
            // getMethod finds only public methods, including inherited ones, on the target's
            // runtime class.
            result = target.getClass().getMethod("getGateway").invoke(target);
        } catch (IllegalAccessException e) {
            TraceLog2.error(getLogTag(), e.toString());
        } catch (InvocationTargetException e) {
            TraceLog2.error(getLogTag(), e.toString());
        } catch (NoSuchMethodException e) {
            TraceLog2.error(getLogTag(), e.toString());
        }

        // Null passes the cast, but a non-InetAddress return value throws ClassCastException,
        // which is not caught.
        return (InetAddress) result;
    }

    public String getInterfaceName() {
        Object result = null;
        try {
            result = target.getClass().getMethod("getInterface").invoke(target);
        } catch (IllegalAccessException e) {
            TraceLog2.error(getLogTag(), e.toString());
        } catch (InvocationTargetException e) {
            TraceLog2.error(getLogTag(), e.toString());
        } catch (NoSuchMethodException e) {
            TraceLog2.error(getLogTag(), e.toString());
        }

        // As with the gateway, a non-String result throws ClassCastException here.
        return (String) result;
    }

    public final String getLogTag() {
        return TraceLog2.identityHex(this);
    }
}
