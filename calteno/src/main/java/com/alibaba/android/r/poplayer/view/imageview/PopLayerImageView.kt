/*
 * Shows the first configured image as a pop layer. init inflates the layout, closes on a missing
 * payload, and starts a Glide load, passing a size override when the config gives dimensions. On
 * success, the listener records the lifecycle and load time, then calls display. display sizes the
 * ImageView, wires click-to-jump, decorates the container and shows it. A failed load or an
 * unusable size closes the view with INVALID_DATA. destroyView clears the Glide request bound to
 * the image view.
 */
package com.alibaba.android.r.poplayer.view.imageview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.SystemClock
import android.util.Size
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.annotation.RequiresApi
import com.alibaba.android.r.R
import com.alibaba.android.r.poplayer.track.LifecycleStat
import com.alibaba.android.r.poplayer.view.BasePoplayerView
import com.alibaba.android.r.poplayer.view.CloseReason
import com.alibaba.android.r.poplayer.view.getContentViewSize
import com.alibaba.android.r.poplayer.view.decorateView
import com.alibaba.poplayer.trigger.HuDongPopRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.calteno.open.foundation.utils.lang.AssertUtil
import kotlin.math.absoluteValue
import unnamed.PopLayerConfig2
import unnamed.ResourceUtils

/**
 * 只是设计一张图片的显示，专门针对一张图片封装一个View。
 * 思考：
 * （1）这样的结果无法显示一张单独的图片，只能显示一个视图，视图内部包含一张图片。
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
internal open class PopLayerImageView(context: Context?) : BasePoplayerView(context) {
    /**
     * 获取能够显示的最大的尺寸。
     * 尽量保持图片的比例不变。简单来说，就是适配ImageView的尺寸。
     * @param resource 资源文件。
     */
    private fun getImageViewSize(image: PopLayerConfig2.ImageItem2, resource: Drawable?): Size? {
        // 优先使用配置的尺寸。
        val imageWidth: Int
        val imageHeight: Int
        // Configured dp sizes win only when both are present and positive. Otherwise the
        // drawable's intrinsic size is used. With no drawable, both stay 0 and the method returns
        // null.
        if (image.height != null && image.width != null && image.height!! > 0 && image.width!! > 0) {
            imageWidth = ResourceUtils.dpToPxInt(image.width!!.toFloat())
            imageHeight = ResourceUtils.dpToPxInt(image.height!!.toFloat())
        } else if (resource != null) {
            // Drawables without an intrinsic size report -1, which the positive check below
            // rejects.
            imageWidth = resource.intrinsicWidth
            imageHeight = resource.intrinsicHeight
        } else {
            imageWidth = 0
            imageHeight = 0
        }
        // Requiring both values to be positive satisfies getContentViewSize's minimum of 1.
        return if (imageWidth > 0 && imageHeight > 0) {
            getContentViewSize(imageWidth, imageHeight, this)
        } else {
            AssertUtil.d("image ratio is zero")
            null
        }
    }

    private fun setLoadTimeMillion(million: Long) {
        // 设置图片加载时间。
        (popRequest as HuDongPopRequest?)?.onePopModule?.let {
            // Stores the absolute elapsed milliseconds as decimal text. Nothing is stored when the
            // request or its onePopModule is null.
            it.loadTime = million.absoluteValue.toString()
        }
    }

    override fun destroyView() {
        super.destroyView()
        // After the base teardown, the Glide request on the image view is cleared, so a late load
        // no longer reaches this view.
        with(findViewById<ImageView>(R.id.poplayer_image_view)) {
            if (this != null) {
                Glide.with(this@PopLayerImageView.context).clear(this)// 取消 Glide 请求。
            }
        }
    }

    /**
     * Called from the Glide success callback. Because resource is non-null here, the intrinsic
     * size serves when the config has no dimensions.
     */
    open fun display(config: PopLayerConfig2, image: PopLayerConfig2.ImageItem2, resource: Drawable) {
        val imageViewSize = getImageViewSize(image, resource)
        // 1. 获取显示的尺寸
        if (imageViewSize == null) {
            close(CloseReason.INVALID_DATA.reason)
            return
        }
        // 2. 更新UI配置
        with(findViewById<ImageView>(R.id.poplayer_image_view)) {
            if (this != null) {
                val layoutParams = layoutParams
                with(layoutParams) {
                    height = imageViewSize.height
                    width = imageViewSize.width
                }
                // The layout params are changed in place and must be set again so the view lays
                // itself out at the new size.
                setLayoutParams(layoutParams)// 必须再次制动更新
                // 当前界面能够点击 -- 强行一致？ TODO: 必须是一张吗？
                setOnClickListener {
                    // The view closes with CLICK_JUMP first. It navigates only when a jumpModel is
                    // configured.
                    close(CloseReason.CLICK_JUMP.reason)
                    config.jumpModel?.let { navToUrl(it.url) }
                }
            }
        }
        // The container is decorated only after sizing succeeds. The size check above returns
        // early before this point, so an invalid size is never decorated or shown.
        decorateView(this, config)
        // 3. 内容展示
        display()
    }

    /**
     * 展示图片的时候，配置的时候要指定图片的大小。算是特例。
     */
    override fun init(context: Context, popRequest: HuDongPopRequest?) {
        super.init(context, popRequest)
        // The layout is attached to this view before poplayer_image_view is looked up below.
        LayoutInflater.from(context).inflate(R.layout.poplayer_single_image, this, true)
        // Payload 不为空并且有图片。否则直接关闭
        val payload  = payload
        // A missing payload or an empty image list closes the view before any load starts. Only
        // the first image is ever shown.
        if(payload == null || payload.images.isNullOrEmpty()) {
            close(CloseReason.INVALID_DATA.reason)
            return
        }
        val imageItem = payload.images!![0]
        // TODO: 注意是否能获取到随机指、连接点击事件
        // 打开图片
        // TODO:图片的实际size和设置的size不是一个size，这里需要做一下优化。
        val start = SystemClock.uptimeMillis()
        with(findViewById<ImageView>(R.id.poplayer_image_view)) {
            if (this != null) {
                // PAGE_START is recorded before loading, and PAGE_FINISHED is recorded only in the
                // success callback.
                statLifecycle(LifecycleStat.LifecycleStatus.PAGE_START)// 开始加载数据
                val glideRequest = Glide
                    .with(context)
                    .load(imageItem.url)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)// 只利用非缩略图的缓存。让采样操作几乎无法进行。
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                            // Returning false lets Glide carry on with its normal failure handling
                            // for the target.
                            close(CloseReason.INVALID_DATA.reason)
                            return false
                        }

                        @SuppressLint("NewApi")
                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            statLifecycle(LifecycleStat.LifecycleStatus.PAGE_FINISHED)
                            // The elapsed time is measured from the uptime captured just before
                            // the request was built.
                            setLoadTimeMillion(SystemClock.uptimeMillis() - start)
                            display(payload, imageItem, resource)
                            // Returning false lets Glide place the drawable into the ImageView as
                            // usual.
                            return false
                        }
                    })
                // 图片的实际需要显示的尺寸。
                val imageViewSize = getImageViewSize(imageItem, null)
                if (imageViewSize != null) {
                    // The image is decoded at the computed box size rather than its full source
                    // size.
                    glideRequest.override(imageViewSize.width, imageViewSize.height) // 尽量采样，减少图片占用的资源。
                }
                glideRequest.into(this)
            }
        }
    }
}
