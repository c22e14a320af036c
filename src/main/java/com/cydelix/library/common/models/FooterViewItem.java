/*
 * Placeholder that marks the footer row in HeaderFooterAdapter's list. It carries no data, so
 * decoding does nothing.
 */
package com.cydelix.library.common.models;

import org.json.JSONObject;

/***
 * 类说明:这是footerview的item
 */
public class FooterViewItem extends DisplayableItem {
	@Override
	public void decodeObject(JSONObject json) {

	}
}
