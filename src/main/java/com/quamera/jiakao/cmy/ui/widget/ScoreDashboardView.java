/*
 * A plain View with the two standard constructors and no drawing or measuring of its own, so only
 * its background shows.
 */
package com.quamera.jiakao.cmy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The score screen's dashboard; it draws only its background.
 */
public class ScoreDashboardView extends View {
    public ScoreDashboardView(Context context) {
        super(context);
    }

    public ScoreDashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
