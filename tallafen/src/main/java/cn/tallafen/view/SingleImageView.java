/*
 * An ImageView that sizes its height from the bitmap's aspect ratio, scales the bitmap to the view
 * width, and combines it by XOR with a mask bitmap inside an offscreen layer. onMeasure picks
 * mBitmap from the current drawable: either a BitmapDrawable, or the first bitmap layer of a
 * TransitionDrawable. onDraw then draws that bitmap, falling back to normal ImageView drawing when
 * mBitmap is null. The setImage overrides force a measure so mBitmap follows each new image, and
 * type decides whether the width may exceed the bitmap's own width.
 */
package cn.tallafen.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.tallafen.R;

public class SingleImageView extends ImageView {
	private Paint mPaint;
	private Xfermode mXfermode;
	private Bitmap maskBitmap;
	private Bitmap mBitmap;
	/**
	 * The default mode (type starts at 0): the width fills the measured width.
	 */
	public final int MODE_CONTAINER_RESIZED = 0;
	/**
	 * The width is capped at the bitmap's own width.
	 */
	public final int MODE_DATA_RESIZED = 1;
	private int type;
	public SingleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public SingleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SingleImageView(Context context) {
		this(context, null);
	}

	public void setType(int type){
		// Any other value is ignored, and type keeps its previous value.
		if(type == MODE_CONTAINER_RESIZED || type == MODE_DATA_RESIZED){
			
			this.type = type;
		}
	}
	
	private void init(Context context) {
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setFilterBitmap(true);
		mPaint.setDither(true);
		mPaint.setColor(Color.RED);
		mXfermode = new PorterDuffXfermode(Mode.XOR);
		// The mask is loaded once; the resource must be a BitmapDrawable or the cast throws.
		maskBitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.icon_mask)).getBitmap();
		
	}

	// ImageView measures again only for a new image of another size; onMeasure takes the bitmap
	// that onDraw draws, so every new image is measured.
	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		requestLayout();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		requestLayout();
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// for transitionDrawable
		Drawable drawable = getDrawable();

		if(drawable == null) 
			return ;
		
		if (drawable != null) {
			if (drawable instanceof BitmapDrawable) {
				mBitmap = ((BitmapDrawable) drawable).getBitmap();
			} else if (drawable instanceof TransitionDrawable) {
				TransitionDrawable tDrawable = (TransitionDrawable) drawable;
				Drawable lDrawable = null;
				// The first bitmap layer wins; if there is none, mBitmap keeps its previous value.
				for (int i = 0; i < tDrawable.getNumberOfLayers(); i++) {
					lDrawable = tDrawable.getDrawable(i);
					if (lDrawable != null && lDrawable instanceof BitmapDrawable) {
						mBitmap = ((BitmapDrawable) lDrawable).getBitmap();
						break;
					}
				}
			} else {
				mBitmap = null;
				return;
			}
		}
		if(mBitmap != null){
			int width ;
			int height;
			if(type == MODE_DATA_RESIZED){
				width = Math.min(getMeasuredWidth(), mBitmap.getWidth());
				// For example, a measured width of 300 with a 600x400 bitmap gives width 300 and
				// height 200, while a 200x100 bitmap gives width 200 and height 100.
				height = (int)(mBitmap.getHeight()*1f/mBitmap.getWidth() *width);
			}else {
				width = getMeasuredWidth();
				height = (int)(mBitmap.getHeight()*1f/mBitmap.getWidth() *width);
			} 
			setMeasuredDimension(width,height);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if(mBitmap == null){
			super.onDraw(canvas);
			return ;
		}
		// mBitmap itself is replaced by the scaled copy, so later draws at the same width skip
		// this step.
		if(mBitmap.getWidth() != getWidth()){
			float scale = getWidth()*1f/mBitmap.getWidth();
			mBitmap =resize(mBitmap,scale,scale);
		}
		
		if(maskBitmap.getWidth()!=mBitmap.getWidth()){
			maskBitmap =resize(maskBitmap,getWidth()*1f/maskBitmap.getWidth(),getWidth()*1f/maskBitmap.getWidth());
		}
		int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), mPaint, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		// The mask is aligned to the bottom edge: its top is the bitmap height minus the mask
		// height.
		canvas.drawBitmap(maskBitmap, 0, mBitmap.getHeight()-maskBitmap.getHeight(), mPaint);
		// XOR clears pixels where both bitmaps are opaque and keeps whichever one is alone.
		// Resetting it afterwards lets the shared paint draw the next mask normally.
		mPaint.setXfermode(mXfermode);
		canvas.drawBitmap(mBitmap, 0, 0, mPaint);
		mPaint.setXfermode(null);
		canvas.restoreToCount(sc);
	}

	private  Bitmap resize(Bitmap bitmap,float sx,float sy){
		Matrix matrix = new Matrix();
		matrix.postScale(sx, sy);
		// Passing true filters the scaled pixels for smoother edges.
		return Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
	}
}
