/*
 * Fetches the URL given as the first execute() argument with HttpHelper.httpGet on AsyncTask's
 * worker thread, then hands the returned string to the callback from onPostExecute on the main
 * thread.
 */
package fenronor.mobility.internal;

import android.os.AsyncTask;

public final class HttpFetchTask extends AsyncTask<String, Integer, String> {
    private StringResultCallback listener;

    public HttpFetchTask(StringResultCallback listener) {
        this.listener = listener;
    }

    @Override
    protected final String doInBackground(String[] params) {
        final String url = params[0];
        return HttpHelper.httpGet(url, 60000);
    }

    @Override
    protected final void onPostExecute(String result) {
        listener.onResult(result);
    }
}
