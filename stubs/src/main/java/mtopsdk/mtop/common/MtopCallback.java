// Stand-in for the MTOP gateway SDK's callbacks: the listener told when an API call finishes.
package mtopsdk.mtop.common;

public interface MtopCallback {
    interface MtopFinishListener {
        void onFinished(MtopFinishEvent finishEvent, Object context);
    }
}
