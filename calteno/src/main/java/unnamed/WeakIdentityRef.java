/*
 * A weak reference that equals another reference of exactly this class when its referent is still
 * live and equal, by equals, to the other's referent; a cleared referent matches nothing.
 */
package unnamed;

import java.lang.ref.WeakReference;

public class WeakIdentityRef<T> extends WeakReference<T>
{
	public WeakIdentityRef(T referent) {
		super(referent);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj != null) {
			if (this == obj) {
				return true;
			}
			else {
				Class<? extends Object> other = obj.getClass();
				if (WeakIdentityRef.class == other) {
					@SuppressWarnings("rawtypes")
					WeakIdentityRef o = (WeakIdentityRef) obj;
					T referent = get();
					return referent != null && referent.equals(o.get());
				}
			}
		}
		return false;
	}
}
