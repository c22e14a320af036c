package com.cydelix.library.view.wheelSelection.adapters;

import android.content.Context;
import android.util.TypedValue;

/**
 * 数组数据的滚轮适配器
 * Each item is shown as its toString() text.
 */
public class ArrayWheelAdapter<T> {

    private static final int DEFAULT_TEXT_SIZE = 18;

    private T[] mItems;
    private float mTextSize;

    public ArrayWheelAdapter(Context context, T[] items) {
        mItems = items;
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE,
                context.getResources().getDisplayMetrics());
    }

    public int getItemsCount() {
        return mItems == null ? 0 : mItems.length;
    }

    /**
     * An index outside the array, or a null item, gives an empty text.
     */
    public String getItemText(int index) {
        if (index < 0 || index >= getItemsCount() || mItems[index] == null) {
            return "";
        }
        return mItems[index].toString();
    }

    /**
     * Text size of the items, in px.
     */
    public float getTextSize() {
        return mTextSize;
    }
}
