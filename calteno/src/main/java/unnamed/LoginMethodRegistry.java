/*
 * Maps login method names to ILoginMethod classes and builds a new instance on request. The single
 * registry is created lazily, when getInstance first touches the Holder nested class, and its
 * constructor registers METHOD_ALIAUTH and METHOD_PHONE. registerLoginMethod can add or replace
 * entries at any time, since the table is a ConcurrentHashMap. createLoginMethod looks up the name
 * and instantiates the class reflectively.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.account.ILoginMethod;

import io.reactivex.rxjava3.annotations.CheckReturnValue;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 各登陆方式注册表
 */
public class LoginMethodRegistry {
    private static transient IpChange $ipChange;

    private LoginMethodRegistry() {
        // The two methods that DefaultLoginMethodSelector picks by name.
        registerLoginMethod(ILoginMethod.METHOD_ALIAUTH, AliAuthLoginMethod.class);
        registerLoginMethod(ILoginMethod.METHOD_PHONE, PhoneLoginMethod.class);
    }

    public static class Holder {
        public static LoginMethodRegistry instance = new LoginMethodRegistry();

        private Holder() {
        }

        public static LoginMethodRegistry getInstance() {
            return instance;
        }
    }

    public static LoginMethodRegistry getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18892")) {
            return (LoginMethodRegistry) change.ipc$dispatch("18892", new Object[0]);
        } else {
            return Holder.getInstance();
        }
    }

    /**
     * The ConcurrentHashMap allows registration and lookup from several threads at once, and it
     * rejects null keys and values, which registerLoginMethod screens out.
     */
    public final Map<String, Class<? extends ILoginMethod>> loginMethods = new ConcurrentHashMap();

    @CheckReturnValue
    public ILoginMethod createLoginMethod(String methodName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18881")) {
            return (ILoginMethod) change.ipc$dispatch("18881", new Object[]{this, methodName});
        } else {
            // Each call returns a fresh instance. An unknown name gives null, and so does any
            // failure: getConstructor finds only a public no-argument constructor, so a class
            // without one, or one whose constructor throws, also yields null.
            Class<? extends ILoginMethod> clazz = (Class) this.loginMethods.get(methodName);
            if (clazz == null) {
                return null;
            } else {
                try {
                    Constructor<? extends ILoginMethod> constructor = clazz.getConstructor();
                    constructor.setAccessible(true);
                    return (ILoginMethod) constructor.newInstance();
                } catch (Throwable e) {
                    return null;
                }
            }
        }
    }

    public void registerLoginMethod(String methodName, Class<? extends ILoginMethod> loginMethod) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18911")) {
            change.ipc$dispatch("18911", new Object[]{this, methodName, loginMethod});
        } else {
            // Empty or null names and null classes are ignored; registering an existing name
            // replaces its class, so a later call overrides the defaults.
            if (!TextUtils.isEmpty(methodName) && loginMethod != null) {
                this.loginMethods.put(methodName, loginMethod);
            }
        }
    }
}
