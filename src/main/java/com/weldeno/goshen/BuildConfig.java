package com.weldeno.goshen;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
