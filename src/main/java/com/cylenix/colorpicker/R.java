package com.cylenix.colorpicker;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f050000;
        public static final int activity_vertical_margin = 0x7f050001;
    }
    public static final class drawable {
        public static final int ic_launcher = 0x7f02003f;
    }
    public static final class id {
        public static final int HueBar = 0x7f090029;
        public static final int SVBox = 0x7f090028;
        public static final int action_settings = 0x7f09008d;
        public static final int alphaSeekBar = 0x7f090031;
        public static final int alphaTitle = 0x7f09002b;
        public static final int oldColorBox = 0x7f090026;
        public static final int pickerLayout = 0x7f090023;
        public static final int presetButton_1 = 0x7f09002c;
        public static final int presetButton_2 = 0x7f09002d;
        public static final int presetButton_3 = 0x7f09002e;
        public static final int presetButton_4 = 0x7f09002f;
        public static final int presetButton_5 = 0x7f090030;
        public static final int presetButtons = 0x7f09002a;
        public static final int presetColorsTitle = 0x7f090027;
        public static final int previewBox = 0x7f090025;
        public static final int previewBoxLayout = 0x7f090024;
        public static final int previewTitle = 0x7f090022;
    }
    public static final class layout {
        public static final int color_picker = 0x7f030001;
    }
    public static final class menu {
        public static final int main = 0x7f0c0000;
    }
    public static final class string {
        public static final int action_settings = 0x7f060001;
        public static final int alpha_title = 0x7f060009;
        public static final int app_name = 0x7f060000;
        public static final int buttonDescription = 0x7f060002;
        public static final int dialogTitle = 0x7f060004;
        public static final int negative = 0x7f060006;
        public static final int positive = 0x7f060005;
        public static final int presetColorsTitle = 0x7f060008;
        public static final int previewTitle = 0x7f060007;
        public static final int startButton = 0x7f060003;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f070000;
        public static final int AppTheme = 0x7f070001;
    }
}
