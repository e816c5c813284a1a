// Stand-in for the MTOP gateway SDK's request builder. Only its type is named: the app's adapter methods that use it
// run inside the protection runtime (com.security.inner.apk0000.x), which is not rebuilt.
package mtopsdk.mtop.intf;

public class MtopBuilder {
}
