/*
 * Runs theme pack downloads one at a time on a single background thread, each keyed by its url.
 * start sends the request as a service intent. onStartCommand drops duplicates through a
 * process-wide set of running urls, announces the running status and queues download. download
 * fetches the zip into the cache, unpacks it and always deletes it. Progress broadcasts go out
 * only when the value changes, and the final status follows once the url has left the running set.
 */
package com.bralerix.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bralerix.data.net.ApiClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Downloads a theme pack (a zip) from the content server and unpacks it into <files>/themes/<package>/,
 * where the keyboard theme registry finds downloaded packs. Progress and status go out as local
 * broadcasts with the download url: status 2 running, 1 done, 3 failed (with "show_tip").
 */
public class PackThemeDownloadService extends Service {
    public static final String ACTION_STATUS = "com.kikatech.action.PACK_THEME_DOWNLOAD_STATUS_CHANGED";
    public static final String ACTION_PROGRESS = "com.kikatech.action.PACK_THEME_DOWNLOAD_PROGRESS_CHANGED";
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_FAILED = 3;

    /**
     * Static, so every instance shares it and isDownloading can read it from any thread; an url is
     * added when its job is accepted and removed before its final status goes out.
     */
    private static final Set<String> RUNNING = Collections.synchronizedSet(new HashSet<>());
    /**
     * One worker thread, so queued packs download in the order they were started rather than at
     * the same time.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Both url and packageName must be non-null, or onStartCommand ignores the request.
     */
    public static void start(Context context, String name, String url, String packageName) {
        Intent intent = new Intent(context, PackThemeDownloadService.class);
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        intent.putExtra("package_name", packageName);
        context.startService(intent);
    }

    public static boolean isDownloading(String url) {
        return url != null && RUNNING.contains(url);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("url");
        String packageName = intent == null ? null : intent.getStringExtra("package_name");
        // RUNNING.add returns false when the url is already downloading, so a second start for the
        // same pack is dropped without another broadcast.
        if (url == null || packageName == null || !RUNNING.add(url)) {
            return START_NOT_STICKY;
        }
        sendStatus(url, STATUS_DOWNLOADING, false);
        executor.execute(() -> {
            boolean success = download(url, packageName);
            // Removed before the final status is sent, so a receiver that calls isDownloading
            // while handling that broadcast already gets false.
            RUNNING.remove(url);
            sendStatus(url, success ? STATUS_SUCCESS : STATUS_FAILED, !success);
            // stopSelf with this startId stops the service only if no later start has arrived, so
            // downloads still queued keep it alive.
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    private boolean download(String url, String packageName) {
        File zip = new File(getCacheDir(), packageName + ".zip");
        File folder = new File(new File(getFilesDir(), "themes"), packageName);
        // A one-element array, so the progress callback can update it. Starting at -1 makes the
        // first report always go out, and reports such as 40, 40, 41 send only 40 and 41.
        int[] last = {-1};
        try {
            ApiClient.download(url, zip, progress -> {
                if (progress != last[0]) {
                    last[0] = progress;
                    broadcast(new Intent(ACTION_PROGRESS).putExtra("url", url).putExtra("progress", progress));
                }
            });
            unzip(zip, folder);
            return true;
        } catch (IOException e) {
            // Only an IOException from the download or the unpacking counts as a failure here.
            return false;
        } finally {
            // The zip in the cache is removed whether unpacking worked or not; the unpacked files
            // stay in the themes folder.
            zip.delete();
        }
    }

    /** Unpacks the zip's files (flat, folders left out) into folder. */
    public static void unzip(File zip, File folder) throws IOException {
        // An existing folder is reused, so files from an earlier unpack that have the same names
        // are replaced.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        try (ZipFile file = new ZipFile(zip)) {
            for (ZipEntry entry : Collections.list(file.entries())) {
                // Only the last path segment of the entry name is kept, e.g. "res/bg/key.png"
                // becomes folder/key.png; entries with the same last segment overwrite each other
                // in zip order.
                File target = new File(folder, new File(entry.getName()).getName());
                if (entry.isDirectory()) {
                    continue;
                }
                try (InputStream in = file.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the entry, and with an 8192-byte buffer it
                    // does not return 0, so the loop ends only there.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    private void sendStatus(String url, int status, boolean showTip) {
        broadcast(new Intent(ACTION_STATUS).putExtra("url", url).putExtra("status", status).putExtra("show_tip", showTip));
    }

    private void broadcast(Intent intent) {
        // Local broadcasts reach only receivers registered in this app's process, such as the
        // theme detail screen's receiver.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        // shutdown lets downloads already queued finish but accepts no new ones.
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
