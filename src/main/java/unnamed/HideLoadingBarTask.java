/*
 * Undoes ShowLoadingBarTask when LoadingProgressBar.a() is non-null. It changes that view's
 * visibility, removes it from the container returned by c(), and removes that container from its
 * parent. It then clears flag 16, which the show task adds, and passes null for all three stored
 * references.
 */
package unnamed;

import android.view.ViewManager;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.callalin.platform.store.internal.LoadingProgressBar;

public final class HideLoadingBarTask
  implements Runnable
{
  @Override
  public void run()
  {
    if (LoadingProgressBar.a() != null)
    {
      LoadingProgressBar.a().setVisibility(8);
      LoadingProgressBar.c().removeView(LoadingProgressBar.a());
      ((ViewManager)LoadingProgressBar.c().getParent()).removeView(LoadingProgressBar.c());
      LoadingProgressBar.b().clearFlags(16);
      LoadingProgressBar.a((Window)null);
      LoadingProgressBar.a((ProgressBar)null);
      LoadingProgressBar.a((RelativeLayout)null);
    }
  }
}
