/*
 * Handles the OpenSubtitles search answer on the main thread: onResponse keeps the entries in a
 * playable format, lists them as "language - file name" rows in an AlertDialog, and a tap goes to
 * onSubtitleSelected. That method starts a DownloadFileAsync for the entry's zip link and shows a
 * toast; when the download ends, the PostDownload lambda extracts the chosen entry under a fixed
 * name and one of the select methods passes that file to DetailsActivity.setSelectedSubtitle. The
 * activity's videoSource, files directory and package name are read at each step.
 */
package com.dorriza.movies.browse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;

import com.dorriza.movies.R;
import com.dorriza.movies.opensubtitles.DownloadFileAsync;
import com.dorriza.movies.opensubtitles.Opensub;
import com.dorriza.movies.utils.ToastMsg;

import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for a subtitle search. It filters results by format and lists them in a
 * dialog. On a pick it downloads the zip and later loads the extracted file.
 */
class SubtitleSearchCallback implements Callback<List<Opensub>> {
    /**
     * Supplies the context for dialogs and toasts, the files directory, and the player through
     * setSelectedSubtitle.
     */
    public final DetailsActivity detailsActivity;

    /**
     * The three select methods differ only in the file extension of the fixed path they load.
     */
    private void selectvideoSource() {
        // The path has to lead to the directory that onSubtitleSelected extracts into;
        // setSelectedSubtitle then reads the MIME type from the .vtt ending.
        detailsActivity.setSelectedSubtitle(detailsActivity.videoSource,
                "file:///storage/emulated/0/Android/data/" + detailsActivity.getPackageName() + "/files/data/1.vtt",
                detailsActivity);
    }

    private void selectSrtSubtitle() {
        detailsActivity.setSelectedSubtitle(detailsActivity.videoSource,
                "file:///storage/emulated/0/Android/data/" + detailsActivity.getPackageName() + "/files/data/1.srt",
                detailsActivity);
    }

    private void selectSsaSubtitle() {
        detailsActivity.setSelectedSubtitle(detailsActivity.videoSource,
                "file:///storage/emulated/0/Android/data/" + detailsActivity.getPackageName() + "/files/data/1.ssa",
                detailsActivity);
    }

    /**
     * Runs when a row is tapped. which indexes list, so list must be the same results list the
     * dialog rows were built from.
     */
    private void onSubtitleSelected(ArrayList<Opensub> list, DialogInterface dialog, int which) {
        DownloadFileAsync fileAsync;
        // Every download goes to the same subs.zip, so a later pick overwrites the earlier
        // archive.
        String filePath = detailsActivity.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath())
                + "/subs.zip";
        // Runs after the download. Output names are fixed (1.ssa, 1.srt, 1.vtt), so each new pick
        // overwrites the previous file of the same format.
        DownloadFileAsync.PostDownload postDownload = file -> {
            ZipFile zipFile = new ZipFile("subs.zip");
            FileHeader fileHeader = zipFile
                    .getFileHeader(detailsActivity
                            .getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath())
                            + "/subs.zip");

            if (fileHeader != null) {
                zipFile.removeFile(fileHeader);
            }

            else {
                // Switching on a null String throws NullPointerException, so the format is checked
                // first.
                if (list.get(which).getSubFormat() != null) {

                    // Formats other than ssa, srt and vtt extract nothing.
                    switch (list.get(which).getSubFormat()) {
                        case "ssa":
                            // Pulls the entry named by SubFileName out of the downloaded zip and
                            // writes it into the files directory as 1.ssa; the srt and vtt cases
                            // differ only in the output name and select method.
                            new ZipFile(file, null).extractFile(list.get(which).getSubFileName(),
                                    String.valueOf(detailsActivity
                                            .getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath())),
                                    "1.ssa");
                            // Runs on the main thread from onPostExecute, after the extraction
                            // above has finished, so the file exists when the player opens it.
                            selectSsaSubtitle();
                            break;

                        case "srt":
                            new ZipFile(file, null).extractFile(list.get(which).getSubFileName(),
                                    String.valueOf(detailsActivity
                                            .getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath())),
                                    "1.srt");
                            selectSrtSubtitle();
                            break;

                        case "vtt":
                            new ZipFile(file, null).extractFile(list.get(which).getSubFileName(),
                                    String.valueOf(detailsActivity
                                            .getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath())),
                                    "1.vtt");
                            selectvideoSource();
                            break;

                    }

                }
            }

        };

        // Built on every path but only executed when there is a format.
        fileAsync = new DownloadFileAsync(filePath,
                postDownload);
        // A null format starts no download and falls through to the error toast below.
        if (list.get(which).getSubFormat() != null) {
            // Only the link is passed; doInBackground reads urls[0].
            fileAsync.execute(list.get(which).getZipDownloadLink());
            // The success toast appears as soon as the download is queued, before anything is
            // fetched or extracted.
            new ToastMsg(detailsActivity).toastIconSuccess("Adding " + list.get(which).getLanguageName()
                    + " Subtitle...");
        }
        else {
            new ToastMsg(detailsActivity).toastIconError(detailsActivity.getResources().getString(R.string.open_subs_srt_error));
        }
        // Runs on every path, including the null-format error.
        dialog.dismiss();
    }

    /**
     * One instance is created per search click.
     */
    public SubtitleSearchCallback(DetailsActivity detailsActivity) {
        this.detailsActivity = detailsActivity;
    }

    /**
     * A null body shows a "not found" toast. An empty body still opens a dialog with no rows.
     */
    public void onResponse(@NotNull Call<List<Opensub>> call, @NotNull Response<List<Opensub>> response) {
        ArrayList<Opensub> subs = new ArrayList<>();
        if (response.body() != null) {
            for (Opensub opensub : response.body()) {
                // Example from the tests: a vtt with a link, an srt, and an ssa with SubHD "1" and
                // an encoding are kept, while a vtt without a link, an ssa with SubHD "0", an ssa
                // with no encoding and an entry with no format are dropped.
                if (!subs.contains(opensub)) {
                    // Entries kept: vtt with a zip link; any srt; ssa with SubHD equal to "1" and
                    // an encoding set.
                    if (((opensub.getZipDownloadLink() != null && opensub.getSubFormat() != null
                            && !opensub.getSubFormat().isEmpty()
                    && opensub.getSubFormat().equals("vtt")) || "srt".equals(opensub.getSubFormat())
                            || ("ssa".equals(opensub.getSubFormat()) && opensub.getSubHD() != null
                            && opensub.getSubHD().equals("1") && opensub.getSubEncoding() != null))) {

                        // The copy carries five fields, so SubHD and SubEncoding are null in
                        // everything past this point.
                        subs.add(new Opensub(opensub.getSubFileName(),
                                opensub.getMovieReleaseName(),
                                opensub.getLanguageName(),
                                opensub.getZipDownloadLink(),
                                opensub.getSubFormat()));
                    }
                }
            }
            // Only entries with a non-empty format become rows.
            final ArrayList<Opensub> results = new ArrayList<>();

            for (Opensub sub : subs) {
                if (sub.getSubFormat() != null && !sub.getSubFormat().isEmpty()) {
                    results.add(sub);
                }
            }

            // Row text is "language - file name", for example "English - movie.srt". items[i]
            // describes results.get(i), which is what onSubtitleSelected relies on.
            final CharSequence[] items = new CharSequence[results.size()];
            for (int i = 0; i < results.size(); i++) {
                items[i] = results.get(i).getLanguageName() + " - " + results.get(i).getSubFileName();
            }
            // Uses the activity as context, so the dialog belongs to the details screen.
            final AlertDialog.Builder builder = new AlertDialog.Builder(
                    detailsActivity, R.style.MyAlertDialogTheme);
            builder.setTitle(detailsActivity.getResources().getString(R.string.open_subtitles_dialog_title));
            // Cancelable, so back or an outside tap closes it without a pick and nothing is
            // downloaded.
            builder.setCancelable(true);
            builder.setItems(items, (dialog, which) -> onSubtitleSelected(results, dialog, which));
            // Shown from the callback executor, which OpenSubtitlesApi sets to the main looper, so
            // building views here is allowed.
            builder.show();
        } else {
            new ToastMsg(detailsActivity).toastIconError(detailsActivity.getResources().getString(R.string.open_subs_not_found));
        }
    }

    /**
     * A network failure or a body Gson cannot read lands here and gives the same toast as a null
     * body.
     */
    public void onFailure(@NotNull Call<List<Opensub>> call, @NotNull Throwable t) {
        new ToastMsg(detailsActivity).toastIconError(detailsActivity.getResources().getString(R.string.open_subs_not_found));
    }
}
