/*
 * Fans events out to an ordered list of BaseContextObserver handlers, built up through the nested
 * fluent Builder, which also gives the base class a context and a fallback IObserver. handleEvent
 * and processCommand offer each call to the handlers in turn and stop at the first one that
 * returns true, and handleEvent passes unclaimed events to the inherited observer. Every method
 * first asks AndroidInstantRuntime.support whether $ipChange takes its id; if it does, the method
 * hands its arguments to ipc$dispatch and returns that result instead.
 */
package unnamed;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.ArrayList;
import java.util.List;

public class CompositeEventHandler extends BaseContextObserver {
    private static transient IpChange $ipChange;
    /**
     * This is the same list object as the builder's, not a copy, so handlers added to that builder
     * after build() are also consulted here.
     */
    public final List<BaseContextObserver> handlers;

    public static class Builder {
        private static transient IpChange $ipChange;
        public Context context;
        /**
         * The order of addHandler calls sets the order in which handlers are asked. 8 is only the
         * starting capacity, and duplicates or null entries are not filtered out.
         */
        public final List<BaseContextObserver> handlers = new ArrayList<>(8);
        public IObserver observer;

        public CompositeEventHandler build() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "8437")) {
                return (CompositeEventHandler) ipChange.ipc$dispatch("8437", new Object[]{this});
            }
            return new CompositeEventHandler(this);
        }

        public Builder setContext(Context context) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "8440")) {
                return (Builder) ipChange.ipc$dispatch("8440", new Object[]{this, context});
            }
            this.context = context;
            return this;
        }

        public Builder addHandler(BaseContextObserver contextObserver) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "8611")) {
                return (Builder) ipChange.ipc$dispatch("8611", new Object[]{this, contextObserver});
            }
            this.handlers.add(contextObserver);
            return this;
        }

        public Builder setObserver(IObserver observer) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "8748")) {
                return (Builder) ipChange.ipc$dispatch("8748", new Object[]{this, observer});
            }
            this.observer = observer;
            return this;
        }
    }

    public static Builder newBuilder() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8970")) {
            return (Builder) ipChange.ipc$dispatch("8970", new Object[0]);
        }
        return new Builder();
    }

    public CompositeEventHandler(Builder builder) {
        super(builder.context, builder.observer);
        this.handlers = builder.handlers;
    }

    @Override
    public boolean handleEvent(int action, RecyclableBundle playerEvent, RecyclableBundle info) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8821")) {
            return ((Boolean) ipChange.ipc$dispatch("8821", new Object[]{this, Integer.valueOf(action), playerEvent, info})).booleanValue();
        }
        // The first handler to return true ends the search, so later handlers and the observer
        // never see that event; with no handlers, every event goes straight to the observer.
        for (BaseContextObserver handler : this.handlers) {
            if (handler.handleEvent(action, playerEvent, info)) {
                return true;
            }
        }
        return this.observer.handleEvent(action, playerEvent, info);
    }

    @Override
    public void onBizConfigChanged(StateHolder2 oldConfig, StateHolder2 newConfig) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9024")) {
            ipChange.ipc$dispatch("9024", new Object[]{this, oldConfig, newConfig});
            return;
        }
        // Unlike the other two methods, every handler is told here, whatever earlier ones do.
        for (BaseContextObserver handler : this.handlers) {
            handler.onBizConfigChanged(oldConfig, newConfig);
        }
    }

    @Override
    public boolean processCommand(int what, RecyclableBundle event, RecyclableBundle info) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "9097")) {
            return ((Boolean) ipChange.ipc$dispatch("9097", new Object[]{this, Integer.valueOf(what), event, info})).booleanValue();
        }
        // This is the same first-true-wins walk as handleEvent, but there is no observer fallback,
        // so an empty list or no taker yields false.
        for (BaseContextObserver handler : this.handlers) {
            if (handler.processCommand(what, event, info)) {
                return true;
            }
        }
        return false;
    }
}
