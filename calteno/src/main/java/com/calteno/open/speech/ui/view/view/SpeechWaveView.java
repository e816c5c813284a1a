/*
 * Animates a voice-level wave made of three sine curves that are sampled at fixed x points and
 * shifted in phase from one another. The bands between curves 0–1 and 1–2 are filled and tinted
 * with a vertical gradient. A Handler loop runs every 16 ms: it eases the enlarge rate from the
 * start value to the target, advances the horizontal shift, recomputes the cached y values and
 * invalidates, while onDraw only reads those cached points. setValue retargets the amplitude,
 * start resumes the loop, and stop cancels it and shows the idle wave. Sample points are built in
 * onSizeChanged, so drawing and the loop depend on it having run.
 */
package com.calteno.open.speech.ui.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorResources7;
import unnamed.ResourceUtils;

/**
 * 绘制三根正弦形波浪，三根正弦之间的y轴相差固定相位
 * 声音大，正弦波幅值越大
 * 相邻两根正弦之间的区域用闭合路径连接；提前计算好路径上的点
 */
public class SpeechWaveView extends View {
    public static final String TAG = "SpeechWaveView ";

    private Paint mSinPaint = new Paint();

    /**
     * Only the alpha of these two colors reaches the screen, because the gradient rect is drawn
     * over them with SRC_IN. The result is the gradient scaled by this alpha, so outlines (0x66)
     * show stronger than the fill (0x3D).
     */
    private final int mStrokeColor = 0x66000000;
    private final int mFillColor = 0x3D000000;

    private Path mArea1Path;
    private Path mArea2Path;

    private Paint mRectBgPaint;
    private PorterDuffXfermode mXfermode;

    /**
     * 正弦移动的距离，通过控制mMoveFactor控制左右移动
     */
    private float mMoveFactor = 0;
    /**
     * 正弦线之间保持的相位偏移，与mMoveFactor相关联，同步左右移动
     */
    private final double SIN2_OFFSET = Math.PI / 2;
    /**
     * Both phases are added after the x offset is divided by mWaveLength, so they stay fixed
     * fractions of a cycle at any view width.
     */
    private final double SIN3_OFFSET = Math.PI / 4 * 3;
    /**
     * 每帧位移大小
     */
    private final float MOVE_STEP_BASE = dp2px(6);
    /**
     * setValue scales this by the target rate, so louder input also scrolls the wave faster.
     */
    private float mMoveStep = MOVE_STEP_BASE;
    /**
     * 波浪的宽度
     */
    private int mWaveLength;
    /**
     * 波峰高度
     */
    private static final int DEFAULT_CREST = 20;

    /**
     * 当前放大倍率
     */
    private float mCurEnlargeRate = 1.0f;
    /**
     * 上下起伏的目标放大倍率
     */
    private float mTargetEnlargeRate = 1.0f;
    /**
     * 放大倍率开始变化的
     */
    private float mStartEnlargeRate = 1.0f;
    /**
     * 预先取得x坐标点的y值
     */
    private List<DrawPoint> mDrawPoints = new ArrayList<>();
    /**
     * 取样点之间的间距
     */
    private int POINT_STEP;
    /**
     * 渐变色Color
     */
    private int[] mWaveColors;
    /**
     * Sizes DrawPoint.drawYs; indices 0, 1 and 2 are the three curves.
     */
    private static final int SIN_LINES = 3;

    /**
     * Easing progress from 0 to 1. At 0.2 per frame it goes 0.2, 0.4, 0.6, 0.8, then clamps to 1,
     * reaching the target after five frames.
     */
    private float mAnimatorRate = 1;
    private float mAnimatorInc = 0.2f;
    /**
     * Each message is one frame. The callback reposts itself, so the loop runs until
     * removeCallbacksAndMessages clears the queue.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Progress only advances while below 1. The clamp makes it land on exactly 1, which
            // stops further steps through the != test.
            if (mAnimatorRate != 1) {
                mAnimatorRate += mAnimatorInc;
                mAnimatorRate = mAnimatorRate > 1 ? 1 : mAnimatorRate;
            }
            mCurEnlargeRate = getCurEnlargeRate(mAnimatorRate);
            mMoveFactor += mMoveStep;
            // One sine cycle spans 2π·mWaveLength px, so subtracting a full period leaves every
            // curve unchanged while keeping the shift small. For example, with mWaveLength 150 it
            // wraps after about 942 px.
            if (mMoveFactor > mWaveLength * (2 * Math.PI)) {
                mMoveFactor -= mWaveLength * (2 * Math.PI);
            }
            calculateDrawPoint();
            invalidate();
            mHandler.sendEmptyMessageDelayed(1, 16);
            return true;
        }
    });

    public SpeechWaveView(Context context) {
        super(context);
        init();
    }

    public SpeechWaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 计算目标放大值
     */
    private float calculateEnlargeRate(float value) {
        // Maps the input linearly with no clamp: 0 gives 1 and 0.3 gives 2.
        float rate = value * 100 / 30 + 1;
        return rate;
    }

    /**
     * 计算绘制点，基于当前放大倍率
     */
    private void calculateDrawPoint() {
        float enlargeRate = mCurEnlargeRate;
        // The x offset is taken from the horizontal center, so the phase and the attenuation are
        // symmetric about it.
        int textCenterX = getMeasuredWidth() / 2;
        for (DrawPoint drawPoint : mDrawPoints) {
            int offsetX = drawPoint.x - textCenterX;
            // The result is a percentage of half the height. At the center, with amplitude 20,
            // rate 1 and sine 1, y is 20, which puts the point 20% of the half-height above the
            // middle.
            float y1 = getSinLine1Y(offsetX) * enlargeRate * drawPoint.amplitude;
            float y2 = getSinLine2Y(offsetX) * enlargeRate * drawPoint.amplitude;
            float y3 = getSinLine3Y(offsetX) * enlargeRate * drawPoint.amplitude;
            drawPoint.drawYs[0] = getDrawY(y1);
            drawPoint.drawYs[1] = getDrawY(y2);
            drawPoint.drawYs[2] = getDrawY(y3);
        }
    }

    /**
     * 基于原始的amplitude，根据控件高度转换成绘制坐标
     */
    private float getDrawY(float y) {
        float centerY = getMeasuredHeight() / 2f;
        float value = (Math.abs(y) / 100f) * centerY;
        // Positive y maps upward because screen y grows downward. With a height of 200 and y of
        // 20, this returns 100 - 20 = 80.
        return y >= 0 ? centerY - value : centerY + value;
    }

    /**
     * 第一个区域（0、1条线之间的区域）
     */
    private void drawOneArea(Canvas canvas) {
        // The offscreen layer makes SRC_IN combine the rect only with this band's pixels.
        // restoreToCount then composites the result back.
        int layerId = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        formArea(mArea1Path, 0, 1);
        switchFillPaint(mSinPaint);
        canvas.drawPath(mArea1Path, mSinPaint);
        switchStrokePaint(mSinPaint);
        canvas.drawPath(mArea1Path, mSinPaint);
        // The rect covers just this band's vertical extent, so the full gradient spans the band
        // height.
        float[] heightRange = getHighAndLowY(0, 1);
        mRectBgPaint.setShader(getBgGradient(heightRange[0], heightRange[1]));
        canvas.drawRect(0, heightRange[0], getWidth(), heightRange[1], mRectBgPaint);
        canvas.restoreToCount(layerId);
    }

    /**
     * 第二个区域（1、2条线之间的区域）
     */
    private void drawTwoArea(Canvas canvas) {
        int layerId = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // Curve 1 is also an edge of the first band, so the two bands meet along it.
        formArea(mArea2Path, 1, 2);
        switchFillPaint(mSinPaint);
        canvas.drawPath(mArea2Path, mSinPaint);
        switchStrokePaint(mSinPaint);
        canvas.drawPath(mArea2Path, mSinPaint);
        float[] heightRange = getHighAndLowY(1, 2);
        mRectBgPaint.setShader(getBgGradient(heightRange[0], heightRange[1]));
        canvas.drawRect(0, heightRange[0], getWidth(), heightRange[1], mRectBgPaint);
        canvas.restoreToCount(layerId);
    }

    /**
     * 根据区域端点组成一定区域的路径
     */
    private void formArea(Path path, int fromIndex, int toIndex) {
        int size = mDrawPoints.size();
        path.reset();
        // Reads index 0, so at least one sample point must exist.
        DrawPoint drawPoint = mDrawPoints.get(0);
        //沿第一条线从左到右
        path.moveTo(drawPoint.x, drawPoint.drawYs[fromIndex]);
        for (int i = 1; i < size; i++) {
            drawPoint = mDrawPoints.get(i);
            path.lineTo(drawPoint.x, drawPoint.drawYs[fromIndex]);
        }
        //沿第二条线从右到左
        for (int i = size - 1; i >= 0; i--) {
            drawPoint = mDrawPoints.get(i);
            path.lineTo(drawPoint.x, drawPoint.drawYs[toIndex]);
        }
        path.close();
    }

    /**
     * 画笔恢复填充
     */
    private void switchFillPaint(Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mFillColor);
    }

    /**
     * 画笔变成勾线
     */
    private void switchStrokePaint(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(mStrokeColor);
    }

    /**
     * 取得上下两条线的最大点和最小点
     */
    private float[] getHighAndLowY(int fromIndex, int toIndex) {
        // Starting at opposite extremes lets any point replace them.
        float minY = getHeight();
        float maxY = 0;
        for (DrawPoint drawPoint : mDrawPoints) {
            float fromY = drawPoint.drawYs[fromIndex];
            float toY = drawPoint.drawYs[toIndex];
            if (fromY < minY) {
                minY = fromY;
            }
            if (toY < minY) {
                minY = toY;
            }
            if (fromY > maxY) {
                maxY = fromY;
            }
            if (toY > maxY) {
                maxY = toY;
            }
        }
        // Widens by the stroke width so outlines are not cut off, and clamps the result to the
        // view height.
        minY = minY - mSinPaint.getStrokeWidth() < 0 ? 0 : minY - mSinPaint.getStrokeWidth();
        maxY = maxY + mSinPaint.getStrokeWidth() > getMeasuredHeight() ? getMeasuredHeight() : maxY + mSinPaint.getStrokeWidth();
        return new float[]{minY, maxY};
    }

    private LinearGradient getBgGradient(float start, float end) {
        // With null positions the colors are spread evenly from start to end, and CLAMP holds the
        // end colors beyond that range.
        LinearGradient linearGradient = new LinearGradient(0, start, 0, end, mWaveColors, null, Shader.TileMode.CLAMP);
        return linearGradient;
    }

    /**
     * 根据进度计算当前放大倍率
     */
    private float getCurEnlargeRate(float rate) {
        float offset = mTargetEnlargeRate - mStartEnlargeRate;
        // Linear interpolation: start 1, target 3 and progress 0.4 give 1.8.
        return mStartEnlargeRate + rate * offset;
    }

    /**
     * 取得第一条线绘制y坐标
     */
    private float getSinLine1Y(int x) {
        float offset = x + mMoveFactor;
        float y = (float) Math.sin(offset / (double) mWaveLength);
        return y;
    }

    /**
     * 取得第二条线绘制y坐标
     */
    private float getSinLine2Y(int x) {
        float offset = x + mMoveFactor;
        return (float) Math.sin(offset / (double) mWaveLength + SIN2_OFFSET);
    }

    /**
     * 取得第三条线绘制y坐标
     */
    private float getSinLine3Y(int x) {
        float offset = x + mMoveFactor;
        return (float) Math.sin(offset / (double) mWaveLength + SIN3_OFFSET);
    }

    private void init() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mSinPaint.setAntiAlias(true);
        mSinPaint.setDither(true);
        mSinPaint.setStrokeWidth(dp2px(2));
        mArea1Path = new Path();
        mArea2Path = new Path();
        // SRC_IN keeps the gradient only where the band's fill or stroke was drawn.
        mXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        mRectBgPaint = new Paint();
        mRectBgPaint.setXfermode(mXfermode);
        // Curves are sampled every 2 dp and joined with straight segments.
        POINT_STEP = dp2px(2);
        mWaveColors = new int[]{
                ResourceUtils.getColor(ColorResources7.speech_color_wave1),
                ResourceUtils.getColor(ColorResources7.speech_color_wave2),
                ResourceUtils.getColor(ColorResources7.speech_color_wave3),
                ResourceUtils.getColor(ColorResources7.speech_color_wave4)
        };
    }

    /**
     * 初始化波浪点，不跟放大倍率相关，只与中线有关
     */
    private void initDrawPoints() {
        mDrawPoints.clear();
        // Integer scaling of 150 per 375 px of width, so a width of 750 gives 300. It runs before
        // the width check, so a width of 0 gives 0.
        mWaveLength = 150 * getMeasuredWidth() / 375;
        if (getMeasuredWidth() <= 0) {
            return;
        }
        int textCenterX = getMeasuredWidth() / 2;
        // Points run one step past each edge so the curves reach both borders. For example, a
        // width of 10 with a step of 4 gives -4, 0, 4, 8 and 12.
        for (int i = -POINT_STEP; i <= getMeasuredWidth() + POINT_STEP; i += POINT_STEP) {
            DrawPoint drawPoint = new DrawPoint();
            drawPoint.x = i;
            drawPoint.offsetFromCenter = i - textCenterX;
            drawPoint.amplitude = getAttenuationValue(drawPoint.offsetFromCenter) * DEFAULT_CREST;
            mDrawPoints.add(drawPoint);
        }
    }

    /**
     * 波浪y轴的幅度变化值，该值与x轴放好绑定
     * 绘制时会根据这个取得幅值大小，对应乘以这个放大倍率
     *
     * @param offsetFromTextBorder 距离元素中轴的距离，正负取决与在中轴的左边还是右边
     */
    private float getAttenuationValue(int offsetFromTextBorder) {
        // Equals 4/((2d/L)² + 4): it is 1 at the center, 0.5 when d equals mWaveLength, and drops
        // toward 0 further out.
        return (float) (4.0f / (Math.pow((double) offsetFromTextBorder / mWaveLength * 2, 2) + 4.0f));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Band one is drawn before band two, each in its own layer.
        drawOneArea(canvas);
        drawTwoArea(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // When the spec is not EXACTLY, the given size is ignored and 200 px is used.
        int width = 200;
        int height = 200;
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            width = widthSpecSize;
        }
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        }
        this.setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Builds the points first, then fills their y values, so the first draw has data.
        initDrawPoints();
        calculateDrawPoint();
    }

    /**
     * 波浪上的点
     */
    public class DrawPoint {
        public int x;
        /**
         * A signed distance from the horizontal center, negative on the left.
         */
        public int offsetFromCenter;
        /**
         * 放大倍率为1，幅值
         */
        public float amplitude;
        /**
         * 绘制的y坐标
         */
        public float[] drawYs = new float[SIN_LINES];
    }

    public void setValue(float value) {
        // Clears the pending frame before posting a new one, so repeated calls never run parallel
        // loops.
        mHandler.removeCallbacksAndMessages(null);
        // Easing starts from the rate now shown, so the amplitude changes without a jump.
        mStartEnlargeRate = mCurEnlargeRate;
        mTargetEnlargeRate = calculateEnlargeRate(value);
        mMoveStep = MOVE_STEP_BASE * mTargetEnlargeRate;
        // Small changes skip easing. If progress already sits at 1, the rate jumps straight to the
        // target; for example, going from 1.0 to 1.05 jumps at once.
        if (Math.abs(mTargetEnlargeRate - mStartEnlargeRate) > 0.1f) {
            mAnimatorRate = 0;
        }
        mHandler.sendEmptyMessage(1);
    }

    public void start() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessage(1);
    }

    public void stop() {
        mHandler.removeCallbacksAndMessages(null);
        // Resets to the idle wave and redraws once, with no loop running.
        mCurEnlargeRate = 1.0f;
        mTargetEnlargeRate = 1.0f;
        mStartEnlargeRate = 1.0f;
        mMoveStep = MOVE_STEP_BASE * 1.0f;
        mMoveFactor = 0;
        calculateDrawPoint();
        invalidate();
    }

    public int dp2px(float dpVal) {
        // Adding 0.5 rounds to the nearest pixel, so 2 dp at density 2.75 gives 5.5 + 0.5, which
        // truncates to 6.
        return (int) (dpVal * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
