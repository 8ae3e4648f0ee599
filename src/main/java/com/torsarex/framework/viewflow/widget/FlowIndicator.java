package com.torsarex.framework.viewflow.widget;

/**
 * Interface for contextually-dependent ViewFlow indicators.
 * ViewFlowIndicator是图片滚动指示器文件
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {
    /**
     * Bind ViewFlowIndicator to ViewFlow
     * <p/>
     * Necessary for updating FlowIndicators as the ViewFlow is scrolled
     * horizontally.
     *
     * @param view the ViewFlow instance this indicator is bound to
     */
    public void setViewFlow(ViewFlow view);

    /**
     * ViewFlow scrolling callback.
     * <p/>
     * Must be passed to Indicator elements.
     *
     * @param h      absolute horizontal scroll position
     * @param v      absolute vertical scroll position
     * @param oldh   previous absolute horizontal scroll position
     * @param oldv   previous absolute vertical scroll position
     */
    public void onScrolled(int h, int v, int oldh, int oldv);

}
