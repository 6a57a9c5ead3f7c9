package org.callano.toolkit;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
