/*
 * Interface that creates IRemoteSo instances and returns the ISecguard.
 */
package com.yunos.tvhelper.support.api;

public interface ISupportApi {

    public RemoteSoPublic.IRemoteSo createRemoteSo();

    public SecguardPublic.ISecguard secguard();
}
