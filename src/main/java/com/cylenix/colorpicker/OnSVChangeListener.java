package com.cylenix.colorpicker;

/**
 * Called when saturation bright area is touched or color is set manually.
 *
 */
public interface OnSVChangeListener {
    void onSVChanged(int progress, boolean fromUser);
}
