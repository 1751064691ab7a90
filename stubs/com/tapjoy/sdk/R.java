// Stand-in for the Tapjoy SDK's resource class: its one string the app shows, kept in the app's resources.
package com.tapjoy.sdk;

public final class R {
  public static final class string {
    public static final int failed_to_load = com.joynovel.app.R.string.failed_to_load;
  }
}
