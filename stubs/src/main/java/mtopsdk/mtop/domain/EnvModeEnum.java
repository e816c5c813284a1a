// Stand-in for the MTOP gateway SDK's environment enum.
package mtopsdk.mtop.domain;

public enum EnvModeEnum { ONLINE, PREPARE, TEST }
