package com.cylenix.colorpicker;

/**
 * If you want to listen selected color,
 * implements OnColorSelectedListener and pass it in
 * ColorPicker
 *
 */
public interface OnColorSelectedListener {
    /**
     * will call when ColorPicker color selected.
     *
     * @param selectedColor int ARGB;
     */
    void onSelected(int selectedColor);
}
