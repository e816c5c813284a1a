/*
 * Gives PopLayer's face-adapter contract a default implementation, so a subclass only has to
 * supply navigation. Every check-request hook, for both user and crowd checks, just logs its call
 * through logger and returns false. The prepare hooks only log, so nothing is started or cancelled
 * here. The two-argument navToUrl is final and forwards to the abstract three-argument form with a
 * null bundle, so all navigation reaches one subclass method.
 */
package com.alibaba.android.r.poplayer.adapter

import android.content.Context
import android.os.Bundle

import com.alibaba.poplayer.PopLayer
import com.alibaba.poplayer.layermanager.PopRequest
import com.alibaba.poplayer.norm.ICrowdCheckRequestListener
import com.alibaba.poplayer.norm.IFaceAdapter
import com.alibaba.poplayer.norm.IUserCheckRequestListener

import unnamed.AppContextHolder2
import unnamed.Logger4

abstract class AbstractFaceAdapter : IFaceAdapter {

    override fun doneConstraintMockRequest(): Boolean {
        logger("doneConstraintMockRequest")
        return false
    }
    
    override fun preparePopCheckRequest(popRequest: PopRequest) {
        logger("preparePopCheckRequest $popRequest")
    }
    
    override fun startPopCheckRequest(request: PopRequest, requestListener: IUserCheckRequestListener): Boolean {
        logger("startPopCheckRequest $request")
        return false
    }
    
    override fun cancelPopCheckRequest(request: PopRequest): Boolean {
        logger("cancelPopCheckRequest $request")
        return false
    }

    /**
     * Final so a subclass cannot bypass the bundle-taking overload; a call here always arrives
     * there with bundle null.
     */
    final override fun navToUrl(context: Context, url: String?) {
        navToUrl(context, url, null)
    }

    abstract fun navToUrl(context: Context, url: String?, bundle: Bundle?)
    
    override fun registerNavPreprocessor(context: Context, popLayer: PopLayer<*>?) {
    
    }

    /**
     * Writes under TAG only when AppContextHolder2.isDebuggable() is true; otherwise the message
     * is dropped.
     */
    fun logger(message: String) {
        if (AppContextHolder2.isDebuggable()) {
            Logger4.log(TAG, message)
        }
    }

    override fun prepareCrowdPopCheckRequest(popRequest: PopRequest) {
        logger("prepareCrowdPopCheckRequest $popRequest")
    }
    
    override fun startCrowdPopCheckRequest(popRequest: PopRequest, listener: ICrowdCheckRequestListener): Boolean {
        logger("startCrowdPopCheckRequest $popRequest")
        return false
    }
    
    override fun cancelCrowdPopCheckRequest(popRequest: PopRequest): Boolean {
        logger("cancelCrowdPopCheckRequest $popRequest")
        return false
    }
    
    companion object {
        const val TAG = "PopLayerFaceAdapter"
    }
}
