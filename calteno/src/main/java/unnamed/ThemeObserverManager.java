/*
 * Keeps theme observers in groups keyed by the hashCode of the context they were registered with,
 * and drives a theme refresh through them. Registering with an Application also records it.
 * refreshTheme then notifies that group first, then the caller's group, then re-applies stored
 * view attributes from ThemeViewRegistry, optionally notifies every remaining group, and finally
 * forwards to ThemeActivityManager. Observers with no context, or whose context unwraps to a
 * destroyed or finishing Activity, are skipped during notification.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.TextView;

import com.calteno.open.theme.inflate.IThemeObserver;
import com.calteno.open.theme.inflate.ThemeActivityManager;
import com.calteno.open.theme.resource.IThemeResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThemeObserverManager {

    /**
     * Last Application passed to a register call. refreshTheme notifies its group first and skips
     * it when notifying the other groups; it is cleared when that same context is unregistered.
     */
    public Context application;
    /**
     * Groups are keyed by context.hashCode(), not by the context itself, so contexts with equal
     * hash codes share one list.
     */
    public Map<Integer, WeakRefList<IThemeObserver>> observerGroups = new HashMap<Integer, WeakRefList<IThemeObserver>>(64);

    public final void registerObserver(@NotNull Context context, @NotNull IThemeObserver iThemeObserver) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(iThemeObserver, "observer");
        // Any Application context replaces the remembered one; other kinds of context leave it
        // unchanged.
        if ((context instanceof Application)) {
            this.application = context;
        }
        WeakRefList<IThemeObserver> weakRefList = observerGroups.get(context.hashCode());
        if (weakRefList == null) {
            weakRefList = new WeakRefList<>();
            observerGroups.put(context.hashCode(), weakRefList);
        }
        weakRefList.add(iThemeObserver);
    }

    public final void registerObservers(@NotNull Context context, @NotNull WeakRefList<IThemeObserver> weakRefList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(weakRefList, "observers");
        // An empty list changes nothing, not even the remembered Application.
        if (!weakRefList.isEmpty()) {
            if ((context instanceof Application)) {
                this.application = context;
            }
            WeakRefList<IThemeObserver> existingObservers = observerGroups.get(context.hashCode());
            if (existingObservers == null) {
                existingObservers = new WeakRefList<>();
                observerGroups.put(context.hashCode(), existingObservers);
            }
            existingObservers.addAll(weakRefList);
        }
    }

    /**
     * Type 1 sets the text colour, and only when the referenced view is a TextView. Type 2 sets a
     * background drawable and type 3 a background colour. Any other type, a missing theme
     * resource, or a view reference that returns null does nothing.
     */
    public final void applyThemeAttr(ThemeViewAttribute attribute) {
        TextView textView = null;
        IThemeResource iThemeResource = ThemeManager.instance.getResource();
        if (iThemeResource != null) {
            switch (attribute.getAttributeType()) {
                case 1:
                    Object object = attribute.getView().get();
                    if (!(object instanceof TextView)) {
                        object = null;
                    }
                    textView = (TextView) object;
                    if (textView != null) {
                        textView.setTextColor(iThemeResource.getColor(AppContextHolder2.instance.getContext(), attribute.getResId()));
                        return;
                    }
                    return;
                case 2:
                    View backgroundView = (View) attribute.getView().get();
                    if (backgroundView != null) {
                        backgroundView.setBackground(iThemeResource.getDrawable(AppContextHolder2.instance.getContext(), attribute.getResId()));
                        return;
                    }
                    return;
                case 3:
                    View colorView = (View) attribute.getView().get();
                    if (colorView != null) {
                        colorView.setBackgroundColor(iThemeResource.getColor(AppContextHolder2.instance.getContext(), attribute.getResId()));
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Nullable
    public final WeakRefList<IThemeObserver> getObservers(@NotNull Context context) {
        return observerGroups.get(context.hashCode());
    }

    public final boolean isRegistered(@NotNull Context context, @NotNull IThemeObserver iThemeObserver) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(iThemeObserver, "observer");
        WeakRefList<IThemeObserver> weakRefList = observerGroups.get(context.hashCode());
        return weakRefList != null ? weakRefList.contains(iThemeObserver) : false;
    }

    /**
     * Walks base contexts until an Activity is found. A chain that reaches a context which is not
     * a ContextWrapper, such as an Application's base context, yields null.
     */
    public final Activity findActivity(Context context) {
        Context current = context;
        while ((current instanceof ContextWrapper)) {
            if ((current instanceof Activity)) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }

    /**
     * An observer whose context is not inside any Activity counts as alive; a null observer or a
     * null context does not.
     */
    public final boolean isObserverAlive(IThemeObserver iThemeObserver) {
        if ((iThemeObserver != null ? iThemeObserver.getContext() : null) != null) {
            Activity activity = findActivity(iThemeObserver.getContext());
            if (activity != null && activity.isDestroyed()) {
                return false;
            }
            if (activity != null && activity.isFinishing()) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final void notifyContextObservers(@Nullable Context context) {
        if (context != null) {
            notifyObservers(context.hashCode());
        }
    }

    /**
     * Example: with application hash 10 and context hash 20, group 10 is notified and then group
     * 20. If the context is the application itself, group 10 is notified only once. With
     * notifyAllContexts, every other key is notified afterwards, skipping 10 and 20.
     */
    public final void refreshTheme(@Nullable Context context, boolean notifyAllContexts) {
        Context registeredApplication = this.application;
        // Stays 0 when no Application is known, so a group keyed 0 is also skipped in the
        // all-contexts loop.
        int applicationHash = 0;
        if (registeredApplication != null) {
            applicationHash = registeredApplication != null ? registeredApplication.hashCode() : 0;
            notifyObservers(applicationHash);
        }
        int contextHash = context != null ? context.hashCode() : 0;
        if (context != null && (registeredApplication == null || contextHash != applicationHash)) {
            notifyObservers(contextHash);
        }
        // Views are re-themed after the two primary groups are notified and before any other
        // group.
        applyPendingThemes(context);
        if (notifyAllContexts) {
            // Iterates a copy of the keys, so observers that register or unregister inside their
            // callbacks do not change the map being looped over.
            Iterator iterator = new ArrayList<Integer>(observerGroups.keySet()).iterator();
            while (iterator.hasNext()) {
                int intValue = ((Number) iterator.next()).intValue();
                if (intValue != contextHash && intValue != applicationHash) {
                    notifyObservers(intValue);
                }
            }
        }
        ThemeActivityManager.instance.notifyThemeChanged(context);
    }

    public final void notifyObservers(int i) {
        WeakRefList<IThemeObserver> weakRefList = observerGroups.get(i);
        if (weakRefList != null) {
            // Callbacks run on a copy, so changes to the group during onThemeChanged do not affect
            // this pass. Null entries fail isObserverAlive and are skipped.
            WeakRefList snapshot = new WeakRefList();
            snapshot.addAll(weakRefList);
            int size = snapshot.size();
            for (int index = 0; index < size; index++) {
                IThemeObserver iThemeObserver = (IThemeObserver) snapshot.get(index);
                if (isObserverAlive(iThemeObserver) && iThemeObserver != null) {
                    iThemeObserver.onThemeChanged();
                }
            }
        }
    }

    public final void applyPendingThemes(Context context) {
        if (context == null) {
            return;
        }
        // Attributes are also keyed by context hash. The given context's views are themed first,
        // then every other context's. No entries are removed here, so each refresh re-applies all
        // of them.
        HashMap<Integer, ArrayList<ThemeViewAttribute>> hashMap = ThemeViewRegistry.instance.getViewAttributes();
        ArrayList arrayList = hashMap.get(context.hashCode());
        if (arrayList != null) {
            Iterator iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                applyThemeAttr((ThemeViewAttribute) iterator.next());
            }
        }
        for (Entry<Integer, ArrayList<ThemeViewAttribute>> entry : hashMap.entrySet()) {
            if (((Number) entry.getKey()).intValue() != context.hashCode()) {
                Iterator otherIterator = entry.getValue().iterator();
                while (otherIterator.hasNext()) {
                    applyThemeAttr((ThemeViewAttribute) otherIterator.next());
                }
            }
        }
    }

    public final void unregisterObserver(@NotNull Context context, @Nullable IThemeObserver iThemeObserver) {
        Intrinsics.checkNotNullParameter(context, "context");
        WeakRefList<IThemeObserver> weakRefList = observerGroups.get(context.hashCode());
        if (weakRefList != null) {
            weakRefList.remove(iThemeObserver);
        }
        // Dropping the Application means refreshTheme no longer notifies its remaining group
        // first; that group is reached only through notifyAllContexts.
        if (Intrinsics.areEqual(context, this.application)) {
            this.application = null;
        }
    }

    @Nullable
    public final WeakRefList<IThemeObserver> unregisterContext(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Removes the whole group and returns it, or null when nothing was registered under this
        // hash.
        WeakRefList<IThemeObserver> removed = observerGroups.remove(Integer.valueOf(context.hashCode()));
        if (Intrinsics.areEqual(context, this.application)) {
            this.application = null;
        }
        return removed;
    }
}
