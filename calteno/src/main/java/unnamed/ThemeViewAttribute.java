/*
 * Holds a weak reference to a view together with a resource id and an attribute type. equals and
 * hashCode are built from all three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ThemeViewAttribute {
    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    public WeakReference<View> view;
    public int resId;

    public int attributeType;

    public final int getAttributeType() {
        return this.attributeType;
    }

    public final int getResId() {
        return this.resId;
    }

    @NotNull
    public final WeakReference<View> getView() {
        return this.view;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The view fields are compared with WeakReference.equals, which checks identity. So two
        // attributes for the same view are equal only if they share the same reference object.
        // When the check fails, the result falls back to super.equals, which is also an identity
        // check.
        if ((other instanceof ThemeViewAttribute) && Intrinsics.areEqual(((ThemeViewAttribute) other).view, this.view) && ((ThemeViewAttribute) other).resId == this.resId) {
            if (((ThemeViewAttribute) other).attributeType == this.attributeType) {
                return true;
            }
            return super.equals(other);
        }
        return super.equals(other);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier hash starting at 527, which is 17 times 31. It combines the
        // reference's identity hash with resId and attributeType.
        return ((((527 + this.view.hashCode()) * 31) + Integer.valueOf(this.resId).hashCode()) * 31) + Integer.valueOf(this.attributeType).hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "ThemeViewAttribute(view=" + this.view + ", resId=" + this.resId + ", attributeType=" + this.attributeType + ")";
    }
}
