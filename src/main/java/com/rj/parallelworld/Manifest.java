/*
 * Holds the app's custom push-message permission name as a constant.
 */
package com.rj.parallelworld;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.rj.parallelworld.permission.JPUSH_MESSAGE";
  }
}
