package com.mi.schoolsme.apis;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * A StringRequest whose form parameters are set from outside. The parameters become the
 * form-encoded body of a POST; a GET carries its query in the URL.
 */
public class StringRequestData extends StringRequest {

	private Map<String, String> params;

	public StringRequestData(int method, String url,
			Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return params;
	}
}
