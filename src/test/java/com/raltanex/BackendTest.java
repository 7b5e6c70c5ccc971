package com.raltanex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltanex.jobseeker.constant.SharedPrefManagerLogin;
import com.raltanex.jobseeker.network.APIClient;
import com.raltanex.jobseeker.network.APIRequests;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Runs the test class against a fresh stub backend (stubs/Backend.java, compiled by the build into
 * target/backend, seeded from stubs/seed.json) on the port of Conatant.base_url, which the build
 * points at 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    @ClassRule
    public static final ExternalResource backend = new ExternalResource() {
        Process process;

        @Override
        protected void before() throws Exception {
            String port = String.valueOf(URI.create(Conatant.base_url).getPort());
            process = new ProcessBuilder("java", "-cp", "target/backend", "Backend", port)
                    .redirectError(ProcessBuilder.Redirect.appendTo(new File("target/backend.log"))).start();
            // the backend prints one line once it listens
            String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            assertTrue("backend did not start, see target/backend.log", line != null && line.contains(port));
        }

        @Override
        protected void after() {
            process.destroy();
            try {
                process.waitFor(); // the next test class starts its backend on the same port
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    };

    @Before
    public void startLikeTheApp() {
        // SharedPrefManagerLogin keeps the context of its first caller; each test has a new application
        ReflectionHelpers.setStaticField(SharedPrefManagerLogin.class, "mInstance", null);
        ReflectionHelpers.setStaticField(APIClient.class, "apiRequests", null);
        // Robolectric creates the manifest's providers only when asked; Picasso.get() needs this one
        Robolectric.setupContentProvider(PicassoProvider.class, "com.ksbm.referpro.com.squareup.picasso");
    }

    /** Idles the main looper until the condition holds, as answers arrive from other threads. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("condition not met in time");
    }

    /** Asks the backend directly, as a check of what the app has sent it. */
    protected static String post(String endpoint, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(Conatant.base_url + endpoint).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes("UTF-8"));
        try (Scanner answer = new Scanner(connection.getInputStream(), "UTF-8")) {
            return answer.useDelimiter("\\A").next();
        }
    }

    /**
     * Points the app's Retrofit calls at a local server that answers each with this HTTP status and
     * no body, or with status 0 at a port where nothing listens.
     */
    protected static void apiAnswers(int status) throws Exception {
        String host = URI.create(Conatant.base_url).getHost();
        HttpServer server = HttpServer.create(new InetSocketAddress(host, 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        String base = "http://" + host + ":" + server.getAddress().getPort() + "/";
        if (status == 0) {
            server.stop(0);
        }
        Handler main = new Handler(Looper.getMainLooper());
        ReflectionHelpers.setStaticField(APIClient.class, "apiRequests", new Retrofit.Builder().baseUrl(base)
                .addConverterFactory(GsonConverterFactory.create()).callbackExecutor(main::post).build().create(APIRequests.class));
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(SharedPrefManagerLogin.myprif, Context.MODE_PRIVATE);
    }

    /** Stores user 1 of the seed as a successful login does. */
    protected static void logIn() {
        prefs().edit().putString("user_id", "1").putString("user_name", "Asha Rao")
                .putString("user_email", "asha.rao@example.com").putString("user_mobile", "9876543210")
                .putString("member_icon", "gold").commit();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lays the list out so that its rows exist, and returns row i. */
    protected static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return ((ViewGroup) list).getChildAt(i);
    }
}
