package com.welrorel.vale.lscen;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
