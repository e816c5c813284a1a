/*
 * Chooses once, when the class loads, how reflected members are made accessible: AccessibleSetter
 * below major version 9, ModernAccessibilityHelper otherwise.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

/**
 * 反射
 */
public abstract class AccessibilityHelper {

    public static final AccessibilityHelper IMPL;

    public static AccessibilityHelper getInstance() {
        return IMPL;
    }

    static {
        IMPL =  AndroidVersion.getMajorVersion() < 9? new AccessibleSetter():new ModernAccessibilityHelper();
    }

    public abstract void makeAccessible(AccessibleObject obj);
}
