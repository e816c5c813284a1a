/*
 * Draws one child of this ConstraintLayout with the area covered by another child cut out of it,
 * so the covered part of that child is not painted. The source and target ids are set only from
 * the clip_source and clip_target XML attributes read in init. On each draw of the target,
 * drawChild finds the source's bounds, intersects them with the target's bounds and draws the
 * target under a DIFFERENCE clip. The three Rect fields are scratch space reused on every draw,
 * and setClipEnable turns the whole behaviour off.
 */
package com.calteno.open.common.adapter.view.framework.widget

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import com.calteno.open.common.adapter.R

class ClipChildConstraintLayout : ConstraintLayout {

    /**
     * Every method in this class starts by checking this dispatcher. If
     * AndroidInstantRuntime.support accepts it for that method's key, the arguments go to the
     * dispatcher and the method's own body is skipped.
     */
    companion object {
        @Transient
        private var ipChange: IpChange? = null
    }

    /**
     * 被裁剪的子视图ID
     */
    private var mClipTargetViewId = 0
    /**
     * 裁剪源视图ID
     */
    private var mClipSourceViewId = 0

    /**
     * These rects are overwritten inside drawChild, so drawing allocates no Rect objects. They
     * carry no meaning from one draw to the next.
     */
    private val mSourceRect = Rect()
    private val mTargetRect = Rect()
    private val mIntersect = Rect()

    /**
     * 是否启用裁剪
     */
    private var mClipEnable = true

    /**
     * This constructor passes no attribute set, so both ids stay 0 and drawChild never clips a
     * view built this way.
     */
    constructor(context: Context) : super(context) {
        init(null, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs, defStyleAttr, 0)
    }

    /**
     * The four-argument View constructor only exists from API 21, which is why this constructor
     * carries the target API annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) {
        init(attrs, defStyleAttr, defStyleRes)
    }

    /**
     * 初始化方式
     */
    private fun init(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val dispatcher = ipChange
        if (AndroidInstantRuntime.support(dispatcher, "26409")) {
            dispatcher!!.`ipc$dispatch`("26409", arrayOf<Any?>(this, attrs, defStyleAttr, defStyleRes))
            return
        }
        // With no attribute set there is nothing to read, so both ids keep 0, which drawChild
        // treats as no clipping.
        if (attrs == null) {
            return
        }
        // Load attributes
        val a = context.obtainStyledAttributes(attrs, R.styleable.ClipChildConstraintLayout,
                defStyleAttr, defStyleRes)
        val indexCount = a.indexCount
        // Only the attributes actually present are visited, so an id whose attribute is absent
        // keeps its current value instead of being reset to 0.
        for (i in 0 until indexCount) {
            val attr = a.getIndex(i)
            when {
                attr == R.styleable.ClipChildConstraintLayout_clip_source -> setClipSourceViewId(a.getResourceId(attr, 0))
                attr == R.styleable.ClipChildConstraintLayout_clip_target -> setClipTargetViewId(a.getResourceId(attr, 0))
            }
        }
        // The TypedArray must be recycled after the ids are copied out, and it is not used again
        // after this line.
        a.recycle()
    }

    private fun setClipSourceViewId(clipSourceViewId: Int) {
        val dispatcher = ipChange
        if (AndroidInstantRuntime.support(dispatcher, "26495")) {
            dispatcher!!.`ipc$dispatch`("26495", arrayOf<Any>(this, clipSourceViewId))
            return
        }
        mClipSourceViewId = clipSourceViewId
    }

    private fun setClipTargetViewId(clipTargetViewId: Int) {
        val dispatcher = ipChange
        if (AndroidInstantRuntime.support(dispatcher, "26538")) {
            dispatcher!!.`ipc$dispatch`("26538", arrayOf<Any>(this, clipTargetViewId))
            return
        }
        mClipTargetViewId = clipTargetViewId
    }

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        val dispatcher = ipChange
        if (AndroidInstantRuntime.support(dispatcher, "26343")) {
            return dispatcher!!.`ipc$dispatch`("26343", arrayOf<Any>(this, canvas, child, drawingTime)) as Boolean
        }
        if (!mClipEnable) return super.drawChild(canvas, child, drawingTime)
        // Clipping applies only to the child whose id equals the target id, only when both ids are
        // positive, and only while that child is shown. Every other child is drawn normally by the
        // call at the end.
        if (child.id == mClipTargetViewId && mClipTargetViewId > 0 && mClipSourceViewId > 0 && child.isShown) {
            // These are the target's bounds in its own coordinates; for example, a 200×100 child
            // gives (0,0,200,100).
            mTargetRect.set(0, 0, child.width, child.height)

            // 获取Source在父窗口的坐标
            mSourceRect.setEmpty()
            // If no view in this layout's subtree has the source id, mSourceRect stays empty, the
            // intersection below fails and no clip is applied.
            val target = findViewById<View>(mClipSourceViewId)
            if (target != null) {
                mSourceRect.set(target.left, target.top, target.right, target.bottom)
            }
            // 偏移转为针对Child的坐标
            mSourceRect.offset(-child.left, -child.top)
            // setIntersect returns false when the rects do not overlap or one of them is empty,
            // and the child is then drawn without a clip. In the example, the overlap is
            // (50,30,150,70).
            if (mIntersect.setIntersect(mSourceRect, mTargetRect)) {
                // The save/restore pair keeps the clip limited to this one child, so siblings
                // drawn later are not affected.
                canvas.save()
                // The canvas given to drawChild uses this layout's coordinates, so the overlap is
                // shifted back, here to (150,80,250,120), before clipping.
                mIntersect.offset(child.left, child.top)
                // DIFFERENCE removes the overlap from the drawable area, so pixels of the target
                // that lie under the source are not painted.
                canvas.clipRect(mIntersect, Region.Op.DIFFERENCE)
                val ret = super.drawChild(canvas, child, drawingTime)
                canvas.restore()
                return ret
            }
        }
        return super.drawChild(canvas, child, drawingTime)
    }

    /**
     * 设置裁剪是否可用
     *
     * @param clipEnable true:可用
     */
    fun setClipEnable(clipEnable: Boolean) {
        val dispatcher = ipChange
        if (AndroidInstantRuntime.support(dispatcher, "26463")) {
            dispatcher!!.`ipc$dispatch`("26463", arrayOf<Any>(this, clipEnable))
            return
        }
        // This only stores the flag and requests no redraw, so the change takes effect on the next
        // draw pass.
        mClipEnable = clipEnable
    }
}
