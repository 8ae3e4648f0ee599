/*
 * Adds nothing to SimpleAdapter: each map fills one row of resource, the value under from[i] going
 * to the view with id to[i].
 */
package com.torsarex.framework.widget;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * SimpleAdapter over a list of item maps fetched from the net.
 */
public class NetSimpleAdapter extends SimpleAdapter {

    public NetSimpleAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
                            String[] from, int[] to) {
        super(context, data, resource, from, to);
    }
}
