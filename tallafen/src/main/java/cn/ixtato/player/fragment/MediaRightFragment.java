/*
 * Abstract support-library Fragment that reports its lifecycle to the NBS instrumentation agent,
 * using the concrete class name as the key, and requires subclasses to react when a right-hand
 * panel is shown or hidden. Tracing starts in onCreate and the agent's session is marked started
 * in onStart and stopped in onPause, each before the matching superclass call.
 */
package cn.ixtato.player.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public abstract class MediaRightFragment extends Fragment {
  public NBSTraceUnit _nbs_trace;

  @Override
  public void onCreate(Bundle bundle) {
    // Tracing begins before super.onCreate, so the subclass's own creation work falls inside the
    // traced span.
    NBSTraceEngine.startTracingInFragment(getClass().getName());
    super.onCreate(bundle);
  }

  @Override
  public void onPause() {
    // Reports whether the fragment was still visible at the moment it paused.
    NBSFragmentSession.getInstance().fragmentSessionStopped(getClass().getName(), isVisible());
    super.onPause();
  }

  /**
   * Subclasses must supply both hooks; nothing here decides when they run.
   */
  public abstract void onRightHide();

  public abstract void onRightShow();

  @Override
  public void onStart() {
    NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName());
    super.onStart();
  }
}
