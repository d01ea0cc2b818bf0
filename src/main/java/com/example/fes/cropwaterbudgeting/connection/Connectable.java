/*
 * Callbacks for request outcomes: a success with the response body, a Volley error, a null
 * response or an exception, each with the caller's request token.
 */
package com.example.fes.cropwaterbudgeting.connection;

import android.content.Context;

import com.android.volley.VolleyError;

public interface Connectable {

	public void onResponseSuccess(Context context, String response, int token);

	public void onResponseError(Context context, VolleyError error, int token);
	
	public void onResponseNull(Throwable error, int token);

	public void onResponseException(Throwable e, int token);
}
