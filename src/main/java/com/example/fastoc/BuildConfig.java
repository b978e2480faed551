package com.example.fastoc;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
