/*
 * Moves between children by scrolling the group itself, not by moving them. Touch handlers drag
 * scrollX directly, clamped between the first and last child; on release snapToScreen starts a
 * Scroller toward the nearest child and records it in mNextScreen. computeScroll steps that
 * animation on each draw and, when it ends, commits mNextScreen to mCurrentScreen and tells the
 * indicator if the child changed.
 */
package com.torsarex.framework.viewflow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 横向滚动的视图: shows its children one at a time, each as large as the view, side by side. A
 * horizontal drag scrolls between them, and on release the view settles on the nearest child. A
 * FlowIndicator set on it hears every scroll and every switch of the shown child.
 */
public class ViewFlow extends ViewGroup {
    private final Scroller mScroller;
    private final int mTouchSlop;
    private float mLastMotionX;
    /**
     * onLayout scrolls back to this child, so a size change keeps it in view.
     */
    private int mCurrentScreen;
    /**
     * -1 while no snap is pending.
     */
    private int mNextScreen = -1;
    private FlowIndicator mIndicator;

    /**
     * Hears which child is shown after a switch.
     */
    public interface ViewSwitchListener {
        /**
         * @param view     the child now shown
         * @param position its position in the ViewFlow
         */
        public void onSwitched(View view, int position);
    }

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Binds the indicator: it is handed this ViewFlow, then each scroll and switch.
     */
    public void setFlowIndicator(FlowIndicator flowIndicator) {
        mIndicator = flowIndicator;
        // Called at once, so flowIndicator must not be null.
        mIndicator.setViewFlow(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i spans i * width to (i + 1) * width: at width 480 the third child spans 960
            // to 1440.
            getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
        }
        scrollTo(mCurrentScreen * width, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mLastMotionX = ev.getX();
        }
        // Only horizontal travel past the slop takes the gesture; mLastMotionX still holds the
        // down's x, so the first move handled below covers the whole distance.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mLastMotionX) > mTouchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running snap where it stands; its target in mNextScreen is still
                // committed at the next computeScroll.
                mScroller.abortAnimation();
                mLastMotionX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                int maxScroll = Math.max(0, (getChildCount() - 1) * getWidth());
                // A finger moving left lowers x and raises scrollX, bringing the next child in.
                int scrollX = (int) (getScrollX() + mLastMotionX - ev.getX());
                mLastMotionX = ev.getX();
                scrollTo(Math.max(0, Math.min(maxScroll, scrollX)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getWidth() > 0) {
                    // Rounds to the nearest child: at scrollX 700 and width 480, (700 + 240) / 480
                    // = 1.
                    snapToScreen((getScrollX() + getWidth() / 2) / getWidth());
                }
                break;
        }
        // Always consumed, so the gesture's later events keep coming here.
        return true;
    }

    private void snapToScreen(int whichScreen) {
        mNextScreen = Math.max(0, Math.min(getChildCount() - 1, whichScreen));
        int delta = mNextScreen * getWidth() - getScrollX();
        // 2 ms per pixel: a 240 px snap takes 480 ms.
        mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        } else if (mNextScreen != -1) {
            // A snap back to the same child reports no switch.
            boolean switched = mNextScreen != mCurrentScreen;
            mCurrentScreen = mNextScreen;
            mNextScreen = -1;
            if (switched && mIndicator != null) {
                mIndicator.onSwitched(getChildAt(mCurrentScreen), mCurrentScreen);
            }
        }
    }

    @Override
    protected void onScrollChanged(int h, int v, int oldh, int oldv) {
        super.onScrollChanged(h, v, oldh, oldv);
        if (mIndicator != null) {
            mIndicator.onScrolled(h, v, oldh, oldv);
        }
    }
}
