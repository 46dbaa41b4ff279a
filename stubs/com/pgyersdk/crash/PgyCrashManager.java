// Stand-in for the Pgyer SDK's PgyCrashManager (the real SDK sends crash reports to the vendor's servers).
package com.pgyersdk.crash;

public class PgyCrashManager {
    /** The crash reporter is a service that can't be had: registering does nothing. */
    public static void register() {
    }
}
