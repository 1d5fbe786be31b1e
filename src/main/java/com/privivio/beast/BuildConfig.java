package com.privivio.beast;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.privivio.burgerfuel";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "burgerfuel";
  public static final int VERSION_CODE = 602101521;
  public static final String VERSION_NAME = "2.1.31";
}
