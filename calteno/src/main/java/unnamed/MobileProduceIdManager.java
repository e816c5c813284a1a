package unnamed;

import com.calteno.open.service.module.services.produce.romotelog.MobileProduceType;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the remote-log id of each mobile produce link (MobileProduceType): made when first asked for, the same for
 * every report of that link until the link is reset, when its page finishes.
 */
public class MobileProduceIdManager {
    private static final MobileProduceIdManager INSTANCE = new MobileProduceIdManager();

    public final Map<MobileProduceType, String> ids = new ConcurrentHashMap<>();

    public static MobileProduceIdManager getInstance() {
        return INSTANCE;
    }

    public String getId(MobileProduceType type) {
        return ids.computeIfAbsent(type, t -> UUID.randomUUID().toString());
    }

    public void reset(MobileProduceType type) {
        ids.remove(type);
    }
}
