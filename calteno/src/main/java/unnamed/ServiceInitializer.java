package unnamed;

import android.content.Context;

import com.calteno.open.base.service.BaseService;

/**
 * The init step ARouter runs once for each of the launcher's common services: like their siblings' own init
 * (`NetworkService`, `EncryptService`), they need no set-up.
 */
public final class ServiceInitializer {
    private ServiceInitializer() {
    }

    public static void initialize(BaseService service, Context context) {
    }
}
