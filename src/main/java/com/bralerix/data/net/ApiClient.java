/*
 * Sends GET requests to the content backend through open, which resolves the path, sets timeouts
 * and accepts only status 200. getJson buffers the body and parses one JSON object. download
 * streams into a ".part" file beside the target and renames it only after a complete copy. The
 * callback form of getJson runs on a shared daemon pool and posts its outcome to the main looper.
 * The base URL is looked up on every resolve, so setBaseUrl affects only requests made after it.
 */
package com.bralerix.data.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bralerix.plugin.manager.App;
import com.ikeyboard.theme.green.zombie.skull_2.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.IntConsumer;

/**
 * The app's HTTP client for the content backend: JSON documents and files under one base URL. The base URL is a
 * setting: R.string.content_base_url unless setBaseUrl chose another. Paths and the relative URLs inside the JSON
 * are resolved against it. The blocking calls are for background threads; the Callback forms run on a background
 * thread and answer on the main thread.
 */
public final class ApiClient {
    /** Exactly one of value and error is non-null. */
    public interface Callback<T> {
        void onResult(T value, IOException error);
    }

    /**
     * The cached pool reuses idle threads and adds new ones as needed. Daemon threads do not keep
     * the process's VM alive for pending requests.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "api-client");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Volatile, so a URL set on one thread is seen by the request threads. Null means the string
     * resource applies.
     */
    private static volatile String baseUrl;

    private ApiClient() {}

    public static void setBaseUrl(String url) {
        // Normalises to a trailing slash so resolve can simply append: "x" becomes "x/", "x/" is
        // kept, and null stays null.
        baseUrl = url == null || url.endsWith("/") ? url : url + "/";
    }

    public static String getBaseUrl() {
        String url = baseUrl;
        if (url == null) {
            Context context = App.getContext();
            url = context != null ? context.getString(R.string.content_base_url) : "";
        }
        return url;
    }

    /** An absolute URL for a path or URL of the content backend (null stays null). */
    public static String resolve(String pathOrUrl) {
        // Null, empty and anything containing a scheme separator are returned as they are.
        // Otherwise one leading slash is dropped, so base "b/" and path "/p.json" give "b/p.json",
        // not "b//p.json".
        if (pathOrUrl == null || pathOrUrl.isEmpty() || pathOrUrl.contains("://")) {
            return pathOrUrl;
        }
        return getBaseUrl() + (pathOrUrl.startsWith("/") ? pathOrUrl.substring(1) : pathOrUrl);
    }

    /** Blocking: the JSON object at path. */
    public static JSONObject getJson(String path) throws IOException {
        HttpURLConnection connection = open(path);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The body is buffered whole and decoded as UTF-8 whatever charset the server
            // declares. It must parse as a JSON object, so a top-level array fails as an
            // IOException.
            copy(in, out, -1, null);
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("GET " + connection.getURL() + ": not a JSON object (" + e.getMessage() + ")", e);
        } finally {
            connection.disconnect();
        }
    }

    /** Blocking: saves the file at pathOrUrl to target; progress (0..100, may be null) hears each step. */
    public static File download(String pathOrUrl, File target, IntConsumer progress) throws IOException {
        HttpURLConnection connection = open(pathOrUrl);
        File parent = target.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create folder " + parent);
        }
        // Writing to "<target>.part" means a failed copy never leaves a partial file under the
        // target name. The part file is deleted on any IO failure.
        File part = new File(target.getPath() + ".part");
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
            // getContentLengthLong is -1 when the server omits the length; copy then reports only
            // the final 100.
            copy(in, out, connection.getContentLengthLong(), progress);
        } catch (IOException e) {
            part.delete();
            throw e;
        } finally {
            connection.disconnect();
        }
        if (!part.renameTo(target)) {
            part.delete();
            throw new IOException("cannot write " + target);
        }
        return target;
    }

    public static void getJson(String path, Callback<JSONObject> callback) {
        EXECUTOR.execute(() -> {
            try {
                JSONObject json = getJson(path);
                // Posting keeps the callback on the main thread, so it may update views and call
                // LiveData.setValue directly.
                MAIN.post(() -> callback.onResult(json, null));
            } catch (IOException e) {
                MAIN.post(() -> callback.onResult(null, e));
            }
        });
    }

    private static HttpURLConnection open(String pathOrUrl) throws IOException {
        String url = resolve(pathOrUrl);
        HttpURLConnection connection;
        int code;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Waits at most 5 s to connect and 10 s between reads, so a stalled server fails
            // instead of holding a pool thread.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            code = connection.getResponseCode();
        } catch (IOException e) {
            throw new IOException("GET " + url + " failed: content server not reachable (" + e + ")", e);
        }
        // Only 200 is accepted. 204, 206 and every other code disconnect and throw with the code
        // in the message.
        if (code != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new IOException("GET " + url + " failed: HTTP " + code);
        }
        return connection;
    }

    /**
     * Copies in 8 KB chunks. With a known length each chunk reports the percentage so far,
     * computed in long: 4096 of 16384 bytes gives 25.
     */
    private static void copy(InputStream in, OutputStream out, long length, IntConsumer progress) throws IOException {
        byte[] buffer = new byte[8192];
        long done = 0;
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
            done += n;
            if (progress != null && length > 0) {
                progress.accept((int) (done * 100 / length));
            }
        }
        // 100 is always sent at the end, even when the length was unknown.
        if (progress != null) {
            progress.accept(100);
        }
    }
}
