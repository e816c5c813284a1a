/*
 * Holds the Builder itself and reads every property from it on each access, so Builder changes
 * made after build() still show through. Callers start with newBuilder(application), chain the add
 * and set calls, then call build(). Nothing is validated, so any adapter or factory that was never
 * set stays null.
 */
package com.alibaba.android.r.poplayer.port

import android.app.Application

class PopLayerConfig private constructor(private val mBuilder: Builder) {

    val application : Application
        get() = mBuilder.application

    /**
     * The builder's own map, not a copy: ConfigAdapterImpl adds its agua entity to it.
     */
    val configObserver: MutableMap<String, IConfigEntity>
        get() = mBuilder.mConfigObservers

    /**
     * Typed as a read-only Map, but it is the builder's own LinkedHashMap, so later
     * addViewFactoryEntity calls still appear here.
     */
    val viewFactory: Map<String, IViewFactoryEntity>
        get() = mBuilder.mViewFactory

    /**
     * Null when setFaceAdapter was never called; webViewFactory and triggerAdapter below behave
     * the same way.
     */
    val faceAdapter: IFaceAdapter?
        get() = mBuilder.mFaceAdapter

    val webViewFactory: IWebViewFactory?
        get() = mBuilder.mWebViewFactory

    val triggerAdapter: ITriggerAdapter?
        get() = mBuilder.mTriggerAdapter

    companion object {

        @JvmStatic
        fun newBuilder(application: Application): Builder {
            return Builder(application)
        }
    }

    class Builder(var application: Application) {

        internal var mFaceAdapter: IFaceAdapter? = null

        internal var mTriggerAdapter: ITriggerAdapter? = null

        internal var mWebViewFactory: IWebViewFactory? = null

        /**
         * Keyed by biz: a second addConfigAdapter with the same biz replaces the adapter but keeps
         * the key's original place in iteration order.
         */
        internal var mConfigObservers: MutableMap<String, IConfigEntity> = LinkedHashMap()

        internal var mViewFactory: MutableMap<String, IViewFactoryEntity> = LinkedHashMap()

        fun addConfigAdapter(biz: String, configAdapter: IConfigEntity): Builder {
            mConfigObservers[biz] = configAdapter
            return this
        }

        fun addViewFactoryEntity(viewType: String, entity: IViewFactoryEntity): Builder {
            mViewFactory[viewType] = entity
            return this
        }

        fun setFaceAdapter(resource: IFaceAdapter): Builder {
            mFaceAdapter = resource
            return this
        }

        fun setTriggerAdapter(configAdapter: ITriggerAdapter): Builder {
            mTriggerAdapter = configAdapter
            return this
        }

        fun setWebViewFactory(webViewFactory: IWebViewFactory): Builder {
            mWebViewFactory = webViewFactory
            return this
        }

        /**
         * Wraps this builder without copying it, so every config built from one builder shares all
         * its state.
         */
        fun build(): PopLayerConfig {
            return PopLayerConfig(this)
        }
    }
}
