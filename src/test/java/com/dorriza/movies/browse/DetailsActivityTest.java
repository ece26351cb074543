/*
 * Runs DetailsActivity under Robolectric with a local audio file as the video and checks the
 * spinner, the subtitle dialogs, the search filter and a full pick from download to text track.
 * Robolectric's main looper runs only when the test advances it, so idleUntil steps its clock
 * while ExoPlayer's own threads run in real time. search starts OpenSubtitlesServer on a free port
 * and points opensubtitles.url at it before clicking, since OpenSubtitlesApi.create reads that
 * property at click time.
 */
package com.dorriza.movies.browse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorriza.movies.R;
import com.dorriza.movies.opensubtitles.Opensub;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.gson.Gson;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import opensubtitles.OpenSubtitlesServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {
    /**
     * A WAV file is enough for ExoPlayer to reach READY, and its URI is compared after subtitles
     * are merged.
     */
    private static final Uri VIDEO = Uri.fromFile(new File("src/test/resources/silence.wav"));

    private static DetailsActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra(DetailsActivity.EXTRA_VIDEO_URL, VIDEO.toString())
                .putExtra(DetailsActivity.EXTRA_IMDB_ID, "1234567");
        // Only create runs, which builds and prepares the player; later lifecycle steps are not
        // driven.
        return Robolectric.buildActivity(DetailsActivity.class, intent).create().get();
    }

    /** Moves the main looper's simulated clock, while the player's threads run, until done. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // A real-time limit of 20 s, so a player that never reaches the awaited state fails the
        // test instead of hanging.
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The short real sleep lets player threads post their results before the next clock
            // step.
            Thread.sleep(5);
        }
    }

    /** Opens the subtitle dialog and searches the stand-in server; returns the results dialog. */
    private static AlertDialog search(DetailsActivity activity) throws Exception {
        int port;
        // Binding port 0 gets a free port from the OS; the socket is closed before the server
        // takes it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        OpenSubtitlesServer.main(new String[] {String.valueOf(port), "stubs/opensubtitles/subtitles"});
        System.setProperty("opensubtitles.url", "http://127.0.0.1:" + port + "/");
        activity.findViewById(R.id.subtitle_button).performClick();
        // Clicking search runs the Retrofit call; its result is posted to the main looper, which
        // idleUntil steps until the results dialog shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.search_button).performClick();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String toastText() {
        // Reads the message view inflated by ToastMsg, since the toast has a custom view instead
        // of plain text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void spinnerShowsUntilThePlayerIsReady() throws Exception {
        DetailsActivity activity = start();
        // Right after create the player has been prepared and reports BUFFERING, so the listener
        // has already shown the spinner.
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(Player.STATE_BUFFERING, activity.player.getPlaybackState());
        idleUntil(() -> activity.progressBar.getVisibility() == View.GONE);
    }

    @Test
    public void onlyBufferingShowsTheSpinnerAndReadyHidesIt() {
        DetailsActivity activity = start();
        PlayerStateListener listener = new PlayerStateListener(activity);
        // Each step is {playWhenReady as 0 or 1, state, expected visibility}; the listener is
        // called directly, not by the player.
        int[][] steps = {{0, Player.STATE_READY, View.GONE}, {1, Player.STATE_IDLE, View.GONE},
                {1, Player.STATE_BUFFERING, View.VISIBLE}, {0, Player.STATE_ENDED, View.GONE},
                {1, Player.STATE_READY, View.GONE}};
        for (int[] step : steps) {
            listener.onPlayerStateChanged(step[0] == 1, step[1]);
            assertEquals(step[2], activity.progressBar.getVisibility());
        }
    }

    @Test
    public void closeControlDismissesTheSubtitleDialog() {
        start().findViewById(R.id.subtitle_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.close_button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void searchListsTheServersSubtitles() throws Exception {
        DetailsActivity activity = start();
        AlertDialog dialog = search(activity);
        assertEquals(activity.getString(R.string.open_subtitles_dialog_title), shadowOf(dialog).getTitle());
        // Rows keep the order in which the entries arrive, after filtering.
        assertArrayEquals(new CharSequence[] {"English - Sample.Movie.1080p.srt", "English - Sample.Movie.720p.vtt",
                "Spanish - Sample.Movie.srt"}, shadowOf(dialog).getItems());
    }

    @Test
    public void searchKeepsVttWithLinkAnySrtAndHdSsaWithEncoding() {
        DetailsActivity activity = start();
        // Gson's lenient parsing accepts the unquoted keys and values; no LanguageName is given,
        // so each row begins with "null".
        Opensub[] results = new Gson().fromJson("[{SubFormat: vtt, ZipDownloadLink: z, SubFileName: a}, {SubFormat: vtt},"
                + "{SubFormat: srt, SubFileName: c}, {SubFormat: ssa, SubHD: 1, SubEncoding: x, SubFileName: d},"
                + "{SubFormat: ssa, SubHD: 0, SubEncoding: x}, {SubFormat: ssa, SubHD: 1}, {ZipDownloadLink: z}]",
                Opensub[].class);
        SubtitleSearchCallback callback = new SubtitleSearchCallback(activity);
        // The Call argument is not read by onResponse, so null is passed.
        callback.onResponse(null, Response.success(Arrays.asList(results)));
        assertArrayEquals(new CharSequence[] {"null - a", "null - c", "null - d"},
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
        callback.onResponse(null, Response.success(List.of()));
        assertEquals(0, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
        callback.onResponse(null, Response.success(null));
        assertEquals(activity.getString(R.string.open_subs_not_found), toastText());
    }

    @Test
    public void pickedSubtitleIsExtractedAndGivenToThePlayer() throws Exception {
        DetailsActivity activity = start();
        List<Runnable> download = new ArrayList<>();
        // Queues the download task instead of running it, so the test decides when the fetch
        // happens.
        ShadowPausedAsyncTask.overrideExecutor(download::add);
        boolean[] selected = {false};
        activity.player.addListener(new Player.Listener() {
            public void onTimelineChanged(Timeline timeline, int reason) {
                // Set when setSelectedSubtitle replaces the source with the merged one.
                selected[0] |= reason == Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED;
            }
        });
        // Row 0 is the English 1080p srt, so the srt branch extracts 1.srt.
        shadowOf(search(activity)).clickOnItem(0);
        assertEquals("Adding English Subtitle...", toastText());
        // A download that takes longer than 2 s: nothing is selected before it is extracted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(selected[0]);
        download.forEach(Runnable::run);
        // The same directory onSubtitleSelected extracts into.
        File srt = new File(activity.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()), "1.srt");
        idleUntil(srt::exists);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/opensubtitles/subtitles/1234567/English/Sample.Movie.1080p.srt")),
                Files.readAllBytes(srt.toPath()));
        idleUntil(() -> activity.player.getCurrentTracks().containsType(C.TRACK_TYPE_TEXT));
        // Expects the second track group to be the SubRip subtitle, its type set from the .srt
        // extension.
        assertEquals(MimeTypes.APPLICATION_SUBRIP, activity.player.getCurrentTracks().getGroups().get(1).getTrackFormat(0).sampleMimeType);
        // The merged source still reports the video's media item.
        assertEquals(VIDEO, activity.player.getCurrentMediaItem().localConfiguration.uri);
    }
}
