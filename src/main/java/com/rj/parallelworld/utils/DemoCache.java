package com.rj.parallelworld.utils;

/**
 * The NIM account of the signed-in user, kept for the process.
 */
public class DemoCache {
    private static String account;

    public static void setAccount(String account) {
        DemoCache.account = account;
    }
}
