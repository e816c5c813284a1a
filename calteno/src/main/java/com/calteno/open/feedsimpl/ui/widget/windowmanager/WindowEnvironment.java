/*
 * A FrameLayout that holds a full-size function layer as child 0, with WindowStack views as the
 * later children. A stack's index is its child index minus one. The most recently created stack
 * becomes current and receives back presses, and it receives key events after the function layer.
 * Because FrameLayout draws later children on top, views in the function layer are drawn beneath
 * every stack.
 */
package com.calteno.open.feedsimpl.ui.widget.windowmanager;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

public final class WindowEnvironment extends FrameLayout {

    private static final String TAG = "WindowEnvironment";
    private static final String TAG_WINLAYER = "WindowLayer";
    private static final boolean DEBUG_MEASURE_LAYOUT_EFFICIENCY = false;

    private WindowStack mCurrentStack;
    private FrameLayout mFunctionLayer;
    private IWindowEventListener mWindowEventListener;

    public WindowEnvironment(Context context, IWindowEventListener windowEventListener) {
        super(context);
        mFunctionLayer = new FrameLayout(context);
        mWindowEventListener = windowEventListener;
        // The function layer is added in the constructor so that it is child 0, which
        // getStackIndex and getWindowStackCount rely on.
        this.addView(mFunctionLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The index is the child index within the function layer; -1 appends on top, and an index
     * past the child count throws.
     */
    public void attachToFunctionLayer(View view, int index){
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        getFunctionLayer().addView(view, index, lp);
    }

    public void createWindowStack(WindowStack stack) {
        // The new stack is appended after existing stacks and becomes current. Key and back
        // handling need at least one call here first, because mCurrentStack starts out null.
        addView(stack);
        mCurrentStack = stack;
    }

    public void detachFromFunctionLayer(View view){
        getFunctionLayer().removeView(view);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The function layer gets the key first, then the current stack, then normal dispatch; the
        // first handler that returns true stops the chain.
        return mFunctionLayer.dispatchKeyEvent(event) || mCurrentStack.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    public WindowStack getCurrentWindowStack() {
        return mCurrentStack;
    }

    public int getCurrentWindowStackIndex() {
        return getStackIndex(mCurrentStack);
    }

    public FrameLayout getFunctionLayer(){
        return mFunctionLayer;
    }

    public int getStackIndex(WindowStack stack) {
        for (int i = 0; i < getWindowStackCount(); i++) {
            // The offset skips the function layer: with two stacks, the second stack is child 2
            // and has index 1. The method returns -1 when the stack is not a child here.
            if (stack == getChildAt(i + 1)) {
                return i;
            }
        }
        return -1;
    }

    public View getTopFunctionView() {
        // The last child is the one drawn on top; null is returned when the layer is empty.
        int index = getFunctionLayer().getChildCount() - 1;
        return index >= 0 ? getFunctionLayer().getChildAt(index) : null;
    }

    public View getTopVisibleFunctionView() {
        // Scans from the top child down, skipping INVISIBLE and GONE children.
        for(int i = getFunctionLayer().getChildCount() - 1;i >= 0;i--){
            View child = getFunctionLayer().getChildAt(i);
            if(child.getVisibility() == View.VISIBLE){
                return child;
            }
        }
        return null;
    }

    public WindowStack getWindowStack() {
        return mCurrentStack;
    }

    public int getWindowStackCount() {
        // Every direct child except the function layer is counted, so any other view added
        // directly would be counted as a stack.
        return getChildCount() - 1;
    }

    public boolean onBackPressed() {
        // Only the current stack is asked; other stacks never see the back press.
        if (mCurrentStack.onBackPressed()) {
            return true;
        }
        return false;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

}
