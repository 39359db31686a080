package com.custom.dialog;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
