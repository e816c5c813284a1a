/*
 * Joins RxSubscriberBase with an Observer of T, declaring no members.
 */
package unnamed;

import rx.Observer;

public final class RxSubscriber<T> extends RxSubscriberBase implements Observer<T> {}
