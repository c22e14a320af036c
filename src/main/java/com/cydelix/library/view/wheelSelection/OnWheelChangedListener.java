package com.cydelix.library.view.wheelSelection;

/**
 * 滚轮选中项变化的回调
 */
public interface OnWheelChangedListener {
    /**
     * Called each time the current item changes, while scrolling as well as from setCurrentItem.
     *
     * @param wheel    the wheel whose item changed
     * @param oldValue the previous current item index
     * @param newValue the new current item index
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
