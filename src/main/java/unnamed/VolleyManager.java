/*
 * Holds one lazily created request queue behind a double-checked singleton and offers two
 * operations: posting an empty JSON object with caller-supplied listeners, and writing two flags
 * and a long into a preference store. Each method times itself and prints the elapsed milliseconds
 * only when they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

public class VolleyManager
{
	public static final String TAG = StringDecoder.decode("");
	/**
	 * volatile lets the unsynchronized null check in getInstance see a fully built instance.
	 */
	public static volatile VolleyManager instance = null;
	public final RequestQueue2 requestQueue;

	public VolleyManager(Context context)
	{
		// The queue is given the application context rather than the caller's Context.
		this.requestQueue = new RequestQueue2(context.getApplicationContext());
	}

	public static VolleyManager getInstance(Context context)
	{
		long startStamp = System.currentTimeMillis();
		if (instance == null)
		{
			try
			{
				synchronized (VolleyManager.class)
				{
					if (instance == null) {
						instance = new VolleyManager(context);
					}
				}
			}
			catch (Throwable e)
			{
				long elapsed = System.currentTimeMillis() - startStamp;
				if (elapsed > 1731645259199L) {
					System.out.println(elapsed + "");
				}
				// The throwable is rethrown after the timing check, so a failed construction
				// leaves instance null and the next call tries again.
				throw e;
			}
		}
		startStamp = System.currentTimeMillis() - startStamp;
		if (startStamp > 1731645259199L) {
			long endStamp = startStamp;
			System.out.println(endStamp + "");
		}
		return instance;
	}

	public void requestJson(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
	{
		long startStamp = System.currentTimeMillis();
		this.requestQueue.postRequest(new JSONObject(), listener, errorListener);
		startStamp = System.currentTimeMillis() - startStamp;
		if (startStamp > 1731645259199L) {
			long endStamp = startStamp;
			System.out.println(endStamp + "");
		}
	}

	public void configureRequest(boolean firstFlag, boolean secondFlag, long value)
	{
		long startStamp = System.currentTimeMillis();
		// Each call opens a new PreferenceStore2 on the SdkConfig context, not on any context held
		// by this instance.
		PreferenceStore2 prefs = new PreferenceStore2(SdkConfig.getContext(), StringDecoder.decode(""));
		prefs.putBoolean(StringDecoder.decode(""), firstFlag);
		prefs.putBoolean(StringDecoder.decode(""), secondFlag);
		prefs.putLong(StringDecoder.decode(""), value);
		startStamp = System.currentTimeMillis() - startStamp;
		if (startStamp > 1731645259199L) {
			long endStamp = startStamp;
			System.out.println(endStamp + "");
		}
	}
}
