package de.ralvanex.cew.webentwicklung;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "de.ralvanex.cew.webentwicklung";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.0.1";
  public static final int VERSION_CODE = 20001;
}
