package com.bf.aabd_ltzy;

/**
此类是自动生成的，请勿改动
 */

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
