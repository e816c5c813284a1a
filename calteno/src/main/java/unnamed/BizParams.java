/*
 * Process-wide singleton holding business parameters; when handed a log protocol object, it copies
 * each stored name and value pair into it under the "biz_param" tag.
 */
package unnamed;

import com.efs.sdk.base.protocol.ILogProtocol;

import java.util.HashMap;
import java.util.Map;

public final class BizParams implements com.efs.sdk.base.b.a.b_2<String> {
    public Map<String, String> params;

    public static final class SingletonHolder {
        public static final BizParams instance = new BizParams();

        public static BizParams getInstance() {
            return instance;
        }
    }

    /**
     * Starts empty with room for 30 entries; callers fill params directly.
     */
    private BizParams() {
        this.params = new HashMap<>(30);
    }

    @Override
    public final void a(ILogProtocol log) {
        for (String name : this.params.keySet()) {
            if (this.params.containsKey(name)) {
                log.insertInfo("biz_param", name, this.params.get(name));
            }
        }
    }
}
