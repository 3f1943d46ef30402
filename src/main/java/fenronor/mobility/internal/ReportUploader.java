package fenronor.mobility.internal;

import android.os.AsyncTask;

import java.util.Map;

public final class ReportUploader extends AsyncTask<Object, Void, String> {

    @Override
    @SuppressWarnings("unchecked")
    protected final String doInBackground(Object... args) {
        Map<String, String> params = (Map<String, String>) args[0];
        String apiKey = (String) args[1];
        int timeout = (Integer) args[2];
        if (apiKey != null) {
            params.put("api_key", apiKey);
        }
        return HttpHelper.httpPostForm(params, HttpHelper.reportUrl, timeout);
    }
}
