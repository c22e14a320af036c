/*
 * Base class for every list item; subclasses fill themselves from JSON in decodeObject. When a key
 * is absent, the typed getters return a fallback: an empty string, -1 for int and double, false
 * for boolean and 0 for long. A key that is present but cannot be converted still throws
 * JSONException.
 */
package com.cydelix.library.common.models;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部显示的item的基类
 */
public abstract class DisplayableItem implements Serializable {
	public String getString(JSONObject json, String key) throws JSONException {
		if (json.has(key))
			return json.getString(key);
		else
			return "";
	}

	public int getInt(JSONObject json, String key) throws JSONException {
		if (json.has(key))
			return json.getInt(key);
		else
			return -1;
	}

	public double getDouble(JSONObject json, String key) throws JSONException {
		if (json.has(key))
			return json.getDouble(key);
		else
			return -1;
	}

	public boolean getBoolean(JSONObject json, String key) throws JSONException {
		if (json.has(key))
			return json.getBoolean(key);
		else
			return false;
	}

	public long getLong(JSONObject json, String key) throws JSONException {
		if (json.has(key))
			return json.getLong(key);
		else
			return 0;
	}

	public abstract void decodeObject(JSONObject json) throws JSONException;

	@Override
	public Object clone() {
		try {
			// Object.clone succeeds only for subclasses that implement Cloneable. Otherwise this
			// prints the stack trace and returns null.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static JSONArray getJSONArrayOrNull(JSONObject json, String key) throws JSONException {
		// Returns null both for an absent key and for a value that is not an array, such as a
		// string or an object.
		if (json.has(key) && json.get(key) instanceof JSONArray) {
			return json.getJSONArray(key);
		}
		return null;
	}
}
