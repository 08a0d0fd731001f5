/*
 * Holds the C2D message permission name as a compile-time string constant.
 */
package com.callalin.hit.global;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.callalin.hit.global.permission.C2D_MESSAGE";
  }
}
