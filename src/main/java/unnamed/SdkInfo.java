/*
 * Holds the SDK version as a compile-time constant; no instance is needed.
 */
package unnamed;

public final class SdkInfo {
  public static final String VERSION = "1.3.1";

  SdkInfo() {}
}
