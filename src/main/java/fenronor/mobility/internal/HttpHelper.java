package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;

import android.content.Context;
import android.net.http.AndroidHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public final class HttpHelper {
	public static int lastError = 0;

	public static String apiKey = null;
	public static String apiHost = null;
	public static String uploadUrl = null;
	public static String accountUrl = null;
	public static String reportUrl = null;
	public static String logUrl = null;
	public static String userAgent = null;
	public static String token = null;
	public static String timeout = null;
	public static String sessionId = null;
	public static String deviceId = null;
	public static String sdkVersion = null;
	public static String packageName = null;
	public static String appName = null;
	public static String endpoint = null;
	public static String region = null;
    public static String clientId = null;

	public static void setApiHost(String host) {
		HttpHelper.apiHost = host;
	}

	public static void setUploadUrl(String url) {
		HttpHelper.uploadUrl = decode('\0', 7, 0).intern() + url + decode('\uded1', 1, 7).intern();
	}

	public static void setAccountUrl(String url) {
		HttpHelper.accountUrl = url;
	}

	public static void setLogUrl(String url) {
		HttpHelper.logUrl  = decode('\0', 0x07, 0).intern() + url + decode('\uded1', 1, 7).intern();
	}

	public static void setReportUrl(String url) {
		HttpHelper.reportUrl = decode('\0', 0x07, 0).intern() + url + decode('\0', 0x16, 8).intern();
	}

	public static void setUserAgent(String userAgent) {
		HttpHelper.userAgent = userAgent;
	}

	public static void setToken(String token) {
		HttpHelper.token = token;
	}

    public static void setClientId(String clientId) {
        HttpHelper.clientId = clientId;
    }

	public static void setTimeout(String t) {
		HttpHelper.timeout = t;
	}

	public static void setSessionId(String id) {
		HttpHelper.sessionId = id;
	}

	public static void setDeviceId(String id) {
		HttpHelper.deviceId = id;
	}

	public static void setSdkVersion(String version) {
		HttpHelper.sdkVersion = version;
	}

	public static void setPackageName(String name) {
		HttpHelper.packageName = name;
	}

	public static void setAppName(String name) {
		HttpHelper.appName = name;
	}

    public static void placeholder() {

    }

	public static void setApiKey(String key){
		HttpHelper.apiKey = key;
	}

	public static String httpGet(String url, int timeout) {
		FileLogger.getInstance().log(ServiceLoggingSettings.LogType.NETWORK, decode('\u866a', 31, 30).intern(), url);
		HttpClient client = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(url);

        return executeRequest((DefaultHttpClient) client, (HttpRequestBase) httpGet, timeout);
    }

	public static String httpGetConcat(String host, String path) {
		String url = host + path;
		FileLogger.getInstance().log(ServiceLoggingSettings.LogType.NETWORK, decode('\u866a', 31, 30).intern(), url);
		HttpClient client = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(url);

        return executeRequest((DefaultHttpClient) client, (HttpRequestBase) httpGet, 30000);
    }

	public static String httpPostCompressed(Context context, String host,
			String body, String path, Header[] headers) {
		String url = host + path;
		AbstractHttpEntity gzip;
        try {
			gzip = AndroidHttpClient.getCompressedEntity(body.getBytes(decode('\u7cc6', 5, 61).intern()),
					context.getContentResolver());
		} catch (Exception e) {
			FileLogger.getInstance()
                    .log(ServiceLoggingSettings.LogType.NETWORK, decode('\0', 0x1e, 0x42).intern());
			return null;
		}
		HttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);
		httpPost.setEntity(gzip);
		if (headers != null)
			httpPost.setHeaders(headers);

		return executeRequest((DefaultHttpClient) client, (HttpRequestBase) httpPost, 30000);
    }

	/**
	 * Http post form
	 */
	public static String httpPostForm(Map<String, String> params, String url,
			int timeout) {
		HttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);

		// pass params
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		for (Entry<String, String> e : params.entrySet()) {
			param.add(new BasicNameValuePair(e.getKey(), e.getValue()));
		}

		UrlEncodedFormEntity encodedForm;
		try {
			encodedForm = new UrlEncodedFormEntity(param);
			httpPost.setEntity(encodedForm);
		} catch (UnsupportedEncodingException exception) {
		}

		return executeRequest((DefaultHttpClient) client, (HttpRequestBase) httpPost, timeout);
	}

	public static void httpPostFormAsync(String url, HashMap postParameters) {
		HttpClient client = new DefaultHttpClient();
		client.getParams().setParameter((String)decode('\ua6f7', 19, 96).intern(), 30000);
		HttpPost httpPost = new HttpPost(url);
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(postParameters.size());
			Iterator iterator = postParameters.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				nameValuePairs.add(new BasicNameValuePair((String) entry.getKey(), (String) entry.getValue()));
			}

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, (String)decode('\u7cc6', 5, 61).intern()));
			client.execute(httpPost);
		} catch (Exception e2) {
		}
	}

	public static String getText(String host, String path, int timeout) {
		String url = host + path;
		HttpClient client = new DefaultHttpClient();
		String body = null;
		HttpResponse resp;
		try {
			HttpGet httpGet = new HttpGet(url);
			client.getParams().setParameter(decode('\ua6f7', 19, 96).intern(), timeout);

			resp = client.execute(httpGet);

			if (resp.getStatusLine().getStatusCode() != 200) {
				return body;
			}
			HttpEntity entity = resp.getEntity();
			if (null != entity) {
				InputStream reply = entity.getContent();
				int sz = 0;
				StringBuffer sb = new StringBuffer();
				byte[] bf = new byte[0x100];

				while ((sz = reply.read(bf)) != -1) {
					sb.append(new String(bf, 0, sz, decode('\udb2b', 4, 115).intern()));
					bf = new byte[0x100];
				}
				body = sb.toString();
			}
		} catch (Exception e) {
			return body;
		}

		return body;
	}

	private static String executeRequest(DefaultHttpClient client, HttpRequestBase request, int timeout) {
		String body = null;
		HttpResponse response;

        // First, set the common parameters for all request.
		HttpParams parameters = client.getParams();
		parameters.setParameter(decode('\0', 0x17, 0xa1).intern(), timeout);
		HttpProtocolParams.setUserAgent(parameters, decode('\0', 0x28, 0xb8).intern());
		lastError = 0;
        try {
			response = client.execute(request);
		} catch (ClientProtocolException exception) {
			lastError = 1;
			return body;
		} catch (IOException exception) {
			lastError = 2;
			return body;
        } catch (NullPointerException exception) {
            lastError = 8;
            return body;
        }

        HttpEntity entity = response.getEntity();

        if (response.getStatusLine() != null) {
            if (response.getStatusLine().getStatusCode() == 200) {
                if(entity != null) {
                    try {
                        entity = response.getEntity();
                        body = EntityUtils.toString(entity, decode('\u7cc6', 5, 61).intern());
                    } catch (IOException exception) {
                        lastError = 5;
                    } finally {
                        try {
                            entity.consumeContent();
                        } catch (IOException exception) {
                            lastError = 7;
                        }
                    }
                }
            }
        }


        if (body == null && lastError == 0) {
			if (response.getStatusLine() != null) {
				lastError = response.getStatusLine().getStatusCode();
			} else {
				lastError = 6;
			}
		}

        return body;
    }

	public static String httpGetWithParams(String userId, String timestamp,
			String statuskey, String version, String locale) {
		String url =  decode('\0', 0x60, 0xe0).intern()
                + userId + decode('\u1c84', 6, 320).intern() + timestamp + decode('\0', 6, 0x146).intern() + statuskey
                + decode('\0', 6, 0x14c).intern() + version + decode('\uce3f', 3, 0x152).intern() + locale
                + decode('\uc218', 0x14, 0x155).intern();
		String body = null;

        HttpClient client = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		HttpResponse response = null;
		try {
			client.getParams().setParameter((String) decode('\ua6f7', 0x13, 0x60)
                    .intern(), 8000);

			response = client.execute(httpGet);

			if (response.getStatusLine().getStatusCode() != 200) {
				return body;
			}
			HttpEntity entity = response.getEntity();
			if (null != entity) {
				InputStream reply = entity.getContent();
				StringBuffer temp = new StringBuffer();
				int ch;
				while ((ch = reply.read()) != -1)
					temp.append((char) ch);

				body = temp.toString();
			}

		} catch (Exception e) {
			return body;
		}

		return body;

	}

	private static char[] stringTable = null;

	private static long stringKey = 0L;

	private static void initStringTable() {
		stringTable = new char[] {};
		stringKey = -3470577353370751898L;
	}

	// Decodes a string stored in the table, starting at the given offset.
	private static String decode(char key, int len, int sp) {
		char[] b = new char[len];
		for (int i = 0; i < len; i++)
			b[i] = (char) (HttpHelper.stringTable[sp + i] ^ i * (int) HttpHelper.stringKey ^ key);
		return new String(b);
	}

	static {
		initStringTable();
		apiHost = decode('\u45e7', 31, 361).intern();
		uploadUrl = decode('\u35cc', 21, 392).intern();
		accountUrl = decode('\ue137', 31, 413).intern();
		reportUrl = decode('\0', 43, 444).intern();
		logUrl = decode('\u70cc', 21, 487).intern();
		userAgent = decode('\0', 33, 508).intern();
		endpoint = decode('\ue598', 19, 541).intern();
		token = decode('\u4d0f', 31, 560).intern();
		clientId = decode('\0', 33, 591).intern();
		timeout = decode('\0', 33, 624).intern();
		sessionId = decode('\ud0d7', 33, 657).intern();
		deviceId = decode('\0', 33, 690).intern();
		sdkVersion = decode('\ubd8a', 33, 723).intern();
		packageName = decode('\0', 40, 756).intern();
		appName = decode('\u4e61', 40, 796).intern();
		region = decode('\u97e1', 33, 836).intern();
		apiKey = decode('\0', 33, 869).intern();
	}

}
