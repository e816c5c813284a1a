/*
 * Keeps recycled objects in a singly linked stack threaded through each object's own next link, so
 * pooling needs no extra nodes. obtain pops the head or creates a fresh instance. recycle pushes
 * while poolSize is below maxSize. A non-null next link marks an object as recycled.
 */
package com.calteno.open.foundation.utils.collection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * <p>链表池, 用于复用各种对象. 非线程安全.
 *
 * @param <T> 可复用的对象类型
 */
public class LinkedPool<T extends LinkedPool.ILinkedPoolable> {

  /**
   * Sentinel stored as the next link of the last pooled object or of a dropped object, so a
   * recycled object's link is never null.
   */
  public static final Object END = new Object();
  public final int maxSize;
  @NonNull
  public final InstanceCreator<T> creator;
  public @Nullable
  T head;
  public int poolSize;

  /**
   * 构造方法
   *
   * @param creator 实例创建器, 当池中没有可用对象时, 需要新建对象, 则会调用此方法
   * @param maxSize 池大小
   */
  public LinkedPool(@NonNull InstanceCreator<T> creator, int maxSize) {
    this.creator = creator;
    this.maxSize = maxSize;
  }

  /**
   * 检查是否被回收
   *
   * @param poolable 引用
   */
  public void checkNotRecycled(@NonNull T poolable) {
    if (poolable.getNext() != null) {
      throw new RuntimeException(poolable + " is recycled");
    }
  }

  /**
   * 获取可复用对象
   *
   * @return 可复用对象
   */
  public @NonNull
  T obtain() {
    T poollable = head;
    if (poollable == null) {
      return creator.createInstance();
    } else {
      Object nextPoollableRaw = poollable.getNext();
      poollable.setNext(null);
      // Reaching END means the popped object was the last one, so the pool is left empty.
      head = (nextPoollableRaw == END) ? null : (T) nextPoollableRaw;
      poolSize -= 1;
      return poollable;
    }
  }

  /**
   * 收回对象
   *
   * @param poolable 对象
   */
  public void recycle(@NonNull T poolable) {
    checkNotRecycled(poolable);
    Object head = null;
    if (poolSize < maxSize) {
      poolSize += 1;
      head = this.head;
      this.head = poolable;
    }
    // Even when the pool is full, for example poolSize 4 with maxSize 4, the object gets END. It
    // is not kept, but a second recycle of it still throws.
    poolable.setNext(head == null ? LinkedPool.END : head);
  }

  public interface ILinkedPoolable {

    Object getNext();

    void setNext(@Nullable Object nextPoollableRaw);
  }

  public interface InstanceCreator<T> {

    @NonNull
    T createInstance();
  }
}
