package com.cylenix.colorpicker;

/**
 * onHueChangeLisntener implements by hueBar
 *
 */
public interface OnHueChangeListener {
    /**
     *
     * @param progress Hue value. 0 ~ 359;
     * @param fromUser determinate if it changes user input or just by setter.
     */
    void onHueChanged(int progress, boolean fromUser);
}
