/*
 * Reports each scroll position change of this ScrollView to one optional listener, passing the new
 * and old offsets after the default handling has run.
 */
package com.cydelix.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    private OnScrollListener scrollViewListener = null;

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context) {
        super(context);
    }

    /**
     * A later call replaces the listener; null stops the reporting.
     */
    public void setOnScrollListener(OnScrollListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base handling runs first; with no listener set, the change is not reported.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public interface OnScrollListener {
        public void onScrollChanged(ScrollView scrollView, int l, int t, int oldl,
                                    int oldt);

    }
}
