/*
 * Checks LoadingProgressBar.a() for null twice, the second time under a lock on
 * LoadingProgressBar.class. If it is still null, the task passes LoadingProgressBar.a(activity) to
 * LoadingProgressBar.a.
 */
package unnamed;

import android.app.Activity;

import com.callalin.platform.store.internal.LoadingProgressBar;

public final class ShowLoadingBarTask
  implements Runnable
{
  final Activity activity;

  public ShowLoadingBarTask(Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    if (LoadingProgressBar.a() == null)
    {
      synchronized (LoadingProgressBar.class)
      {
        if (LoadingProgressBar.a() == null)
        {
          LoadingProgressBar.a(LoadingProgressBar.a(this.activity));

          // If a() is still null at this point, the task stops without touching flags or
          // visibility.
          if (LoadingProgressBar.a() == null)
          {
            return;
          }
        }
      }
    }

    LoadingProgressBar.b().addFlags(16);
    LoadingProgressBar.a().setVisibility(0);
  }
}
