/*
 * Click listener that the adapter attaches to each load-more row. It keeps a reference to the
 * adapter it was created for.
 */
package com.cydelix.library.common.adapter;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
	final HeaderFooterAdapter adapter;

	LoadMoreClickListener(HeaderFooterAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}
}
