package com.example.fes.cropwaterbudgeting.connection;

import android.content.Context;

import java.util.HashMap;

/**
 * One request waiting in RequestManager's queue; token tells the caller which request answered.
 */
public class WebRequest {

    private final int requestType;
    private final Connectable connectable;
    private final Context context;
    private final int token;
    private final String url;
    private final HashMap<String, String> param;

    public WebRequest(int requestType, Connectable connectable, Context context, int token, String url, HashMap<String, String> param) {
        this.requestType = requestType;
        this.connectable = connectable;
        this.context = context;
        this.token = token;
        this.url = url;
        this.param = param;
    }

    public int getRequestType() {
        return requestType;
    }

    public Connectable getConnectable() {
        return connectable;
    }

    public Context getContext() {
        return context;
    }

    public int getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public HashMap<String, String> getParam() {
        return param;
    }
}
