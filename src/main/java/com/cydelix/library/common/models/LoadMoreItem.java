/*
 * Placeholder for the load-more row. It holds the label and whether the progress bar is hidden,
 * both of which onBindViewHolder reads on each bind.
 */
package com.cydelix.library.common.models;

import org.json.JSONObject;

/**
 * 加载更多的item
 */
public class LoadMoreItem extends DisplayableItem {
	private String name;

	public LoadMoreItem(String name, Boolean isHideProgress) {
		this.name = name;
		this.isHideProgress = isHideProgress;
	}

	public Boolean getIsHideProgress() {
		return isHideProgress;
	}

	private Boolean isHideProgress;

	public String getName() {
		return name;
	}

	/**
	 * 把加载更多变为已加载完成
	 */
	public void hideProgress() {
		// Replaces the label with a fixed completion text. The row shows the change only after the
		// adapter rebinds it.
		isHideProgress = true;
		name = "已加载全部";
	}

	@Override
	public void decodeObject(JSONObject json) {

	}
}
