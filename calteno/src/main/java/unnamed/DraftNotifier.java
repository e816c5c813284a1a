/*
 * Holds one shared DraftNotifier that broadcasts draft events over three PublishSubjects: a bare
 * state-change signal and separate streams for disk drafts and memory drafts. Callers get the
 * instance through getInstance and subscribe to a subject via its getter. Producers push events
 * through notifyStateChanged or updateDraft, which picks the stream from a type string. Because
 * these are PublishSubjects, a subscriber sees only events emitted after it subscribes.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.service.module.services.draft.DraftBean;
import com.calteno.open.service.module.services.draft.IManuscriptUploadService;

import io.reactivex.rxjava3.subjects.PublishSubject;

public class DraftNotifier {
    private static transient IpChange $ipChange;
    public static final String TAG = "h94";
    /**
     * Carries no data of its own; each emission is TRUE and only signals that draft state changed.
     */
    public final PublishSubject<Boolean> draftStateSubject = PublishSubject.create();
    public final PublishSubject<DraftBean> diskDraftSubject = PublishSubject.create();
    public final PublishSubject<DraftBean> memoryDraftSubject = PublishSubject.create();

    /**
     * Holder idiom: INSTANCE is created on first access to this class, which JVM class
     * initialisation performs once.
     */
    public static class InstanceHolder {
        public static final DraftNotifier INSTANCE = new DraftNotifier();

        private InstanceHolder() {
        }

        public static DraftNotifier getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Returns the holder's instance unless $ipChange takes the call.
     */
    public static DraftNotifier getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8353")) {
            return (DraftNotifier) ipChange.ipc$dispatch("8353", new Object[0]);
        }
        return InstanceHolder.getInstance();
    }

    public PublishSubject<DraftBean> getDiskDraftSubject() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8213")) {
            return (PublishSubject) ipChange.ipc$dispatch("8213", new Object[]{this});
        }
        return this.diskDraftSubject;
    }

    public PublishSubject<Boolean> getDraftStateSubject() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8183")) {
            return (PublishSubject) ipChange.ipc$dispatch("8183", new Object[]{this});
        }
        return this.draftStateSubject;
    }

    public PublishSubject<DraftBean> getMemoryDraftSubject() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8289")) {
            return (PublishSubject) ipChange.ipc$dispatch("8289", new Object[]{this});
        }
        return this.memoryDraftSubject;
    }

    public void notifyStateChanged() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8024")) {
            ipChange.ipc$dispatch("8024", new Object[]{this});
            return;
        }
        this.draftStateSubject.onNext(Boolean.TRUE);
    }

    /**
     * Only "disk" and "memory" route anywhere; any other type, including null, is logged and
     * dropped.
     */
    public void updateDraft(@IManuscriptUploadService.Type String str, DraftBean draftBean) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8363")) {
            ipChange.ipc$dispatch("8363", new Object[]{this, str, draftBean});
            return;
        }
        Logger4.log(TAG, "opDraftUpdate...type = " + str + ",draft = " + draftBean);
        if ("disk".equals(str)) {
            this.diskDraftSubject.onNext(draftBean);
        } else if ("memory".equals(str)) {
            this.memoryDraftSubject.onNext(draftBean);
        }
    }

    /**
     * Private, so instances come only from within this class, namely the holder.
     */
    private DraftNotifier() {
    }
}
