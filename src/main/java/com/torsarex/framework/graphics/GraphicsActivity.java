package com.torsarex.framework.graphics;

import android.app.Activity;

/**
 * Base of the screens that draw on their own views.
 */
public class GraphicsActivity extends Activity {
}
