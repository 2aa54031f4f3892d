/*
 * Sends one string as the body of an HTTP POST on an AsyncTask and hands the response text to a
 * PostCallback. post may be called repeatedly, and each call runs a new PostTask against the same
 * URL and callback. On failure the task stores the exception in the shared lastException field and
 * cancels itself. AsyncTask then calls onCancelled, which reports that exception, instead of
 * onPostExecute.
 */
package app.ads;

import android.os.AsyncTask;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

/** A helper class to execute HTTP POST requests. */
@SuppressWarnings("unchecked")
public class HttpPostClient {
  private final PostCallback callback;
  private final URL url;
  /**
   * Written by a failing task on its background thread and read in onCancelled; every task of this
   * client shares the one field.
   */
  private Exception lastException;

  public HttpPostClient(URL url, PostCallback callback) {
    this.url = url;
    this.callback = callback;
  }

  public void post(String data) {
    new PostTask().execute(data);
  }

  class PostTask extends AsyncTask<String, Void, String> {
    protected @Nullable
    String doInBackground(String... data) {
      try {
        InputStream in = null;
        HttpURLConnection urlConnection = null;
        InputStreamReader reader = null;
        StringWriter writer = new StringWriter();
        try {
          // The body is encoded to UTF-8 first, so the fixed streaming length is a byte count: "é"
          // is one char but two bytes.
          byte[] encodedData = data[0].getBytes(Charset.forName("UTF-8"));
          urlConnection = (HttpURLConnection) url.openConnection();
          urlConnection.setReadTimeout(30000);
          urlConnection.setConnectTimeout(30000);
          urlConnection.setRequestMethod("POST");
          urlConnection.setDoInput(true);
          urlConnection.setDoOutput(true);
          urlConnection.setFixedLengthStreamingMode(encodedData.length);
          urlConnection.getOutputStream().write(encodedData);
          urlConnection.connect();
          int code = urlConnection.getResponseCode();
          // Only status 200 counts as success; any other code, other 2xx codes included, is logged
          // and thrown, so it ends in onFailure.
          if (code != HttpURLConnection.HTTP_OK) {
            Logger.logError("fbidding HTTP error code: " + code);
            throw new IOException("HTTP error code: " + code);
          }
          in = urlConnection.getInputStream();
          reader = new InputStreamReader(in);
          char[] buff = new char[1024];
          int read;
          // Reads 1024-char chunks until read returns -1 at the end of the stream, appending each
          // chunk to the writer.
          while ((read = reader.read(buff)) > 0) {
            writer.write(buff, 0, read);
          }
        } finally {
          if (in != null) {
            in.close();
          }
          if (urlConnection != null) {
            urlConnection.disconnect();
          }
          if (reader != null) {
            reader.close();
          }
        }
        writer.close();
        return writer.toString();
      } catch (Exception exception) {
        lastException = exception;
        this.cancel(true);
        return null;
      }
    }

    protected void onPostExecute(String result) {
      callback.onSuccess(result);
    }

    protected void onCancelled() {
      callback.onFailure(lastException);
    }
  }

  /** A callback for responses received from HTTP server. */
  public interface PostCallback {
    void onSuccess(String response);

    void onFailure(Exception e);
  }
}
