package com.sy277.sdk.ui.expand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row whose first child is its header and second its detail, which starts hidden; each tap on
 * the row shows or hides the detail and tells the listener the new state.
 */
public class ExpandableLayoutItem extends LinearLayout implements View.OnClickListener {

    private OnExpandListener onExpandListener;

    public ExpandableLayoutItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setOnExpandListener(OnExpandListener onExpandListener) {
        this.onExpandListener = onExpandListener;
    }

    @Override
    public void onClick(View v) {
        boolean isShowDetail = getChildAt(1).getVisibility() != VISIBLE;
        getChildAt(1).setVisibility(isShowDetail ? VISIBLE : GONE);
        if (onExpandListener != null) {
            onExpandListener.onExpand(isShowDetail);
        }
    }

}
