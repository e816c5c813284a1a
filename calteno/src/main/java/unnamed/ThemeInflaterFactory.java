/*
 * Supplies a LayoutInflater.Factory2 that builds views through a ThemeViewInflater, after letting
 * the registered ThemeWrapper objects substitute a themed Context. Both onCreateView overloads
 * check their arguments and funnel into createView; the three-argument one passes a null parent.
 * The Companion's create builds an instance from a Context that may be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.theme.inflate.ThemeWrapper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThemeInflaterFactory implements LayoutInflater.Factory2 {

	private static transient IpChange $ipChange;
	@NotNull
	public static final Factory Companion = new Factory(null);
	public final Context context;
	/**
	 * Created by the first createView call and reused after that.
	 */
	public ThemeViewInflater delegate;

	public ThemeInflaterFactory(Context context) {
		this.context = context;
	}

	@Nullable
	public final View createView(@Nullable View parent, @Nullable String name, @Nullable Context context, @Nullable AttributeSet attrs) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "24039")) {
			return (View) change.ipc$dispatch("24039", new Object[] {this, parent, name, context, attrs});
		}
		ThemeViewInflater inflater = delegate;
		if (inflater == null) {
			inflater = new ThemeViewInflater();
			delegate = inflater;
		}
		// Defaults to the Context passed in for this view. It is replaced by the first non-null
		// result of wrapContext, which receives the factory's own context rather than this
		// parameter.
		Context themedContext = context;

		// Wrappers are tried in the order ThemeManager returns them, and the loop stops at the
		// first one that produces a Context.
		for (ThemeWrapper wrapper : ThemeManager.instance.getThemeWrappers()) {
			Context wrappedContext = wrapper.wrapContext(this.context, parent, attrs);
			if (wrappedContext != null) {
				themedContext = wrappedContext;
				break;
			}
		}

		return inflater != null ? inflater.createViewWithFallback(parent, name, themedContext, attrs) : null;
	}

	@Nullable
	@Override
	public View onCreateView(@Nullable View parent,@NotNull String name,@NotNull Context context,@NotNull AttributeSet attrs) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "24139")) {
			return (View) change.ipc$dispatch("24139", new Object[] {this, parent, name, context, attrs});
		}

		// Each check throws when its argument is null, so createView is not reached with a null
		// name, context or attribute set.
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(attrs, "attrs");
		return createView(parent, name, context, attrs);
	}

	/**
	 * Factory.create calls this with null; the marker is ignored and construction proceeds as in
	 * the one-argument constructor.
	 */
	public ThemeInflaterFactory(Context context, DefaultConstructorMarker marker) {
		this(context);
	}

	@Nullable
	@Override
	public View onCreateView(@NotNull String name, @NotNull Context context, @NotNull AttributeSet attrs) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "24176")) {
			return (View) change.ipc$dispatch("24176", new Object[] {this, name, context, attrs});
		}

		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(attrs, "attrs");
		return createView(null, name, context, attrs);
	}

	public static final class Factory {

		private static transient IpChange $ipChange;

		@NotNull
		public final ThemeInflaterFactory create(@Nullable Context context) {
			IpChange change = $ipChange;
			if (AndroidInstantRuntime.support(change, "23966")) {
				return (ThemeInflaterFactory) change.ipc$dispatch("23966", new Object[] {this, context});
			}

			return new ThemeInflaterFactory(context, null);
		}

		private Factory() {
		}

		public Factory(DefaultConstructorMarker marker) {
			this();
		}
	}
}
