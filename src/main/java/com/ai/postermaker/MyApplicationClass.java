/*
 * Keeps a static reference to the running application and lazily builds one Volley request queue
 * on it, which addToRequestQueue feeds.
 */
package com.ai.postermaker;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application: holds the one Volley queue that every request of the app goes through.
 */
public class MyApplicationClass extends Application {

    private static MyApplicationClass instance;
    private RequestQueue requestQueue;

    public static MyApplicationClass getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this has run.
        instance = this;
    }

    public RequestQueue getRequestQueue() {
        // Built on first use and reused for every later request.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }
}
