/*
 * Holds the text, progress bar and clickable container of the load-more row. They are looked up
 * once by id from the inflated layout, so onBindViewHolder can update them on each bind without
 * searching the view tree again.
 */
package com.cydelix.library.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydelix.library.R;

/**
 * 加载更多
 */
class LoadMoreViewHolder extends RecyclerView.ViewHolder {

	TextView loadMoreText;
	ProgressBar progressBar;
	LinearLayout loadMoreLayout;

	public LoadMoreViewHolder(View itemView) {
		super(itemView);
		loadMoreText = (TextView) itemView.findViewById(R.id.tv_text_loadmore);
		progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
		loadMoreLayout = (LinearLayout) itemView.findViewById(R.id.rl_item_loadmore);
	}
}
