package com.veldevio.yykyzsg;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
