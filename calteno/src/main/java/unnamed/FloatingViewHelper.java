/*
 * Decides, from a HideFloating annotation on an object's runtime class, whether a floating view of
 * a given type is allowed for that object.
 */
package unnamed;

import com.calteno.open.floating.interfaces.HideFloating;

public class FloatingViewHelper {

    /**
     * HideFloating注解中的类型为0时隐藏全部浮标，与floatingType相同时隐藏该浮标
     *
     * @param floatingType 浮标类型
     * @return false表示隐藏，true表示显示
     */
    public static boolean shouldHideFloating(Object o, int floatingType) {

        // A null object returns true without any annotation lookup.
        if (o == null) {
            return true;
        }

        Class className = o.getClass();
        HideFloating hideFloating = (HideFloating) className.getAnnotation(HideFloating.class);

        Logger4.verbose("FloatingView", className.getSimpleName() + " Hide Floating Annotation " + (hideFloating == null ? false : true));

        if (hideFloating != null) {
            int[] floatingTypes = hideFloating.floatingTypes();
            // Returns on the first matching entry. With floatingTypes {2,5}, type 5 gives false
            // and type 3 gives true. {0} gives false for any type.
            for (int annotationType : floatingTypes) {
                Logger4.verbose("FloatingView", " Hide Floating floatingType=" + floatingType + ", annotation Type=" + annotationType);
                if (annotationType == 0) {
                    return false;
                }
                if (annotationType == floatingType) {
                    return false;
                }

            }

        }
        // Reached when the class has no annotation or none of its types match.
        return true;
    }
}
