package com.example.priceinfo;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
