/*
 * Wraps the caller-supplied header view so the adapter can hand it back as the header row's
 * holder.
 */
package com.cydelix.library.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/***
 * 类说明:这是headerview的ViewHolder
 */
class HeaderViewHolder extends RecyclerView.ViewHolder {

	public HeaderViewHolder(View header) {
		super(header);
	}
}
