package unnamed;

import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

import java.util.LinkedList;
import java.util.List;

/**
 * The projection's listeners, told in registration order of each step of a session.
 */
public class ProjListenerMgr {
    private final List<DlnaPublic.IDlnaProjListener> listeners = new LinkedList<>();

    public void register(DlnaPublic.IDlnaProjListener listener) {
        DebugAsserts.assertTrue(listener != null && !listeners.contains(listener));
        listeners.add(listener);
    }

    public void unregister(DlnaPublic.IDlnaProjListener listener) {
        listeners.remove(listener);
    }

    public void release() {
        listeners.clear();
    }

    public void notifyStart() {
        for (Object l : listeners.toArray()) {
            ((DlnaPublic.IDlnaProjListener) l).onProjReqStart();
        }
    }

    public void notifyError(int errCode) {
        for (Object l : listeners.toArray()) {
            ((DlnaPublic.IDlnaProjListener) l).onProjReqResult(errCode);
        }
    }

    public void notifySuccess(DlnaPublic.DlnaProjSuccReason reason, DlnaPublic.DlnaProjSuccMode mode) {
        for (Object l : listeners.toArray()) {
            ((DlnaPublic.IDlnaProjListener) l).onProjSucc(reason, mode);
        }
    }

    public void notifyExit(DlnaPublic.DlnaProjExitReason reason) {
        for (Object l : listeners.toArray()) {
            ((DlnaPublic.IDlnaProjListener) l).onProjExit(reason);
        }
    }

    public void notifyAttrChanged(DlnaPublic.DlnaPlayerAttr attr) {
        for (Object l : listeners.toArray()) {
            ((DlnaPublic.IDlnaProjListener) l).onUpdatePlayerAttr(attr);
        }
    }
}
