package com.fenmevio.fgfinder;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.fenmevio.fgfinder";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.4.1";
  public static final int VERSION_CODE = 46;

  public static final String REGISTRATION_URL = System.getProperty("fgfinder.registrationUrl", "https://registration.example/api/deviceinfo");
}
