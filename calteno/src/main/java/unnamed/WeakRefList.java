/*
 * Keeps weak references in insertion order and drops those the garbage collector has cleared. Each
 * reference made by add is registered with queue, and purgeCleared, run at the start of indexOf,
 * isEmpty and size, removes the queued ones. get does not purge, so it can return null for a
 * collected element.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 持有弱引用的LIST，已被GC回收的元素会在查询时从LIST中移除
 */
public class WeakRefList<E> {
	public List<WeakReference<E>> references = null;
	public ReferenceQueue<Object> queue = new ReferenceQueue<Object>();

	public WeakRefList() {
		this(32);
	}

	public WeakRefList(int capacity) {

		references = new ArrayList<WeakReference<E>>(capacity);
	}

	public boolean add(E item) {
		return references.add(new WeakReference<E>(item, queue));
	}

	public boolean addAll(WeakRefList<? extends E> collection) {

		for (int i = 0; i < collection.size(); i++) {
			add(collection.get(i));
		}

		// Reports whether the source was non-empty, not whether this list changed.
		return !collection.isEmpty();
	}

	public boolean contains(Object object) {

		return indexOf(object) < 0 ? false : true;
	}

	public E get(int index) {
		return references.get(index).get();
	}

	public int indexOf(Object object) {
		purgeCleared();

		if (references.isEmpty() || object == null) {
			return -1;
		}

		for (int i = 0, n = references.size(); i < n; i++) {
			WeakReference<E> ref = references.get(i);
			// Matching is by identity (==), not equals, and a null argument never matches.
			if (ref != null && ref.get() == object) {
				return i;
			}
		}
		return -1;
	}

	public boolean isEmpty() {
		purgeCleared();
		return references.isEmpty();
	}

	public boolean remove(Object object) {
		int index = indexOf(object);
		if (index >= 0) {
			references.remove(index);
			return true;
		}
		return false;
	}

	public final void purgeCleared() {
		List<Reference<? extends Object>> refs = new ArrayList<Reference<? extends Object>>();
		Reference<? extends Object> ref;
		while ((ref = queue.poll()) != null) {
			refs.add(ref);
		}
		// removeAll relies on WeakReference equality, which is identity, so only the exact queued
		// references are removed.
		if (refs.size() > 0)
			references.removeAll(refs);
	}

	/* 清理已回收的引用后返回LIST中弱引用的个数 */
	public int size() {
		purgeCleared();
		return references.size();
	}
}
