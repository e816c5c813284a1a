// Stand-in for the MTOP gateway SDK's global config: the log adapter the app installs.
package mtopsdk.mtop.global;

import mtopsdk.common.log.LogAdapter;

public class MtopConfig {
    public static LogAdapter logAdapterImpl;
}
