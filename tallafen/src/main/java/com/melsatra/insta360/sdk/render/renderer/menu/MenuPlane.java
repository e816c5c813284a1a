/*
 * A coloured plane whose state moves from UNFOUCS to ONFOUCS to SELECTED as foucs is called again
 * and again, telling listeners of each step. The first foucs call focuses the plane and stamps the
 * time. A call at least 2000 ms later selects it, and while it stays selected each further 2000 ms
 * fires onReselected. unfoucs returns either state to UNFOUCS and fires onLostFoucs or
 * onUnselected. Elapsed time is checked only inside foucs, so selection needs repeated calls.
 */
package com.melsatra.insta360.sdk.render.renderer.menu;

import android.util.Log;

import org.rajawali3d.materials.Material;
import org.rajawali3d.primitives.b;

public class MenuPlane extends b {
    /**
     * Dwell time in milliseconds, compared with System.currentTimeMillis differences.
     */
    private static final double sFoucsTime = 2000;
    private double mStartFoucsTime = 0;
    private OnSelectedLinstener mSelectedLinstener;
    private OnFoucsLinstener mFoucsLinstener;
    private STATE mState = STATE.UNFOUCS;

    /**
     * 构造函数
     *
     * @param width  　宽度
     * @param height 　高度
     * @param x      　指定点的3D位置
     * @param y      　指定点的3D位置
     * @param z      　指定点的3D位置
     * @param color  　颜色
     */
    public MenuPlane(float width, float height, double x, double y, double z, int color) {
        super(width, height, 10, 10);
        setMaterial(new Material());
        setColor(color);
        setPosition(x, y, z);
    }

    enum STATE{
        UNFOUCS,//未被选择的态度
        ONFOUCS,//被选择中的态度
        SELECTED;//被选定的态度
    }

    /**
     * Only the listeners are dropped; the state and the focus time stay as they were.
     */
    public void release(){
        mSelectedLinstener=null;
        mFoucsLinstener=null;
    }

    public void foucs() {
        if (mState==STATE.ONFOUCS){
            // Focused at t=1000, a call at 2500 does nothing and a call at 3000 selects the plane.
            // The timestamp is reset then, so the earliest onReselected is at 5000.
            if (System.currentTimeMillis()-mStartFoucsTime>=sFoucsTime){
                mState=STATE.SELECTED;
                mStartFoucsTime = System.currentTimeMillis();
                if (mSelectedLinstener!=null){
                    Log.i("MenuPlane","onSelected");
                    mSelectedLinstener.onSelected(MenuPlane.this);
                }
            }
        } else if (mState==STATE.SELECTED) {
            if (System.currentTimeMillis()-mStartFoucsTime>=sFoucsTime){
                mStartFoucsTime = System.currentTimeMillis();
                if (mSelectedLinstener!=null){
                    Log.i("MenuPlane","onReselected");
                    mSelectedLinstener.onReselected(MenuPlane.this);
                }
            }
        }else {//state==STATE.UNFOUCS
            mState=STATE.ONFOUCS;
            mStartFoucsTime= System.currentTimeMillis();
            if (mFoucsLinstener!=null){
                Log.i("MenuPlane","foucs");
                mFoucsLinstener.onFoucs(MenuPlane.this);
            }
        }

    }

    /**
     * Does nothing in UNFOUCS. The timestamp is not reset here; the next foucs from UNFOUCS stamps
     * a new one.
     */
    public void unfoucs() {
        if (mState==STATE.ONFOUCS){
            mState=STATE.UNFOUCS;
            if (mFoucsLinstener!=null){
                Log.i("MenuPlane","onLostFoucs");
                mFoucsLinstener.onLostFoucs(MenuPlane.this);
            }
        }
        else if (mState==STATE.SELECTED){
            mState=STATE.UNFOUCS;
            if (mSelectedLinstener!=null){
                Log.i("MenuPlane","onUnselected");
                mSelectedLinstener.onUnselected(MenuPlane.this);
            }
        }
    }

    public void setOnSelectedLinstener(OnSelectedLinstener selectedLinstener){
        mSelectedLinstener=selectedLinstener;
    }
    public void setOnFoucsLinstener(OnFoucsLinstener foucsLinstener){
        mFoucsLinstener=foucsLinstener;
    }
}
