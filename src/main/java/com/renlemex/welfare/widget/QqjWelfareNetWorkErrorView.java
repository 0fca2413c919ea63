/*
 * A RelativeLayout whose constructors each inflate the same error layout into itself, so the
 * content appears whether the view is built in code or from XML.
 */
package com.renlemex.welfare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.renlemex.welfare.R;

public class QqjWelfareNetWorkErrorView extends RelativeLayout {

    public QqjWelfareNetWorkErrorView(Context context) {
        super(context);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        if (context != null) {
            // With this as root, inflate attaches the layout's children directly to this view; a
            // null context skips this and leaves the view empty.
            LayoutInflater.from(context).inflate(R.layout.qqj_welfare_network_error_layout, this);
        }
    }

    public QqjWelfareNetWorkErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public QqjWelfareNetWorkErrorView(Context context, @Nullable AttributeSet attrs, int defAttrStyles) {
        super(context, attrs, defAttrStyles);
        inflateLayout(context);
    }
}
