/*
 * Runnable that passes its captured string to ActivityHandler.a on the captured handler, first
 * calling ActivityHandler.f whenever ActivityHandler.j returns null.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;

public class AdjustActivityRunnable2
  implements Runnable
{
  final ActivityHandler handler;
  final String payload;

  public AdjustActivityRunnable2(ActivityHandler paramActivityHandler, String paramString)
  {
    this.handler = paramActivityHandler;
    this.payload = paramString;
  }

  @Override
  public void run()
  {
    // The check runs before a, so f is called at most once per run and only when j yields null.
    if (ActivityHandler.j(this.handler) == null)
      ActivityHandler.f(this.handler);
    ActivityHandler.a(this.handler, this.payload);
  }
}
