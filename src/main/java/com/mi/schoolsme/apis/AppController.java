package com.mi.schoolsme.apis;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.mi.schoolsme.database.AppDatabase$Database;
import com.parse.Parse;
import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * The application: opens the database and the push service, and holds the one Volley queue the
 * app sends its requests through.
 */
public class AppController extends Application {

	private static AppController mInstance;

	private RequestQueue mRequestQueue;
	private ImageLoader mImageLoader;

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
		FlowManager.init(this, new AppDatabase$Database());
		Parse.initialize(this);
	}

	public static synchronized AppController getInstance() {
		return mInstance;
	}

	/**
	 * Created on first use. Synchronized because requests are also queued from background threads.
	 */
	public synchronized RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return mRequestQueue;
	}

	public synchronized ImageLoader getImageLoader() {
		if (mImageLoader == null) {
			mImageLoader = new ImageLoader(getRequestQueue(), new LruBitmapCache());
		}
		return mImageLoader;
	}

	/**
	 * In-memory bitmap cache for the ImageLoader, sized to an eighth of the heap (in kilobytes).
	 */
	private static class LruBitmapCache extends LruCache<String, Bitmap> implements
			ImageLoader.ImageCache {

		LruBitmapCache() {
			super((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
		}

		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount() / 1024;
		}

		@Override
		public Bitmap getBitmap(String url) {
			return get(url);
		}

		@Override
		public void putBitmap(String url, Bitmap bitmap) {
			put(url, bitmap);
		}
	}
}
