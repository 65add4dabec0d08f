/*
 * Queues a track download with Android's DownloadManager into a public external app folder, named
 * after the track with an .mp3 extension. It prefers the track's dedicated download URL and falls
 * back to its stream URL. A non-downloadable track only gets a toast, and nothing is queued.
 */
package com.renvovik.stream.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.renvovik.stream.feature.tracklists.Track;

import java.io.File;

public class TrackDownloader {
    public static final String FOLDER_NAME = "/dBstream/";
    public static final String REMAINING_DOWNLOADS = "remainingDownloads";

    public static void downloadTrack(Context context, Track track) {
        if (!track.isDownloadable()) {
            Toast.makeText(context, "This track is not downloadble!", Toast.LENGTH_SHORT).show();
        } else {
                String url;
                // A null download URL means the stream URL is downloaded instead.
                if (track.getDownloadUrl() != null) {
                    url = track.getDownloadUrl();
                    Log.v("DOWNLOAD","using download url");
                }
                else {
                    url = track.getTrackUrl();
                    Log.v("DOWNLOAD","using stream url");
                }
                Log.v("DOWNLOAD", "Downloading Track url " + url);

                DownloadManager downloadManager = (DownloadManager) context
                        .getSystemService(Context.DOWNLOAD_SERVICE);

                DownloadManager.Request request = new DownloadManager.Request(
                        Uri.parse(url));
                // The system notification shows while downloading and stays after the download
                // completes.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setTitle(track.getTrackName());
                request.setDescription("Downloading to STORAGE" + "/dBstream");

                File direct = new File(Environment.getExternalStorageDirectory() + "/dBstream/");

                // The folder is created up front so DownloadManager has an existing destination
                // directory to write into.
                if (!direct.exists()) {
                    direct.mkdirs();
                }

                // A track named "AC/DC Live" is saved as "AC_DC Live.mp3" in that folder.
                request.setDestinationInExternalPublicDir("/dBstream/", toFileName(track.getTrackName()) + ".mp3");
                downloadManager.enqueue(request);
        }
    }

    private static String toFileName(String name) {
        // String.valueOf turns a null name into "null" instead of throwing; slash, backslash and
        // NUL each become '_' so the name cannot form extra path segments.
        return String.valueOf(name).replace('/', '_').replace('\\', '_').replace('\0', '_');
    }

}
