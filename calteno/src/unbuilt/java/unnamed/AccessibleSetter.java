/*
 * Makes a reflective member accessible by calling setAccessible(true). That call can throw a
 * SecurityException, or an InaccessibleObjectException on newer runtimes, when access is refused.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

public final class AccessibleSetter extends AccessibilityHelper {
    @Override
    public void makeAccessible(AccessibleObject object) {
        object.setAccessible(true);
    }
}
