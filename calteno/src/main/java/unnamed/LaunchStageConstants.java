/*
 * Five launch-stage ids, each assigned from CardType.nextId as the class initializes, in
 * declaration order from STAGE_INIT to STAGE_CLOSE. Calling init forces that initialization; its
 * body does nothing else unless the patch runtime takes the call.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 监测的启动阶段
 */
public class LaunchStageConstants extends CardType {
    private static transient IpChange $ipChange;

    /**
     * 初始化阶段
     */
    public static final int STAGE_INIT = CardType.nextId();

    /**
     * 加载阶段
     */
    public static final int STAGE_LOAD = CardType.nextId();

    /**
     * 渲染阶段
     */
    public static final int STAGE_RENDER = CardType.nextId();
    /**
     * 展示阶段
     */
    public static final int STAGE_SHOW = CardType.nextId();
    /**
     * 关闭阶段
     */
    public static final int STAGE_CLOSE = CardType.nextId();

    public static void init() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "26652")) {
            change.ipc$dispatch("26652", new Object[0]);
        }
    }
}
