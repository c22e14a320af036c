/*
 * Fills a list row from JSON of two shapes: a record with residential_id and tel, or, when that id
 * is null or empty, a room record read from room_id and owner_phone.
 */
package com.cydelix.yml.common.models;

import android.text.TextUtils;

import com.cydelix.library.common.models.DisplayableItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 列表页Item实体
 */
public class ResidentceItem extends DisplayableItem {

	public String id;
	public String name;
	public String phone;

	@Override
	public void decodeObject(JSONObject json) throws JSONException {
		id = getString(json, "residential_id");
		if (TextUtils.isEmpty(id)) {
			id = getString(json, "room_id");
			phone = getString(json, "owner_phone");
		} else {
			phone = getString(json,"tel");
		}
		name = getString(json, "name");
	}
}
