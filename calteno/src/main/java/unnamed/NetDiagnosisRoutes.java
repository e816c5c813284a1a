/*
 * Keeps the set of diagnosis page routes as a one-element immutable list.
 * Collections.singletonList throws on add or remove, so the list cannot be extended at runtime.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class NetDiagnosisRoutes {

    public static final List<String> diagnosisPaths = Collections.singletonList(
            "/page/flutter_net_diagnosis"
    );

}
