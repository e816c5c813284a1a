package unnamed;

import com.ibm.icu.util.ICUCloneNotSupportedException;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * ICU global数据的引用类。
 * 使用AtomicInteger实现。
 *
 */

public class RefCounted implements Cloneable {
    /**
     * 引用计数
     */
    public AtomicInteger refCount=new AtomicInteger();
    public final void retain() {
        this.refCount.incrementAndGet();
    }

    @Override
    public RefCounted clone() {
        try {
            RefCounted clone = (RefCounted) super.clone();
            // The copy starts with zero holders; holders of the original do not count for it.
            clone.refCount = new AtomicInteger();
            return clone;

        } catch (CloneNotSupportedException e) {
            throw new ICUCloneNotSupportedException(e);
        }
    }

    public final int getRefCount() {
        return refCount.get();
    }

    public final void release() {
        this.refCount.decrementAndGet();
    }

    public static final class RefHolder<T extends RefCounted> implements Cloneable {
        public T ref;

        /**
         * Takes one count on newObject; null is allowed and counts nothing.
         */
        public RefHolder(T newObject) {
            ref=newObject;
            // 非空时持有对象，引用计数加1
            if(ref!=null)
            {
                ref.retain();
            }
        }

        public void release()
    {
        // We _must_ decrement the refCount only once!
        // This method will only be called once, as long as this clone is itself
        // only used by a single thread. To avoid concurrency problems,
        // we must always clone() it for each additional thread we give it to,
        // and always call release() from finalize().
        if(ref != null) {
            ref.release();
            // Clearing ref makes further calls no-ops, so one holder releases at most once.
            ref=null;
        }
    }

        @Override
        public RefHolder<T> clone() {
            // 复制对象本身
            RefHolder<T> newObj;
            try {
                newObj=(RefHolder<T>)super.clone();
            } catch (CloneNotSupportedException e) {
                // should not happen
                throw new ICUCloneNotSupportedException(e);
            }

            // 增加对象持有期
            if(ref!=null)
            {
                // The copy shares ref, so it takes its own count and must be released separately.
                ref.retain();
            }
            return newObj;
        }

        /**
         * 如果当前对象的引用计数大于1，clone
         */
        public T getWritable() {
            // Copy-on-write; ref must not be null. Example: a shared count of 3 drops to 2, and
            // the new copy holds 1.
            if(ref.getRefCount()<=1)
                return ref; // We are the only owner.
            // 否则，释放真实对象的持有，并克隆一份
            RefCounted writable = ref.clone();
            ref.release();
            ref=(T)writable;
            ref.retain();
            return (T)writable;
        }

        public T get() {
            return ref;
        }

        @Override
        public void finalize() throws Throwable {
            super.finalize();

            release();
        }

    }
}
