package com.callalin.hit.global;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
