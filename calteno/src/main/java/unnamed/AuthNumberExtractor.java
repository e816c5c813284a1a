/*
 * Returns the text of the first plain TextView found directly inside the authsdk_number_view
 * container, or null if it cannot be read.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;

public class AuthNumberExtractor {
    @Nullable
    public static String extractAuthNumber(@NonNull Activity activity) {
        String result = null;

        View rowNumberView = activity.findViewById(ViewIds5.authsdk_number_view);
        AssertUtil.assertNotNull(rowNumberView);
        // Any failure is swallowed and leaves result null, such as the container not being a
        // ViewGroup or there being no TextView child to read.
        try {
            TextView textView = findChildOfType((ViewGroup) rowNumberView, TextView.class);
            result = textView.getText().toString();
        } catch (Throwable e) {
        }

        if (!TextUtils.isEmpty(result)) {
            Logger4.info("AliAuth", "extract:" + result);
        }

        return result;
    }

    @Nullable
    public static <T extends View> T findChildOfType(ViewGroup parent, Class<T> clazz) {
        final int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = parent.getChildAt(i);
            // Matches the class exactly, so subclasses of the requested type are skipped; only
            // direct children are searched, not deeper descendants.
            if (child.getClass() == clazz) {
                @SuppressWarnings("unchecked")
                T typedChild = (T) child;
                return typedChild;
            }
        }
        return null;
    }
}
