/*
 * Builds views from layout tag names. createViewWithFallback first asks each widget builder from
 * ThemeManager, then falls back to reflective construction by class name, and finally wires an
 * onClick handler named in the view's attributes. The reflective path tries bare names against the
 * android.widget, android.view and android.webkit prefixes and caches (Context, AttributeSet)
 * constructors by name in a static map. It passes arguments through the constructorArgs instance
 * array, which createViewFromName fills before and clears after each attempt. OnClickHandler finds
 * its target method lazily on the first click by walking the context wrappers.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.theme.inflate.IThemeWidgetBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThemeViewInflater {
    public static final class OnClickHandler implements android.view.View.OnClickListener {
        private static transient IpChange $ipChange;
        /**
         * Filled together with targetContext by resolveHandler, then reused on later clicks.
         */
        public Method targetMethod;
        public Context targetContext;
        public final View hostView;
        public final String methodName;

        @Override
        public void onClick(@NotNull View view) {
            if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "24202")) {
                $ipChange.ipc$dispatch("24202", new Object[]{this, view});
                return;
            }
            // Resolved only on the first click; resolveHandler either sets targetMethod or throws,
            // so the invoke below has a method.
            if (this.targetMethod == null) {
                Context context = this.hostView.getContext();
                resolveHandler(context, this.methodName);
            }
            try {
                Method method = this.targetMethod;
                // Invoked on the context that declared the method, with the clicked view as its
                // only argument.
                method.invoke(this.targetContext, new Object[]{view});
            } catch (IllegalAccessException e) {
                StringBuilder sb = new StringBuilder();
                sb.append("Could not execute non-public method for android:onClick");
                throw new IllegalStateException(sb.toString(), e);
            } catch (InvocationTargetException e) {
                StringBuilder sb = new StringBuilder();
                sb.append("Could not execute method for android:onClick");
                throw new IllegalStateException(sb.toString(), e);
            }
        }

        public final void resolveHandler(Context context, String name) {
            if ($ipChange != null && AndroidInstantRuntime.support($ipChange, "24236")) {
                $ipChange.ipc$dispatch("24236", new Object[]{this, context, name});
                return;
            }
            // Walk up the context wrappers until one declares the handler method.
            Context current = context;
            while (current != null) {
                try {
                    // Restricted contexts are skipped; getMethod finds only public methods,
                    // inherited ones included.
                    if (!current.isRestricted()) {
                        Method method = current.getClass().getMethod(this.methodName, new Class[]{View.class});
                        if (method != null) {
                            this.targetMethod = method;
                            this.targetContext = current;
                            return;
                        }
                    }
                } catch (NoSuchMethodException ignored) {
                }
                // Only wrappers can be unwrapped; a plain Context ends the search and leads to the
                // exception below.
                if (current instanceof ContextWrapper) {
                    current = ((ContextWrapper) current).getBaseContext();
                } else {
                    current = null;
                }
            }
            int id = this.hostView.getId();
            String idSuffix = "";
            // -1 means the view has no id, and then the message leaves out the id part.
            if (id != -1) {
                StringBuilder sb = new StringBuilder();
                sb.append(" with id '");
                Context hostContext = this.hostView.getContext();
                sb.append(hostContext.getResources().getResourceEntryName(id));
                sb.append('\'');
                idSuffix = sb.toString();
            }
            StringBuilder message = new StringBuilder();
            message.append("Could not find method ");
            message.append(this.methodName);
            message.append("(View) in a parent or ancestor Context for android:onClick attribute defined on view ");
            message.append(this.hostView.getClass());
            message.append(idSuffix);
            throw new IllegalStateException(message.toString());
        }

        public OnClickHandler(@NotNull View view, @NotNull String name) {
            this.hostView = view;
            this.methodName = name;
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Every reflectively created view must have a public constructor with exactly these parameter
     * types.
     */
    public static final Class<?>[] constructorSignature = {Context.class, AttributeSet.class};
    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * Keyed by the name as passed in, without the prefix, so a bare "Button" found under the first
     * prefix is later reused from the cache without trying the prefixes again.
     */
    public static final HashMap<String, Constructor<? extends View>> constructorCache = new HashMap<>();
    /**
     * One styleable attribute; bindOnClick reads its string value at index 0 as the handler method
     * name.
     */
    public static final int[] onClickAttrs = {16843375};
    private static transient IpChange $ipChange;
    public static final String[] widgetPackagePrefixes = {"android.widget.", "android.view.", "android.webkit."};
    /**
     * Holds the context and attribute set for one creation; createView passes a copy of it to the
     * constructor.
     */
    public final Object[] constructorArgs = new Object[2];

    public final void bindOnClick(View view, AttributeSet attributeSet) {
        if ($ipChange == null || !AndroidInstantRuntime.support($ipChange, "24301")) {
            Context context = view.getContext();
            // The attribute is read only for wrapper contexts, and only when the SDK is below 15
            // or the view already reports click listeners.
            if ((context instanceof ContextWrapper) && (Build.VERSION.SDK_INT < 15 || view.hasOnClickListeners())) {
                TypedArray typedArray = context.obtainStyledAttributes(attributeSet, onClickAttrs);
                String handlerName = typedArray.getString(0);
                if (handlerName != null) {
                    view.setOnClickListener(new OnClickHandler(view, handlerName));
                }
                // Recycled after the name has been read; the TypedArray must not be used after
                // this.
                typedArray.recycle();
            }
            return;
        }
        $ipChange.ipc$dispatch("24301", new Object[]{this, view, attributeSet});
    }

    public final View createView(Context context, String name, String prefix) throws ClassNotFoundException, InflateException {
        if ($ipChange == null || !AndroidInstantRuntime.support($ipChange, "24389")) {
            // A missing class, a missing constructor or a failing constructor is caught below and
            // turns into a null view, which lets the caller try the next prefix.
            Constructor<? extends View> constructor = constructorCache.get(name);
            View view = null;
            try {
                if (constructor == null) {
                    // With a prefix, "TextView" is loaded as "android.widget.TextView"; asSubclass
                    // rejects classes that are not views.
                    Class<? extends View> viewClass = context.getClassLoader().loadClass(prefix != null ? prefix + name : name).asSubclass(View.class);
                    Class<?>[] signature = constructorSignature;
                    Constructor<? extends View> created = viewClass.getConstructor(Arrays.copyOf(signature, signature.length));
                    constructorCache.put(name, created);
                    constructor = created;
                }
                constructor.setAccessible(true);
                Object[] args = this.constructorArgs;
                // The args come from constructorArgs as filled by createViewFromName, copied into
                // a new array for the call.
                view = (View) constructor.newInstance((Object[]) Arrays.copyOf(args, args.length));
            } catch (Exception ignored) {
            }
            return view;
        }
        return (View) $ipChange.ipc$dispatch("24389", new Object[]{this, context, name, prefix});
    }

    @Nullable
    public final View createViewFromName(@Nullable Context context, @Nullable String name, @Nullable AttributeSet attributeSet) {
        if ($ipChange == null || !AndroidInstantRuntime.support($ipChange, "24504")) {
            View view = null;
            if (!(context == null || name == null)) {
                // A <view class="..."> tag names its class in the class attribute.
                if ("view".equals(name)) {
                    if (attributeSet != null) {
                        name = attributeSet.getAttributeValue(null, "class");
                        // A missing class attribute becomes an empty name, which has no dot, fails
                        // under every prefix and ends as a null view.
                        if (name == null) {
                            name = "";
                        }
                    } else {
                        name = "";
                    }
                }
                try {
                    Object[] args = this.constructorArgs;
                    // Filled here for createView to read; the finally block below clears them
                    // again.
                    args[0] = context;
                    args[1] = attributeSet;
                    // Names without a package are tried against the framework packages.
                    if (-1 == name.indexOf('.')) {
                        String[] prefixes = widgetPackagePrefixes;
                        int length = prefixes.length;
                        int i = 0;
                        while (true) {
                            if (i >= length) {
                                break;
                            }
                            // Prefixes are tried in array order and the first non-null view wins;
                            // if none works, view stays null.
                            view = createView(context, name, prefixes[i]);
                            if (view != null) {
                                break;
                            }
                            i++;
                        }
                    } else {
                        view = createView(context, name, null);
                    }
                    return view;
                } catch (Exception e) {
                    // Any exception returns whatever view was made before it, which may be null.
                    return view;
                } finally {
                    // Cleared on every path so the inflater does not keep the context or attribute
                    // set after the call.
                    Object[] args = this.constructorArgs;
                    args[0] = null;
                    args[1] = null;
                }
            } else {
                return null;
            }
        } else {
            return (View) $ipChange.ipc$dispatch("24504", new Object[]{this, context, name, attributeSet});
        }
    }

    @Nullable
    public final View createViewWithFallback(@Nullable View view, @Nullable String name, @Nullable Context context, @Nullable AttributeSet attributeSet) {
        if ($ipChange == null || !AndroidInstantRuntime.support($ipChange, "24363")) {
            // Theme builders go first, so a builder can replace the reflective creation for any
            // name.
            View created = createViewFromBuilders(context, name, attributeSet);
            if (created == null) {
                created = createViewFromName(context, name, attributeSet);
            }
            if (created != null) {
                // Only a created view gets the onClick binding, and it applies to views from
                // builders as well as reflective ones.
                bindOnClick(created, attributeSet);
            }
            return created;
        }
        return (View) $ipChange.ipc$dispatch("24363", new Object[]{this, view, name, context, attributeSet});
    }

    public final View createViewFromBuilders(Context context, String name, AttributeSet attributeSet) {
        if ($ipChange == null || !AndroidInstantRuntime.support($ipChange, "24460")) {
            // Builders are asked in list order and the first non-null view is returned; an empty
            // list or no match gives null.
            Iterator it = ThemeManager.INSTANCE.getWidgetBuilders().iterator();
            View view = null;
            while (true) {
                if (it.hasNext()) {
                    view = ((IThemeWidgetBuilder) it.next()).createView(context, name, attributeSet);
                    if (view != null) {
                        break;
                    }
                } else {
                    break;
                }
            }
            return view;
        }
        return (View) $ipChange.ipc$dispatch("24460", new Object[]{this, context, name, attributeSet});
    }
}
