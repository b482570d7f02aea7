package com.cylenix.colorpicker;

/**
 * OnHueChangeListener is called by HueBar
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
