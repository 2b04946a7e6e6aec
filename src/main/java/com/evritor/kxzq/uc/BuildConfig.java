package com.evritor.kxzq.uc;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
