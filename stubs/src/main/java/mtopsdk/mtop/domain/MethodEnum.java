// Stand-in for the MTOP gateway SDK's HTTP method enum.
package mtopsdk.mtop.domain;

public enum MethodEnum { GET, POST, HEAD, PATCH }
