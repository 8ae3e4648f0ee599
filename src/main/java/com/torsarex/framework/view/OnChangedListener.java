/*
 * Callback a toggle control uses to report a tag and its new checked state.
 */
package com.torsarex.framework.view;

/**
 * togglebutton的切换事件
 */
public interface OnChangedListener {
    public void OnChanged(String tag, boolean CheckState);
}
