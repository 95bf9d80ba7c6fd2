/*
 * Turns an HTTP response body into an object of a given class. The bytes are wrapped in a reader
 * and parsed with Gson on an AsyncTask, and onPostExecute passes the result to the subclass's
 * onResult. A null body, an error while starting the task, or a parse error each give
 * onResult(null).
 */
package com.didichuxing.apollo.sdk.net;

import android.os.AsyncTask;

import com.didichuxing.apollo.sdk.log.LogUtils;
import com.google.gson.Gson;
import com.turbomanage.httpclient.AsyncCallback;
import com.turbomanage.httpclient.HttpResponse;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

public abstract class ObjectCallback<T> extends AsyncCallback {

    /**
     * The target class that Gson parses into, set in the constructor.
     */
    public Class<T> type;

    public ObjectCallback(Class<T> type) {
        this.type = type;
    }

    @Override
    public final void onComplete(HttpResponse response) {
        byte[] body = response.getBody();
        if (body == null) {
            onResult(null);
            return;
        }

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(body)));

            GsonTask task = new GsonTask();
            // AsyncTask.execute is meant to be called on the Android main thread; onPostExecute,
            // and so onResult, then runs on that thread when parsing ends.
            task.execute(reader);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtils.error("Exception while ObjectCallback#onComplete: " + e.getMessage());
            onResult(null);
        }

    }

    public abstract void onResult(T result);

    // 解析JSON异步处理
    public class GsonTask extends AsyncTask<BufferedReader, Integer, T> {
        private GsonTask() {
        }

        @Override
        public void onPostExecute(T result) {
            onResult(result);
        }

        @Override
        public T doInBackground(BufferedReader... params) {
            try {
                BufferedReader reader = params[0];
                Gson gson = new Gson();
                // Any reading or Gson error is caught below and becomes a null result instead of
                // an exception.
                return gson.fromJson(reader, type);
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        }
    }

}
