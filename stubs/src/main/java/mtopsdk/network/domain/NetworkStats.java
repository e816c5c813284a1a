// Stand-in for the MTOP gateway SDK's per-call network statistics (the app's HTTP adapter hands none on).
package mtopsdk.network.domain;

public class NetworkStats {
}
