/*
 * Swaps standard widget tags for themed subclasses while a layout is inflated, and prepares the
 * Context each view is inflated with. createView first tries the table of simple widget names
 * (plus ConstraintLayout) and then tries Toolbar; a null result means no replacement. wrapContext
 * works only on API levels below 21: it may switch to the parent's context and apply a theme
 * attribute. On any API level, it then wraps the context in TintContextWrapper when vector tint
 * resources are enabled.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.TintContextWrapper;
import androidx.appcompat.widget.VectorEnabledTintResources;
import androidx.core.view.ViewCompat;

import com.calteno.open.theme.extra.widget.ThemeCompatAutoCompleteTextView;
import com.calteno.open.theme.extra.widget.ThemeCompatButton;
import com.calteno.open.theme.extra.widget.ThemeCompatCheckBox;
import com.calteno.open.theme.extra.widget.ThemeCompatCheckedTextView;
import com.calteno.open.theme.extra.widget.ThemeCompatEditText;
import com.calteno.open.theme.extra.widget.ThemeCompatImageButton;
import com.calteno.open.theme.extra.widget.ThemeCompatImageView;
import com.calteno.open.theme.extra.widget.ThemeCompatProgressBar;
import com.calteno.open.theme.extra.widget.ThemeCompatRadioButton;
import com.calteno.open.theme.extra.widget.ThemeCompatSeekBar;
import com.calteno.open.theme.extra.widget.ThemeCompatTextView;
import com.calteno.open.theme.extra.widget.ThemeCompatToolbar;
import com.calteno.open.theme.extra.widget.ThemeConstraintLayout;
import com.calteno.open.theme.extra.widget.ThemeFrameLayout;
import com.calteno.open.theme.extra.widget.ThemeLinearLayout;
import com.calteno.open.theme.extra.widget.ThemeRadioGroup;
import com.calteno.open.theme.extra.widget.ThemeRelativeLayout;
import com.calteno.open.theme.extra.widget.ThemeScrollView;
import com.calteno.open.theme.extra.widget.ThemeView;
import com.calteno.open.theme.inflate.IThemeWidgetBuilder;
import com.calteno.open.theme.inflate.ThemeWrapper;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ThemeWidgetInflater implements IThemeWidgetBuilder, ThemeWrapper {
    @NotNull
    public static final Companion Companion = new Companion(null);

    public final View createBuiltInView(Context context, String name, AttributeSet attrs) {
        View view = null;
        // Names that contain a dot are full class names. ConstraintLayout is the only one this
        // method maps; any other such name returns null at once.
        if (name != null && name.contains(".") && !name.equals("androidx.constraintlayout.widget.ConstraintLayout")) {
            return null;
        }
        // A null name, or a simple name the switch does not list, leaves view null.
        if (name != null) {
            switch (name) {
                case "ProgressBar":
                    view = new ThemeCompatProgressBar(context, attrs);
                    break;
                case "CheckedTextView":
                    view = new ThemeCompatCheckedTextView(context, attrs);
                    break;
                case "androidx.constraintlayout.widget.ConstraintLayout":
                    view = new ThemeConstraintLayout(context, attrs);
                    break;
                case "TextView":
                    view = new ThemeCompatTextView(context, attrs);
                    break;
                case "ImageButton":
                    view = new ThemeCompatImageButton(context, attrs);
                    break;
                case "SeekBar":
                    view = new ThemeCompatSeekBar(context, attrs);
                    break;
                case "RelativeLayout":
                    view = new ThemeRelativeLayout(context, attrs);
                    break;
                case "View":
                    view = new ThemeView(context, attrs);
                    break;
                case "RadioButton":
                    view = new ThemeCompatRadioButton(context, attrs);
                    break;
                case "ImageView":
                    view = new ThemeCompatImageView(context, attrs);
                    break;
                case "LinearLayout":
                    view = new ThemeLinearLayout(context, attrs);
                    break;
                case "FrameLayout":
                    view = new ThemeFrameLayout(context, attrs);
                    break;
                case "AutoCompleteTextView":
                    view = new ThemeCompatAutoCompleteTextView(context, attrs);
                    break;
                case "CheckBox":
                    view = new ThemeCompatCheckBox(context, attrs);
                    break;
                case "EditText":
                    view = new ThemeCompatEditText(context, attrs);
                    break;
                case "RadioGroup":
                    view = new ThemeRadioGroup(context, attrs);
                    break;
                case "Button":
                    view = new ThemeCompatButton(context, attrs);
                    break;
                case "ScrollView":
                    view = new ThemeScrollView(context, attrs);
                    break;
            }
        }
        return view;
    }

    public final View createToolbarView(Context context, String name, AttributeSet attrs) {
        // The name must pass both the hashCode check and the equality check. Anything else, null
        // included, returns null.
        if (name == null || name.hashCode() != 171496577 || !name.equals("androidx.appcompat.widget.Toolbar")) {
            return null;
        }
        return new ThemeCompatToolbar(context, attrs);
    }

    /**
     * Returns true only when the context is an Activity and the parent chain ends without reaching
     * the decor view, a non-View parent, or a view already attached to a window. In other words,
     * the parent must sit in a detached tree of plain views.
     */
    public final boolean shouldWrapContext(Context context, ViewParent parent) {
        if (parent == null || !(context instanceof Activity)) {
            return false;
        }
        Window window = ((Activity) context).getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "context.window");
        View decorView = window.getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "context.window.decorView");
        // Any one of the three conditions ends the walk with false; only running out of parents
        // gives true.
        while (parent != null) {
            if (parent == decorView || !(parent instanceof View) || ViewCompat.isAttachedToWindow((View) parent)) {
                return false;
            }
            parent = parent.getParent();
        }
        return true;
    }

    @Override // com.calteno.open.theme.inflate.IThemeWidgetBuilder
    @Nullable
    public View createView(@Nullable Context context, @Nullable String name, @Nullable AttributeSet attrs) {
        View createBuiltInView = createBuiltInView(context, name, attrs);
        // The built-in table is checked first; the Toolbar lookup runs only when it returns null.
        return createBuiltInView == null ? createToolbarView(context, name, attrs) : createBuiltInView;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Reads android:theme only when useAndroidTheme is true and falls back to app:theme,
         * logging a deprecation message when app:theme is used. It returns the same context when
         * neither attribute is set, or when the context is already a ContextThemeWrapper with that
         * theme, so wrappers do not pile up. Otherwise it returns a new ContextThemeWrapper.
         */
        public final Context obtainThemedContext(Context context, AttributeSet attrs, boolean useAndroidTheme) {
            if (context == null) {
                return null;
            }
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.View, 0, 0);
            int id = 0;
            Intrinsics.checkNotNullExpressionValue(a, "context.obtainStyledAttr\u2026, R.styleable.View, 0, 0)");
            if (useAndroidTheme) {
                id = a.getResourceId(StyleableIds.View_android_theme, 0);
            }
            if (id == 0) {
                int id2 = a.getResourceId(StyleableIds.View_theme, 0);
                if (id2 != 0) {
                    QueueLogger.Companion.getInstance().i("SkinAppCompatViewInflater", "app:theme is now deprecated. Please move to using android:theme instead.");
                }
                id = id2;
            }
            // The TypedArray is recycled once both ids are read; every return below comes after
            // this.
            a.recycle();
            if (id == 0) {
                return context;
            }
            if ((context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == id) {
                return context;
            }
            return new ContextThemeWrapper(context, id);
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override // com.calteno.open.theme.inflate.ThemeWrapper
    @SuppressLint({"RestrictedApi"})
    @Nullable
    public Context wrapContext(@Nullable Context context, @Nullable View parent, @Nullable AttributeSet attributeSet) {
        if (context == null) {
            return null;
        }
        boolean preLollipop = Build.VERSION.SDK_INT < 21;
        // The parent check only happens below API 21. Above that, z is always false.
        boolean z = preLollipop && shouldWrapContext(context, (ViewParent) parent);
        boolean w = VectorEnabledTintResources.shouldBeUsed();
        if (z) {
            // Taking the parent's context lets the child inherit the parent's theme.
            if (parent != null) {
                context = parent.getContext();
            }
        }
        if (preLollipop) {
            // preLollipop is passed as useAndroidTheme, so it is always true at this point and
            // android:theme is read first.
            context = Companion.obtainThemedContext(context, attributeSet, preLollipop);
        }
        // A null context is returned as it is; otherwise it is wrapped only when
        // VectorEnabledTintResources.shouldBeUsed() is true.
        return (!w || context == null) ? context : TintContextWrapper.wrap(context);
    }
}
