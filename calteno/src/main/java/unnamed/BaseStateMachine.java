package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calteno.open.framework.statemachine.IState;

import java.util.ArrayList;
import java.util.List;

/**
 * The upgrade flows' state machine: the states added with addState, one of them current; each
 * message sent is handed, on the looper's thread, to the current state's processMessage. A
 * transitionTo asked while a message is processed takes effect after it: the old state's exit,
 * the new state's enter, then the messages deferred in the old state are handled again first.
 */
public class BaseStateMachine {

    public final String name;
    public final Handler handler;
    public final List<IState> states = new ArrayList<>();
    public final List<Message> deferredMessages = new ArrayList<>();
    public IState initialState;
    public IState currentState;
    public IState destState;

    public BaseStateMachine(String name, Looper looper) {
        this.name = name;
        this.handler = new Handler(looper, this::handle);
    }

    public final void addState(IState state) {
        states.add(state);
    }

    public final void setInitialState(IState state) {
        initialState = state;
    }

    /**
     * Makes the initial state current at once; its enter runs on the looper's thread, before any
     * message sent after it.
     */
    public void start() {
        currentState = initialState;
        handler.post(() -> {
            if (currentState != null) {
                currentState.enter();
            }
        });
    }

    public final IState getCurrentState() {
        return currentState;
    }

    public final void transitionTo(IState state) {
        destState = state;
    }

    public final void sendMessage(int what) {
        handler.sendMessage(handler.obtainMessage(what));
    }

    public final void sendMessage(int what, Object obj) {
        handler.sendMessage(handler.obtainMessage(what, obj));
    }

    /** Keeps a copy of the message, to be handled again once the machine has changed state. */
    public final void deferMessage(Message msg) {
        Message copy = handler.obtainMessage();
        copy.copyFrom(msg);
        deferredMessages.add(copy);
    }

    private boolean handle(Message msg) {
        if (currentState != null && !currentState.processMessage(msg)) {
            Logger4.d(name, "unhandled message " + msg.what + " in " + currentState.getName());
        }
        // A state's enter may ask for another transition, which is followed in turn.
        while (destState != null && destState != currentState) {
            IState next = destState;
            destState = null;
            if (currentState != null) {
                currentState.exit();
            }
            currentState = next;
            next.enter();
            for (int i = deferredMessages.size() - 1; i >= 0; i--) {
                handler.sendMessageAtFrontOfQueue(deferredMessages.get(i));
            }
            deferredMessages.clear();
        }
        destState = null;
        return true;
    }
}
