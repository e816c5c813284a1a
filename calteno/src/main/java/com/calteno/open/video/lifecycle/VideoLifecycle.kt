/*
 * Tracks a paused or resumed state and pushes it to registered observers. A newly added observer
 * is told the current state at once, and each real change of state goes to every observer in the
 * order they were added.
 */
package com.calteno.open.video.lifecycle

class VideoLifecycle {
    interface LifecycleObserver {
        fun onResume()
        fun onPause()
    }

    enum class State {
        PAUSED,
        RESUMED,
    }

    val observers = mutableListOf<LifecycleObserver>()
    private var state: State = State.PAUSED

    fun addObserver(observer: LifecycleObserver) {
        if (!observers.contains(observer)) {
            observers.add(observer)
            when (state) {
                State.PAUSED -> observer.onPause()
                State.RESUMED -> observer.onResume()
            }
        }
    }

    fun getState(): State {
        return state
    }

    fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
    }

    fun setState(state: State) {
        // Setting the same state again notifies nobody, so observers never see a repeated
        // callback.
        if (this.state != state) {
            this.state = state
            observers.forEach {
                when (state) {
                    State.PAUSED -> it.onPause()
                    State.RESUMED -> it.onResume()
                }
            }
        }
    }
}
