/*
 * Placeholder that marks the header row at position 0 in HeaderFooterAdapter's list. It carries no
 * data.
 */
package com.cydelix.library.common.models;

import org.json.JSONObject;

/***
 * 类说明:这是headerview的item
 */
public class HeadViewItem extends DisplayableItem {
	@Override
	public void decodeObject(JSONObject json) {

	}
}
