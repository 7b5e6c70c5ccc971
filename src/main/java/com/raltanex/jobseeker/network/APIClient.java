/*
 * Builds the Retrofit implementation of APIRequests once per process, using the base URL in
 * Conatant and Gson to turn answer bodies into the model classes. Later calls to getInstance
 * return the same cached object until the static field is cleared.
 */
package com.raltanex.jobseeker.network;

import android.os.Handler;
import android.os.Looper;

import com.raltanex.Conatant;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
    /**
     * Tests reset and replace this field by its name through reflection, so renaming it breaks
     * them.
     */
    private static APIRequests apiRequests;

    /**
     * Synchronized so that two first callers cannot each build a client.
     */
    public static synchronized APIRequests getInstance() {
        if (apiRequests == null) {
            final Handler handler = new Handler(Looper.getMainLooper());
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Conatant.base_url)
                    .addConverterFactory(GsonConverterFactory.create())
                    // answers reach the screens on the main thread
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .build();
            apiRequests = retrofit.create(APIRequests.class);
        }
        return apiRequests;
    }
}
