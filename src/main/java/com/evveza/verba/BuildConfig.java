package com.evveza.verba;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evveza.verba";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1073;
  public static final String VERSION_NAME = "1.53";
}
