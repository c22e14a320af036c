/*
 * Fills a list row from JSON, copying id, title, view count, click target and picture as strings,
 * and turning the seconds field ct into formatted date text.
 */
package com.cydelix.yml.common.models;

import com.cydelix.library.common.models.DisplayableItem;
import com.cydelix.library.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 列表页Item实体
 */
public class ServiceItem extends DisplayableItem {

	public String id;
	public String title;
	public String pic;
	public String views;
	public String onclick;
	/**
	 * Holds display text, not a raw timestamp.
	 */
	public String date;

	@Override
	public void decodeObject(JSONObject json) throws JSONException {
		id = getString(json, "id");
		title = getString(json, "title");
		views = getString(json, "views");
		onclick = getString(json, "onclick");
		pic = getString(json, "pic");
		// "ct" 为秒级时间戳，转换为毫秒后格式化
		date = StringUtils.formatDate(getLong(json,"ct")*1000 + "");
	}
}
