/*
 * Runnable that executes one prepared NXHttpURLRequest on whatever thread runs it, so the request
 * can be handed to a thread or executor.
 */
package unnamed;

import kr.co.callalin.android.sns.legoid.NPLegoIdAccessToken;
import kr.co.callalin.mdev.network.NXHttpURLRequest;

public class RequestExecutor
    implements Runnable
{
  final NXHttpURLRequest request;
  final NPLegoIdAccessToken accessToken;

  public RequestExecutor(NPLegoIdAccessToken accessToken, NXHttpURLRequest request)
  {
    this.accessToken = accessToken;
    this.request = request;
  }

  @Override
  public void run()
  {
    // Only exec() is called here; any handling of the result belongs to the request itself.
    this.request.exec();
  }
}
