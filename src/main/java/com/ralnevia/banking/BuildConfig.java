package com.ralnevia.banking;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
