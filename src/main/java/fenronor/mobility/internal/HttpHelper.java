package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;

import android.content.Context;
import android.net.http.AndroidHttpClient;

import java.io.ByteArrayOutputStream;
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

	public static void setApiKey(String key){
		HttpHelper.apiKey = key;
	}

	public static String httpGet(String url, int timeout) {
		FileLogger.getInstance().log(ServiceLoggingSettings.LogType.NETWORK, decode('\u866a', 31, 30).intern(), url);
		HttpClient client = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(url);

        return executeRequest((DefaultHttpClient) client, httpGet, timeout);
    }

	public static String httpGetConcat(String host, String path) {
		String url = host + path;
		FileLogger.getInstance().log(ServiceLoggingSettings.LogType.NETWORK, decode('\u866a', 31, 30).intern(), url);
		HttpClient client = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(url);

        return executeRequest((DefaultHttpClient) client, httpGet, 30000);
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

		return executeRequest((DefaultHttpClient) client, httpPost, 30000);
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

		return executeRequest((DefaultHttpClient) client, httpPost, timeout);
	}

	public static void httpPostFormAsync(String url, HashMap postParameters) {
		HttpClient client = new DefaultHttpClient();
		client.getParams().setParameter(decode('\ua6f7', 19, 96).intern(), 30000);
		HttpPost httpPost = new HttpPost(url);
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(postParameters.size());
			Iterator iterator = postParameters.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				nameValuePairs.add(new BasicNameValuePair((String) entry.getKey(), (String) entry.getValue()));
			}

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, decode('\u7cc6', 5, 61).intern()));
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
				ByteArrayOutputStream sb = new ByteArrayOutputStream();
				byte[] bf = new byte[0x100];

				while ((sz = reply.read(bf)) != -1) {
					sb.write(bf, 0, sz);
					bf = new byte[0x100];
				}
				body = sb.toString(decode('\udb2b', 4, 115).intern());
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

	public static String httpGetWithParams(String lat, String lng,
			String accuracy, String speed, String locale) {
		String url =  decode('\0', 0x60, 0xe0).intern()
                + lat + decode('\u1c84', 6, 320).intern() + lng + decode('\0', 6, 0x146).intern() + accuracy
                + decode('\0', 6, 0x14c).intern() + speed + decode('\uce3f', 3, 0x152).intern() + locale
                + decode('\uc218', 0x14, 0x155).intern();
		String body = null;

        HttpClient client = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		HttpResponse response = null;
		try {
			client.getParams().setParameter(decode('\ua6f7', 0x13, 0x60)
                    .intern(), 8000);

			response = client.execute(httpGet);

			if (response.getStatusLine().getStatusCode() != 200) {
				return body;
			}
			HttpEntity entity = response.getEntity();
			if (null != entity) {
				InputStream reply = entity.getContent();
				ByteArrayOutputStream temp = new ByteArrayOutputStream();
				int ch;
				while ((ch = reply.read()) != -1)
					temp.write(ch);

				body = temp.toString("UTF-8");
			}

		} catch (Exception e) {
			return body;
		}

		return body;

	}

	private static char[] stringTable = null;

	private static long stringKey = 0L;

	private static void initStringTable() {
		stringTable = new char[] {'\u0068', '\u2c12', '\u58b8', '\u8542', '\ub1a2', '\uddd1', '\u0a4b', '\udefe', '\u002f', '\u2c0b', '\u58a3', '\u8550', '\ub1f1', '\udd92', '\u0a0d', '\u36be', '\u6349', '\u8fb9', '\ubb99', '\ue810', '\u14ba', '\u4141', '\u6de6', '\u99a5', '\uc612', '\uf2a3', '\u1f5c', '\u4bfd', '\u778a', '\ua42a', '\u8619', '\uaa69', '\udec8', '\u033c', '\u379b', '\u5bfa', '\u8c69', '\ub080', '\ue512', '\u09a8', '\u3dc2', '\u6e58', '\u9282', '\uc703', '\uebbb', '\u1fc4', '\u402a', '\u74de', '\u9923', '\ucd89', '\uf1e7', '\u2251', '\u56dd', '\u7b34', '\uafda', '\ud3e8', '\u0459', '\u2888', '\u5d37', '\u8196', '\ub5f2', '\u7c93', '\u50f4', '\u244c', '\uf9d9', '\ucd66', '\u0066', '\u2c07', '\u58a5', '\u855e', '\ub1fd', '\udd9a', '\u0a44', '\u36be', '\u635f', '\u8fb6', '\ubb9f', '\ue80d', '\u14a5', '\u415e', '\u6de6', '\u999f', '\uc613', '\uf2b5', '\u1f0c', '\u4be6', '\u7790', '\ua43b', '\ud0e4', '\ufd58', '\u29f5', '\u5587', '\u8229', '\uaea7', '\udb5b', '\u07fa', '\ua69f', '\u8ae5', '\ufe4f', '\u23b5', '\u1741', '\u7b7a', '\uacfc', '\u905e', '\uc5ac', '\u2904', '\u1d7f', '\u4ebb', '\ub24b', '\ue7b0', '\ucb0e', '\u3f68', '\u60f8', '\u5444', '\ub9af', '\udb7e', '\uf719', '\u83a1', '\u5e21', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0000', '\u0068', '\u2c12', '\u58b8', '\u8542', '\ub1b6', '\udd9d', '\u0a0b', '\u36a4', '\u635e', '\u8ff3', '\ubb9f', '\ue816', '\u14a1', '\u4141', '\u6dfa', '\u99d4', '\uc614', '\uf2af', '\u1f41', '\u4bf7', '\u7797', '\ua42b', '\ud0b0', '\u0066', '\u2c03', '\u58a2', '\u8540', '\ub1f7', '\udd90', '\u0a0b', '\u36b8', '\u631d', '\u8fe6', '\ubb98', '\ue84f', '\u14bb', '\u414a', '\u6dff', '\u99d5', '\uc651', '\uf2e8', '\u1f1c', '\u4bb2', '\u77d0', '\ua412', '\ud0ad', '\ufd44', '\u29e5', '\u558e', '\u8267', '\uaee2', '\udb69', '\u07e0', '\u3390', '\u6028', '\u8caf', '\ub94f', '\ue5e8', '\u11d2', '\u3e6c', '\u6a90', '\u9716', '\uc3a3', '\u0068', '\u2c12', '\u58b8', '\u8542', '\ub1a2', '\uddd1', '\u0a4b', '\u36ba', '\u6354', '\u8fb8', '\ubb9a', '\ue807', '\u14a6', '\u415c', '\u6dfb', '\u9994', '\uc60f', '\uf2b4', '\u1f02', '\u4bfb', '\u7797', '\ua471', '\ud0a9', '\ufd45', '\u29f2', '\u559f', '\u8230', '\uaeab', '\udb5c', '\u07f7', '\u33db', '\u602f', '\u8cb3', '\ub943', '\ue5fe', '\u11ad', '\u3e2b', '\u6aca', '\u9745', '\uc3fe', '\uef85', '\u1c25', '\u48e3', '\u754e', '\ua1e7', '\ucd81', '\ufa3f', '\u26cf', '\u5350', '\u7fa8', '\uab94', '\ud83f', '\u04d4', '\u3121', '\u5de7', '\u8986', '\ub639', '\ue2d3', '\u0f72', '\u3bf6', '\u67d5', '\u942f', '\uc0da', '\ued7e', '\u19f2', '\u4589', '\u7225', '\u9ed6', '\ucb3e', '\uf70d', '\u2380', '\u5021', '\u7c8d', '\ua970', '\ud519', '\u018c', '\u2e3a', '\u5ac1', '\u877a', '\ub315', '\udf92', '\u0c6b', '\u38dc', '\u6576', '\u915e', '\ubda8', '\uea79', '\u1698', '\u4336', '\u6f03', '\u9baf', '\uc827', '\uf4da', '\u2167', '\u4d10', '\u79e7', '\u1ca2', '\u3096', '\u4421', '\u99db', '\uad79', '\uc147', '\u0026', '\u2c15', '\u58a7', '\u8557', '\ub1e1', '\uddc3', '\u0026', '\u2c07', '\u58bc', '\u8542', '\ub1ee', '\uddc3', '\uce19', '\ue235', '\u96ce', '\uc23e', '\uee11', '\u9aa1', '\u475e', '\u73f0', '\u1f93', '\uc808', '\uf4ef', '\ua14e', '\u4dfb', '\u7988', '\u2a16', '\ud6f6', '\u8352', '\uafe9', '\u5b80', '\u040d', '\u30b9', '\udd09', '\u89ba', '\u458f', '\u69f5', '\u1d5f', '\uc0a5', '\uf445', '\u9836', '\u4fac', '\u735d', '\u26b3', '\uca5f', '\ufe7d', '\uade0', '\u5141', '\u04bb', '\u281c', '\udc73', '\u83e8', '\ub753', '\u5ae5', '\u0e1c', '\u3270', '\ue196', '\u954e', '\ub8a2', '\u6c15', '\u1078', '\uc7d7', '\ueb4c', '\u9ebb', '\u4210', '\u763c', '\u35a4', '\u19de', '\u6d74', '\ub08e', '\u846e', '\ue81d', '\u3f87', '\u0373', '\u56d2', '\uba3c', '\u8e55', '\uddc0', '\u2176', '\u748d', '\u5836', '\uac59', '\uf3de', '\uc724', '\u2a89', '\u7e31', '\u421b', '\ue15f', '\ucd25', '\ub98f', '\u6475', '\u5095', '\u3ce6', '\ueb7c', '\ud78d', '\u8263', '\u6e8f', '\u5aad', '\u0930', '\uf591', '\ua06b', '\u8ccc', '\u78a3', '\u2738', '\u1383', '\ufe35', '\uaacc', '\u96a0', '\u4546', '\u3192', '\u1c7e', '\uc8c4', '\ub4ae', '\u631e', '\u4f9b', '\u3a6b', '\ue6ca', '\ud2ec', '\u0068', '\u2c12', '\u58b8', '\u8542', '\ub1a2', '\uddd1', '\u0a4b', '\u36ba', '\u6354', '\u8fb8', '\ubb9a', '\ue807', '\u14a6', '\u415c', '\u6dfb', '\u9994', '\uc60f', '\uf2b4', '\u1f02', '\u4bfb', '\u7797', '\ua471', '\ud0a9', '\ufd45', '\u29f2', '\u559f', '\u8230', '\uaeab', '\udb5c', '\u07f7', '\u33db', '\u603f', '\u8cb2', '\ub954', '\ue5e3', '\u1180', '\u3e07', '\u6acc', '\u9741', '\uc3fa', '\uef9f', '\u1c24', '\u48c8', '\u70a4', '\u5cde', '\u2874', '\uf58e', '\uc16e', '\uad1d', '\u7a87', '\u466a', '\u13d2', '\uff3c', '\ucb55', '\u98c0', '\u6476', '\u318d', '\u1d36', '\ue959', '\ub6de', '\u8224', '\u6f89', '\u3b31', '\u071b', '\u0066', '\u2c03', '\u58a2', '\u8540', '\ub1f7', '\udd90', '\u0a0b', '\u36b8', '\u631d', '\u8fe6', '\ubb98', '\ue84f', '\u14bb', '\u414a', '\u6dff', '\u99d5', '\uc651', '\uf2e8', '\u1f1c', '\u4bb2', '\u77d0', '\ua41f', '\ud0aa', '\ufd4e', '\u29e2', '\u5599', '\u8235', '\uaea6', '\udb08', '\u07ba', '\u33da', '\u6068', '\u8ce9', '\ue5f0', '\uc98a', '\ubd20', '\u60da', '\u543a', '\u3849', '\uefd3', '\ud334', '\u86cd', '\u6a60', '\u5e16', '\u0d95', '\uf13e', '\ua4d9', '\u887e', '\u7c4c', '\u2391', '\u1731', '\ufa9b', '\u4d69', '\u610c', '\u15ad', '\uc84f', '\ufcf8', '\u909f', '\u4704', '\u7bb7', '\u2e12', '\uc2fd', '\uf696', '\ua50b', '\u59a6', '\u0c54', '\u20f7', '\ud481', '\u8b42', '\ubfbd', '\u524c', '\u06f6', '\u3a92', '\ue93f', '\u9de6', '\ub015', '\u64af', '\u18c9', '\ucf63', '\ue3fd', '\u9617', '\u4ab1', '\u7eca', '\u0066', '\u2c03', '\u58a2', '\u8540', '\ub1f7', '\udd90', '\u0a0b', '\u36b8', '\u631d', '\u8ff2', '\ubb99', '\ue804', '\u14a9', '\u415b', '\u6df8', '\u998e', '\uc64d', '\uf2a5', '\u1f40', '\u4bfb', '\u779d', '\ua430', '\ud0b0', '\ufd07', '\u29a0', '\u55c6', '\u826c', '\uaef2', '\udb18', '\u07be', '\u33c4', '\u606a', '\u8cf1', '\u0066', '\u2c03', '\u58a2', '\u8540', '\ub1f7', '\udd90', '\u0a0b', '\u36b8', '\u631d', '\u8ff2', '\ubb99', '\ue804', '\u14a9', '\u415b', '\u6df8', '\u998e', '\uc64d', '\uf2b2', '\u1f45', '\u4bff', '\u779d', '\ua431', '\ud0b1', '\ufd5e', '\u29bd', '\u55c6', '\u826c', '\uaef2', '\udb1b', '\u07be', '\u33c4', '\u606a', '\u8cf0', '\ud0b1', '\ufcd4', '\u8875', '\u5597', '\u6120', '\u0d47', '\udadc', '\ue66f', '\ub3ca', '\u5f25', '\u6b4e', '\u38d3', '\uc47e', '\u918c', '\ubd2f', '\u4959', '\u169a', '\u2262', '\ucf9e', '\u9b36', '\ua75c', '\u74e0', '\u007c', '\u2d93', '\uf96a', '\u8511', '\u52bb', '\u7e25', '\u0bcf', '\ud769', '\ue313', '\ub0bd', '\u5c26', '\u0066', '\u2c03', '\u58a2', '\u8540', '\ub1f7', '\udd90', '\u0a0b', '\u36b8', '\u631d', '\u8ff2', '\ubb99', '\ue804', '\u14a9', '\u415b', '\u6df8', '\u998e', '\uc64d', '\uf2a2', '\u1f49', '\u4be4', '\u7791', '\ua43d', '\ud0a1', '\ufd07', '\u29a0', '\u55c6', '\u826c', '\uaef2', '\udb18', '\u07be', '\u33c4', '\u606a', '\u8cf1', '\ubdec', '\u9189', '\ue528', '\u38ca', '\u0c7d', '\u601a', '\ub781', '\u8b32', '\ude97', '\u3278', '\u0613', '\u558e', '\ua923', '\ufcd1', '\ud072', '\u2404', '\u7bc7', '\u4f3a', '\ua2c3', '\uf66a', '\uca01', '\u19bd', '\u6d21', '\u40ce', '\u9437', '\ue84c', '\u3fe6', '\u1378', '\u6692', '\uba34', '\u8e4e', '\udde0', '\u317b', '\u0066', '\u2c03', '\u58a2', '\u8540', '\ub1f7', '\udd90', '\u0a0b', '\u36b8', '\u631d', '\u8ff2', '\ubb99', '\ue804', '\u14a9', '\u415b', '\u6df8', '\u998e', '\uc64d', '\uf2b6', '\u1f4d', '\u4bf1', '\u7793', '\ua43f', '\ud0a3', '\ufd4f', '\u29bd', '\u55c6', '\u826c', '\uaef2', '\udb18', '\u07be', '\u33c4', '\u606a', '\u8cf0', '\ub916', '\ue5bc', '\u11c2', '\u3e68', '\u6a8e', '\u9714', '\uc3bb', '\u4e07', '\u6262', '\u16c3', '\ucb21', '\uff96', '\u93f1', '\u446a', '\u78d9', '\u2d7c', '\uc193', '\uf5f8', '\ua665', '\u5ac8', '\u0f3a', '\u2399', '\ud7ef', '\u882c', '\ubcc6', '\u513d', '\u0583', '\u39f7', '\uea5e', '\u9ec8', '\ub32e', '\u67dc', '\u1ba7', '\ucc0d', '\ue093', '\u9579', '\u49df', '\u7da5', '\u2e0b', '\uc291', '\uf777', '\uabdd', '\u5fa3', '\u7009', '\u24ef', '\ud975', '\u8dda', '\u9787', '\ubbe2', '\ucf43', '\u12a1', '\u2616', '\u4a71', '\u9dea', '\ua159', '\uf4fc', '\u1813', '\u2c78', '\u7fe5', '\u8348', '\ud6ba', '\ufa19', '\u0e6f', '\u51ac', '\u6555', '\u88a8', '\udc14', '\ue070', '\u33d0', '\u474b', '\u6ae6', '\ube41', '\uc227', '\u158d', '\u3913', '\u4cf9', '\u905f', '\ua425', '\uf78b', '\u1b10', '\u0066', '\u2c03', '\u58a2', '\u8540', '\ub1f7', '\udd90', '\u0a0b', '\u36b8', '\u631d', '\u8ff2', '\ubb99', '\ue804', '\u14a9', '\u415b', '\u6df8', '\u998e', '\uc64d', '\uf2a7', '\u1f5c', '\u4bfb', '\u7793', '\ua43b', '\ud0bd', '\ufd07', '\u29a0', '\u55c6', '\u826c', '\uaef2', '\udb18', '\u07be', '\u33c4', '\u606a', '\u8cf1'};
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
