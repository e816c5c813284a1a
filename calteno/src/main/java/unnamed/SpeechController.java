/*
 * Abstract base that passes recorder, player and lifecycle calls to a NuiSession engine and tells
 * an optional listener first. prepare creates the engine through the subclass's createEngine, and
 * only when none exists or the current one reports released. Until prepare runs, the other calls
 * only notify the listener. Every forwarding method checks each nullable field before use, and
 * each concrete method first defers to the $ipChange hook when it accepts the method's key.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.speech.base.api.extend.IAudioPlayer;
import com.calteno.open.speech.base.api.extend.IAudioRecorder;
import com.calteno.open.speech.base.api.listener.OnSpeechInfoListener;
import com.calteno.open.speech.base.api.request.RequestParam;

public abstract class SpeechController {
   private static transient IpChange $ipChange;
   @Nullable
   public NuiSession engine;
   @Nullable
   public OnSpeechInfoListener listener;

   public SpeechController() {
   }

   public void setListener(OnSpeechInfoListener listener) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "4989")) {
         change.ipc$dispatch("4989", new Object[]{this, listener});
      } else {
         this.listener = listener;
      }
   }

   public void setAudioRecorder2(IAudioRecorder recorder) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "4981")) {
         change.ipc$dispatch("4981", new Object[]{this, recorder});
      } else {
         if (this.listener != null) {
            // The listener hears about the recorder even when no engine exists yet, so a recorder
            // set before prepare is announced but never applied.
            this.listener.onSetAudioRecorder();
         }

         if (this.engine != null) {
            this.engine.setAudioRecorder(recorder);
         }

      }
   }

   public void setAudioPlayer2(IAudioPlayer player) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "4955")) {
         change.ipc$dispatch("4955", new Object[]{this, player});
      } else {
         if (this.listener != null) {
            this.listener.onSetAudioPlayer();
         }

         if (this.engine != null) {
            this.engine.setAudioPlayer(player);
         }

      }
   }

   /**
    * prepare calls this with its param, and the returned engine receives all later forwarded
    * calls.
    */
   public abstract NuiSession createEngine(RequestParam param);

   public void prepare(RequestParam param) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "4907")) {
         change.ipc$dispatch("4907", new Object[]{this, param});
      } else {
         // A live engine is reused, so a second prepare with a different param has no effect until
         // the engine reports released.
         if (this.engine == null || this.engine.isReleased()) {
            this.engine = this.createEngine(param);
         }

      }
   }

   /**
    * In this base, starting only notifies the listener and sets the engine's maximum duration.
    */
   public void start2(int maxDuration) {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "5078")) {
         change.ipc$dispatch("5078", new Object[]{this, maxDuration});
      } else {
         if (this.listener != null) {
            this.listener.onStart();
         }

         if (this.engine != null) {
            this.engine.setMaxDuration(maxDuration);
         }

      }
   }

   public void stop2() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "5094")) {
         change.ipc$dispatch("5094", new Object[]{this});
      } else {
         if (this.listener != null) {
            this.listener.onStop();
         }

         if (this.engine != null) {
            this.engine.onStop();
         }

      }
   }

   public void pause2() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "4916")) {
         change.ipc$dispatch("4916", new Object[]{this});
      } else {
         if (this.listener != null) {
            this.listener.onPause();
         }

         if (this.engine != null) {
            this.engine.pause();
         }

      }
   }

   /**
    * The engine stays referenced after release4, and the next prepare builds a new one if this
    * engine then reports released.
    */
   public void release3() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "4948")) {
         change.ipc$dispatch("4948", new Object[]{this});
      } else {
         if (this.listener != null) {
            this.listener.onRelease();
         }

         if (this.engine != null) {
            this.engine.release4();
         }

      }
   }
}
