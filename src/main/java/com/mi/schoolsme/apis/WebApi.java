/*
 * Builds and queues network requests. One factory returns an Apache HTTP client with HTTP/1.1,
 * one-minute timeouts and http/https schemes. Three helpers wrap a URL, the caller's listeners and
 * optional form parameters in a StringRequestData, tag it with the URL and add it to the request
 * queue from AppController. Results and errors go to the caller's listeners, and two other methods
 * read or write the queue's cache directly.
 */
package com.mi.schoolsme.apis;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.Cache.Entry;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.mi.schoolsme.R;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpVersion;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;

public class WebApi {

	public static DefaultHttpClient createClient() {
		// Connect and socket timeouts are 60000 ms, and the thread-safe connection manager lets
		// one returned client serve requests from several threads.
		HttpParams params = new BasicHttpParams();
		params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
				HttpVersion.HTTP_1_1);
		params.setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET,
				"ISO-8859-1");
		params.setBooleanParameter("http.protocol.expect-continue", true);
		params.setParameter("http.connection.timeout", 1000 * 60);
		params.setParameter("http.socket.timeout", 1000 * 60);
		SchemeRegistry schReg = new SchemeRegistry();
		schReg.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schReg.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));
		ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
				params, schReg);
		return new DefaultHttpClient(conMgr, params);
	}


	// common get call for all methods/ functions
	public static void CommonRequestMethod(String url,
			Listener<String> listener, ErrorListener errorListener) {

		// Unlike the other helpers, this keeps Volley's default retry policy and allows the
		// response to be cached.
		StringRequestData strReq = new StringRequestData(Method.GET, url,
				listener, errorListener);

		// Tagging with the URL lets callers cancel every pending request for that URL with the
		// queue's cancelAll(tag).
		strReq.setTag(url);
		strReq.setShouldCache(true);
		// Adding request to request queue
		AppController.getInstance().getRequestQueue().add(strReq);
	}
	public static void setvolleyPost(String url, Listener<String> listener,
			ErrorListener errorListener, HashMap<String, String> params) {

		StringRequestData strReq = new StringRequestData(Method.POST, url,
				listener, errorListener);
		// A 60-second timeout, one retry and a backoff multiplier of 1.0, so the retry also waits
		// 60 seconds.
		strReq.setRetryPolicy(new DefaultRetryPolicy(1000 * 60, 1, 1.0f));
		strReq.setTag(url);
		if (params!=null) {
			strReq.setParams(params);
		}
		try {
			// getParams is declared to throw AuthFailureError, which is why the debug print needs
			// this catch.
			System.out.println("URL == " + strReq.getUrl() + strReq.getParams());
		} catch (AuthFailureError e1) {
			e1.printStackTrace();
		}
		// Responses to these requests are not stored in the cache.
		strReq.setShouldCache(false);
		AppController.getInstance().getRequestQueue().add(strReq);
	}
	
	public static void setvolleyGet(String url, Listener<String> listener,
			ErrorListener errorListener, HashMap<String, String> params) {

		// Same setup as setvolleyPost, but sent as a GET.
		StringRequestData strReq = new StringRequestData(Method.GET, url,
				listener, errorListener);
		strReq.setRetryPolicy(new DefaultRetryPolicy(1000 * 60, 1, 1.0f));
		strReq.setTag(url);
		if (params!=null) {
			strReq.setParams(params);
		}
		try {
			System.out.println("URL == " + strReq.getUrl() + strReq.getParams());
		} catch (AuthFailureError e1) {
			e1.printStackTrace();
		}
		strReq.setShouldCache(false);
		AppController.getInstance().getRequestQueue().add(strReq);
	}
	
	public static void main(String args[]) {
		try {
			StringRequest strReq = new StringRequest(Method.POST, "",
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							try {
								// The successful body is stored in the queue's cache as UTF-8
								// bytes, so the error path can look it up later.
								Entry ent = new Entry();
								byte data[] = response.getBytes(Charset
										.forName("UTF-8"));
								ent.data = data;
								AppController
										.getInstance()
										.getRequestQueue()
										.getCache()
										.put("",
												ent);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							try {
								if (AppController.getInstance().getRequestQueue().getCache().get("") != null) {
									String data = new String(AppController
											.getInstance().getRequestQueue()
											.getCache().get("").data);
								}
								// Reports the failure as a toast, because true is passed as
								// isToMoveAhead.
								CommonMethods.setVolleyError(true, error);
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					}) {

				@Override
				protected Map<String, String> getParams() {
					// Returns an empty map, so the POST carries no form fields.
					Map<String, String> params = new HashMap<String, String>();

					return params;
				}

			};

			// Adding request to request queue
			strReq.setTag("");
			strReq.setShouldCache(true);
			AppController.getInstance().getRequestQueue().add(strReq);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	
	public static void makeImageRequest(NetworkImageView imgNetWorkView, String img_url) {
        // Binds the view to the URL through the shared ImageLoader and also starts a load whose
        // listener shows ico_loading while waiting and ico_error on failure.
        ImageLoader imageLoader = AppController.getInstance().getImageLoader();
        imgNetWorkView.setImageUrl(img_url, imageLoader);
        imageLoader.get(img_url, ImageLoader.getImageListener(imgNetWorkView, R.drawable.ico_loading, R.drawable.ico_error));

        // Looks up the cache entry under the image URL, which exists only if the queue has already
        // stored a response for it.
        Cache cache = AppController.getInstance().getRequestQueue().getCache();
        Entry entry = cache.get(img_url);
        if (entry != null) {
            try {
                String data = new String(entry.data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
	
}
