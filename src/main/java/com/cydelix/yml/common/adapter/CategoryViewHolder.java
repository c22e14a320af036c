/*
 * Holds the name text, the check mark text and the row layout that CategoryAdapter stores in each
 * row view's tag.
 */
package com.cydelix.yml.common.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class CategoryViewHolder {
    TextView nameView;
    TextView checkView;
    RelativeLayout rowLayout;
}
