package com.torsarex.babyjoy;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
