/*
 * Holds the DEBUG flag, fixed at true when compiled.
 */
package com.garlevan.meiyue;

public final class AppConfig {
    /**
     * app是否进入debug模式
     */
    public static final boolean DEBUG = true;
}
