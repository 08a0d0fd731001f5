/*
 * Maps each ConnectionErrors constant's ordinal to a small case number from 1 to 3, so a switch
 * can branch on a plain int.
 */
package unnamed;

import com.alnolin.android.sdk.core.ConnectionErrors;

// Ordinal lookup table used by switches over ConnectionErrors.
public class ConnectionErrorMapping
{
  /**
   * Sized from values(), so every ordinal is in range; constants not set below keep 0 and fall to
   * a switch's default branch.
   */
  public static final int[] $SwitchMap$com$lego$android$sdk$core$ConnectionErrors = new int[ConnectionErrors.values().length];

  static
  {
    // NoSuchFieldError is swallowed so the class still loads when the runtime enum lacks this
    // constant.
    try
    {
      $SwitchMap$com$lego$android$sdk$core$ConnectionErrors[ConnectionErrors.HttpConnectionTimeout.ordinal()] = 1;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      $SwitchMap$com$lego$android$sdk$core$ConnectionErrors[ConnectionErrors.SocketTimeout.ordinal()] = 2;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      $SwitchMap$com$lego$android$sdk$core$ConnectionErrors[ConnectionErrors.ResponseError.ordinal()] = 3;
    }
    catch (NoSuchFieldError e) {}
  }
}
