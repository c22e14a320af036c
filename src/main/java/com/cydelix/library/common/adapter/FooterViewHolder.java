/*
 * Wraps the caller-supplied footer view so the adapter can return it as the footer row's holder.
 */
package com.cydelix.library.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class FooterViewHolder extends RecyclerView.ViewHolder {

	public FooterViewHolder(View view) {
		super(view);
	}
}
