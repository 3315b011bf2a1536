package com.evnetia.marblekingdom;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.evnetia.marblekingdom";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "MarbleKingdom_releaseId";
  public static final int VERSION_CODE = 25133;
  public static final String VERSION_NAME = "2.5.133";
}
