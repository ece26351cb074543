/*
 * Fetches one URL on AsyncTask's background thread, copies the stream into a given file and, on
 * success, passes the file to a callback on the main thread. doInBackground returns null on any
 * IOException, which onPostExecute treats as a failure and skips the callback.
 */
package com.dorriza.movies.opensubtitles;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import net.lingala.zip4j.exception.ZipException;

/**
 * Downloads the URL given to execute into the file path of the constructor, then hands that file
 * to PostDownload on the main thread.
 */
public class DownloadFileAsync extends AsyncTask<String, Void, File> {
    public interface PostDownload {
        void downloadDone(File file) throws ZipException;
    }

    private final String filePath;
    private final PostDownload callback;

    public DownloadFileAsync(String filePath, PostDownload callback) {
        this.filePath = filePath;
        this.callback = callback;
    }

    @Override
    protected File doInBackground(String... urls) {
        File file = new File(filePath);
        try (InputStream in = new URL(urls[0]).openStream()) {
            // REPLACE_EXISTING lets a later download overwrite the file from an earlier one
            // instead of failing.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return file;
        } catch (IOException e) {
            Log.e("DownloadFileAsync", urls[0], e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (file == null) {
            return;
        }
        try {
            callback.downloadDone(file);
        } catch (ZipException e) {
            Log.e("DownloadFileAsync", file.getPath(), e);
        }
    }
}
