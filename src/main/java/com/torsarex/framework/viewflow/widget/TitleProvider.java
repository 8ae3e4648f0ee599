package com.torsarex.framework.viewflow.widget;

/**
 * Interface for contextually-dependent title providers.
 */
public interface TitleProvider {
    /**
     * Get title for specified view.
     *
     * @param position Position of view in the ViewFlow
     * @return String to display, null for nothing
     */
    public String getTitle(int position);

}
