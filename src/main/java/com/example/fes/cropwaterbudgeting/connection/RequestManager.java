package com.example.fes.cropwaterbudgeting.connection;

import android.content.Context;
import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Sends WebRequests one at a time in the order they were added. A request starts only after the
 * one before it succeeds.
 */
public class RequestManager {
    public static final int GET = Request.Method.GET;
    public static final int POST = Request.Method.POST;

    private ArrayList<WebRequest> webRequests = new ArrayList<>();
    /**
     * True from the moment a request is sent until it succeeds or fails; addToWebRequestQueue only
     * starts sending when this is false.
     */
    boolean isRequestInProgress = false;

    /**
     * Public method for sending server request.
     * The request is queued and sent once no other request is in progress.
     *
     * @param webRequest Contains all the details of the current request.
     */
    public void addToWebRequestQueue(WebRequest webRequest) {
        webRequests.add(webRequest);
        if (!isRequestInProgress) {
            startRequestQueue();
        }
    }

    /**
     * Sends a GET or POST request to the server
     * Except for GET method, each param is sent through
     * a key-value pair in HashMap.
     * However, in GET method,
     * key-value pair is sent as a url parameter
     *
     * @param token       Used in checking request with response.
     * @param connectable Interface for implementing different methods per activity
     * @param context     Parent activity
     * @param requestType 'GET' or 'POST' method
     * @param serverURL   www.example.com
     * @param params      HashMap containing key-value pair
     */
    private void sendRequest(final int token,
                             final Connectable connectable,
                             final Context context,
                             final int requestType,
                             String serverURL,
                             final HashMap<String, String> params) {
        // GET carries its params in the URL. For POST the same map is returned by getParams and
        // sent as the request body.
        if (requestType == GET) {
            serverURL = convertToGET_URL(serverURL, params);
        }

        RequestQueue queue = Singleton.getmInstance(context).getRequestQueue();
        StringRequest request = new StringRequest(requestType, serverURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String stringResponse) {
                // Starts the next queued request before the caller handles this response.
                RequestManager.this.onResponse();
                connectable.onResponseSuccess(context, stringResponse, token);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                // One failure drops every request still waiting here and cancels everything in the
                // shared Volley queue, including requests added by other code.
                webRequests.clear();

                //Clearing all pending requests
                queue.cancelAll(new RequestQueue.RequestFilter() {
                    @Override
                    public boolean apply(Request<?> request) {
                        return true;
                    }
                });

                ProgressDialog.hideDialog();
                error.printStackTrace();
                // Reset so that the next added request starts the queue again.
                isRequestInProgress = false;
                connectable.onResponseError(context, error, token);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };

        //Request times out after 50secs
        request.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(request);
    }

    /**
     *Takes @param url and @param param to create a url
     * string for GET request.
     *
     * @param url    url without param
     * @param params HashMap containing key-value pair
     * @return url string containing url parameter
     */
    private static String convertToGET_URL(String url, HashMap params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        Iterator it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            // Keys and values are encoded by Uri.Builder. A null key or value throws here. Params
            // are added in HashMap order, which is not fixed.
            builder.appendQueryParameter(pair.getKey().toString(), pair.getValue().toString());
        }
        return builder.build().toString();
    }

    /**
     * Continue running queue once the current request succeeds
     */
    private void onResponse() {
        isRequestInProgress = false;
        startRequestQueue();
    }

    /**
     * Sends the next pending request from the queue, if any.
     */
    private void startRequestQueue() {
        if (webRequests.size() > 0) {
            isRequestInProgress = true;
            WebRequest webRequest = webRequests.get(0);
            // Removed before sending, so a failure cannot send the same request again.
            webRequests.remove(0);
            sendRequest(webRequest.getToken(), webRequest.getConnectable(), webRequest.getContext(), webRequest.getRequestType(), webRequest.getUrl(), webRequest.getParam());
        }

    }
}
