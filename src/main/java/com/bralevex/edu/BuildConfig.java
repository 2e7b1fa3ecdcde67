package com.bralevex.edu;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.bralevex.edu.cattle";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "app32bity";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.0.9";
  public static final boolean ENABLE_DEBUG_LOG = false;
  public static final boolean ENABLE_DEBUG_MODE = false;
}
