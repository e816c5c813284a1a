/*
 * Looks up one annotation on a class and tolerates a null class; before the lookup, a dispatcher
 * registered for the method's key may take the call and supply the result instead.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.annotation.Annotation;

public class AnnotationHelper {
    private static transient IpChange $ipChange;

    @Nullable
    public static <A extends Annotation> A findAnnotation(
            @Nullable Class<?> clazz, @NonNull Class<A> annotationClass) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43005")) {
            return (A) ipChange.ipc$dispatch(
                    "43005",
                    new Object[]{clazz, annotationClass});
        }
        // A null class yields null rather than throwing.
        if (clazz == null) {
            return null;
        }
        return clazz.getAnnotation(annotationClass);
    }
}
