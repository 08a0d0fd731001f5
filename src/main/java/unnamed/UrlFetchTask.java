/*
 * Fetches the text body of a URL, either directly through fetch or as a Callable for an executor,
 * and returns an empty string when the request fails.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Callable;

public class UrlFetchTask implements Callable {
  @Override
  public Object call() {
    // Delegates to fetch, so a Future for this task yields the same String that fetch would
    // return.
    return UrlFetchTask.this.fetch();
  }

  private final String url;

  public UrlFetchTask(String url) {
    this.url = url;
  }

  public String fetch() {
    // Starts empty so that any exception while connecting or reading produces "" after the stack
    // trace is printed.
    String respondData = "";
    try {
      URL url = new URL(this.url);
      URLConnection connection = url.openConnection();
      // Disables caching so each fetch reads the response fresh.
      connection.setUseCaches(false);
      InputStream inputStream = connection.getInputStream();
      respondData = readStream(inputStream);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return respondData;
  }

  public static String readStream(InputStream is) {
    // Decodes with the platform default charset, since no charset is passed to InputStreamReader.
    BufferedReader rd = new BufferedReader(new InputStreamReader(is));
    StringBuilder sb = new StringBuilder();

    try {
      String line;
      while ((line = rd.readLine()) != null) {
        // Every line gets a trailing newline and readLine drops the original terminator, so
        // "a\r\nb" comes back as "a\nb\n".
        sb.append(line + '\n');
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    finally {
      try {
        // Runs whether or not reading failed, so the stream is closed and the text read so far is
        // still returned.
        is.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return sb.toString();
  }
}
