/*
 * Loads media entries from the device's MediaStore on a background thread and hands them one at a
 * time to a LoadCallback, newest first. doInBackground queries up to three stores (video, image,
 * audio), turns each row into a MediaInfo through the matching fromCursor helper, and merges the
 * three sorted cursors so items come out in one descending addTime order. Progress callbacks
 * deliver each item on the UI thread, and a final null progress marks the end of the stream. The
 * static helpers read extra details from a local file: EXIF GPS and camera make, and width and
 * height corrected for rotation.
 */
package com.calteno.open.media.media;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.Size;

import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.open.media.bean.MediaInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.Logger;
import unnamed.MediaExtractorHelper;
import unnamed.StringUtils;

/**
 * The Integer parameter is a bitmask of media kinds to load, MediaInfo is the progress unit, and
 * no result value is produced.
 */
public class MediaLoadTask extends AsyncTask<Integer, MediaInfo, Void> {
    public static final String TAG = MediaLoadTask.class.getSimpleName();

    /**
     * May be null; every callback site checks it before calling.
     */
    public LoadCallback loadCallback;
    /**
     * Taken from the application context, so the task keeps no reference to the Context passed in.
     */
    public ContentResolver contentResolver;
    /**
     * Exclusive lower bound on video DURATION in the video query. The value is compared directly
     * with the MediaStore column, which is in milliseconds. Image and audio queries ignore it.
     */
    public long minDuration;
    public long maxDuration;

    /**
     * dur1 becomes the lower duration bound and dur2 the upper one.
     */
    public MediaLoadTask(Context ctx, long dur1, long dur2, LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
        this.minDuration = dur1;
        this.maxDuration = dur2;
        this.contentResolver = ctx.getApplicationContext().getContentResolver();
    }

    /**
     * Converts an EXIF rational triple "deg/den,min/den,sec/den" into signed decimal degrees. It
     * returns 0 when either argument is empty or when parsing throws, for example when there are
     * fewer than three comma parts.
     */
    public static float parseGpsCoordinate(@Nullable String rational, @Nullable String direction) {
        if (!TextUtils.isEmpty(rational) && !TextUtils.isEmpty(direction)) {
            try {
                double gpsDegrees;
                double gpsMinutes;
                double gpsSeconds;
                double result;

                // Each part is a numerator and denominator. A numerator that does not parse counts
                // as 0 and a denominator that does not parse counts as 1.
                String[] rats = rational.split(",");
                String[] ration0Array = rats[0].split("/");
                double ration0 = parseDoubleOrDefault(ration0Array[0].trim(), 0) / parseDoubleOrDefault(ration0Array[1].trim(), 1.0);
                gpsDegrees = ration0;

                String[] ration1Array = rats[1].split("/");
                double ration1 = parseDoubleOrDefault(ration1Array[0].trim(), 0) / parseDoubleOrDefault(ration1Array[1].trim(), 1.0);
                gpsMinutes = ration1;

                String[] ration2Array = rats[2].split("/");
                double ration2 = parseDoubleOrDefault(ration2Array[0].trim(), 0) / parseDoubleOrDefault(ration2Array[1].trim(), 1.0);
                gpsSeconds = ration2;

                // Example: "30/1,15/1,3000/100" gives 30 + 15/60 + 30/3600 = 30.258333.
                result = gpsDegrees + (gpsMinutes / 60.0) + (gpsSeconds / 3600.0);

                // Southern latitudes and western longitudes are negative, so "30/1,15/1,3000/100"
                // with "S" returns -30.258333.
                if ("S".equals(direction) || "W".equals(direction)) {
                    result = -result;
                }

                return (float) result;
            } catch (Throwable e) {
                // malformed value: fall through to 0
            }
        }

        // A missing or unparseable value gives 0. That result cannot be told apart from a real
        // coordinate on the equator or prime meridian.
        return 0;
    }

    /**
     * 注意，生成地理的方法非常耗时，不可以在主线程直接执行此方法
     */
    public static void readExifInfo(MediaInfo mediaInfo) throws IOException {
        // http and https paths are skipped because ExifInterface and the size readers need a local
        // file.
        if (mediaInfo != null && !URLUtil.isHttps(mediaInfo.filePath) && !URLUtil.isHttp(mediaInfo.filePath)) {
            // Width and height are filled before the EXIF read. They stay in place even if the
            // EXIF step below fails.
            fillMediaSize(mediaInfo);
            try {
                // Any failure from here on is swallowed. Fields assigned before the failure keep
                // their new values and the later ones keep their old values.
                ExifInterface exifInterface = new ExifInterface(mediaInfo.filePath);
                mediaInfo.longitude = parseGpsCoordinate(exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE), exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF));
                mediaInfo.latitude = parseGpsCoordinate(exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE), exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF));
                // A missing make tag is stored as an empty string rather than null.
                mediaInfo.makeName = exifInterface.getAttribute(ExifInterface.TAG_MAKE) == null ? "" : exifInterface.getAttribute(ExifInterface.TAG_MAKE);
            } catch (Throwable e) {
                //不管
            }
        }
    }

    /**
     * Bit 1 selects video, bit 2 images and bit 4 audio, so 7 loads all three. A null first
     * argument loads nothing and sends no progress at all, not even the terminating null.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public Void doInBackground(Integer... types) {
        if (types[0] == null) {
            return null;
        }

        Cursor videoCursor = null;
        // Videos are the only kind filtered by duration.
        if ((types[0] & 1) != 0) {
            // Both bounds are strict. With minDuration 1000 and maxDuration 60000 the selection is
            // "duration > 1000 AND duration < 60000", so a video of exactly 1000 ms is excluded.
            videoCursor = contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{
                            MediaStore.Video.Media.DATA,
                            MediaStore.Video.Media._ID,
                            MediaStore.Video.Media.TITLE,
                            MediaStore.Video.Media.MIME_TYPE,
                            MediaStore.Video.Media.DURATION,
                            MediaStore.Video.Media.DATE_ADDED,
                            MediaStore.Video.Media.WIDTH,
                            MediaStore.Video.Media.HEIGHT,
                            MediaStore.Video.Media.SIZE
                    }, String.format(Locale.US, "%1$s > %2$d AND %1$s < %3$d", MediaStore.Video.Media.DURATION, minDuration, maxDuration),
                    null,
                    MediaStore.Video.Media.DATE_ADDED + " DESC");
        }

        Cursor imageCursor = null;
        if ((types[0] & 2) != 0) {
            imageCursor = contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{
                            MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media._ID,
                            MediaStore.Images.Media.TITLE,
                            MediaStore.Images.Media.MIME_TYPE,
                            MediaStore.Images.Media.DATE_ADDED,
                            MediaStore.Images.Media.WIDTH,
                            MediaStore.Images.Media.HEIGHT,
                            MediaStore.Images.Media.SIZE
                    }, null,
                    null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
        }

        Cursor audioCursor = null;
        if ((types[0] & 4) != 0) {
            audioCursor = contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{
                            MediaStore.Audio.Media._ID,
                            MediaStore.Audio.Media.TITLE,
                            MediaStore.Audio.Media.DISPLAY_NAME,
                            MediaStore.Audio.Media.DURATION,
                            MediaStore.Audio.Media.ARTIST,
                            MediaStore.Audio.Media.DATA,
                            MediaStore.Audio.Media.SIZE,
                            MediaStore.Audio.Media.MIME_TYPE,
                            MediaStore.Audio.Media.DATE_ADDED
                    }, null,
                    null,
                    MediaStore.Audio.Media.DATE_ADDED + " DESC");
        }

        // The total row count is an upper bound on the items to emit. Each outer pass emits at
        // most one item, and rows whose files are missing are skipped without emitting anything,
        // so later passes may find nothing left.
        int size = (videoCursor == null ? 0 : videoCursor.getCount()) +
                (imageCursor == null ? 0 : imageCursor.getCount()) +
                (audioCursor == null ? 0 : audioCursor.getCount());

        // Each slot holds the pending head of one cursor. A slot is refilled only after its item
        // has been published, which makes this a three-way merge of lists already sorted by
        // DATE_ADDED descending.
        MediaInfo videoInfo = null;
        MediaInfo imageInfo = null;
        MediaInfo audioInfo = null;

        for (int i = 0; i < size; i++) {
            // Cancellation is checked once per emitted item. A cancelled task closes its cursors
            // and returns without sending the terminating null progress.
            if (isCancelled()) {
                if (videoCursor != null) {
                    videoCursor.close();
                }

                if (imageCursor != null) {
                    imageCursor.close();
                }

                if (audioCursor != null) {
                    audioCursor.close();
                }

                return null;
            }

            if (videoCursor != null) {
                // Rows whose file no longer exists yield null, so the loop keeps advancing until
                // it finds a usable row or the cursor runs out.
                while (videoInfo == null && videoCursor.moveToNext()) {
                    videoInfo = videoInfoFromCursor(videoCursor);
                }
            }

            if (imageCursor != null) {
                while (imageInfo == null && imageCursor.moveToNext()) {
                    imageInfo = imageInfoFromCursor(imageCursor);
                }
            }

            if (audioCursor != null) {
                while (audioInfo == null && audioCursor.moveToNext()) {
                    audioInfo = audioInfoFromCursor(audioCursor);
                }
            }

            if (videoInfo != null || imageInfo != null || audioInfo != null) {
                List<MediaInfo> infos = new ArrayList<>();
                if (videoInfo != null) {
                    infos.add(videoInfo);
                }

                if (imageInfo != null) {
                    infos.add(imageInfo);
                }

                if (audioInfo != null) {
                    infos.add(audioInfo);
                }

                // Newest addTime first. Collections.sort is stable, so on equal addTime the
                // insertion order decides: video, then image, then audio.
                Collections.sort(infos, (o1, o2) -> {
                    // 通过Long处理
                    Long value1 = o1.addTime;
                    Long value2 = o2.addTime;
                    return value2.compareTo(value1);
                });

                // Example: video head addTime 1700, image head 1800, no audio. The image is
                // published first, and the video waits in its slot for the next pass.
                MediaInfo mediaInfo = infos.get(0);

                if (mediaInfo != null) {
                    publishProgress(mediaInfo);
                    // Only the slot of the published item is cleared, so only that cursor advances
                    // on the next pass. Type codes here are 1 video, 2 image and 3 audio, which
                    // differ from the request bits 1, 2 and 4.
                    switch (mediaInfo.type) {
                        case 1:
                            videoInfo = null;
                            break;
                        case 2:
                            imageInfo = null;
                            break;
                        case 3:
                            audioInfo = null;
                            break;
                    }

                    mediaInfo = null;
                }
            }
        }

        // A null progress value signals the end of the stream. onProgressUpdate filters it out, so
        // callbacks never receive null.
        publishProgress((MediaInfo) null);

        if (videoCursor != null) {
            videoCursor.close();
        }

        if (imageCursor != null) {
            imageCursor.close();
        }

        if (audioCursor != null) {
            audioCursor.close();
        }

        return null;
    }

    /**
     * Runs on the UI thread before doInBackground starts.
     */
    @Override
    public void onPreExecute() {
        super.onPreExecute();
        Logger.i(TAG, "MediaLoadTask load start");
        if (loadCallback != null) {
            loadCallback.loadStart();
        }
    }

    /**
     * AsyncTask does not call this after a cancellation, so loadFinish is skipped when the task is
     * cancelled.
     */
    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        Logger.i(TAG, "MediaLoadTask load finish");
        if (loadCallback != null) {
            loadCallback.loadFinish();
        }
    }

    /**
     * Runs on the UI thread for each publishProgress call from doInBackground.
     */
    @Override
    public void onProgressUpdate(MediaInfo... values) {
        if (values[0] != null) { //最终finish的时候 传一个null
            if (loadCallback != null) {
                loadCallback.loadMediaProgressUpdate(values[0]);
            }
        }
        super.onProgressUpdate(values);
    }

    /**
     * Returns null when the file at the DATA path does not exist, which tells the merge loop to
     * move to the next row. The cursor must already be positioned on a row of the audio
     * projection.
     */
    public static MediaInfo audioInfoFromCursor(final Cursor cursor) {
        final String mimeType = cursor.getString(cursor
                .getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE));
        final String filePath = cursor.getString(cursor
                .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
        final File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }

        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.type = 3;

        final String title = cursor.getString(cursor
                .getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
        mediaInfo.filePath = filePath;
        mediaInfo.mimeType = mimeType;
        mediaInfo.title = title;
        mediaInfo.id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
        // The content URI is built from the row id under the audio external URI, separate from the
        // raw filePath.
        mediaInfo.fileUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mediaInfo.id).toString();
        mediaInfo.addTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED));
        mediaInfo.mediaSize = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
        return mediaInfo;
    }

    /**
     * Same contract as the audio reader, plus width and height as stored in MediaStore. Those
     * values may later be replaced by fillMediaSize.
     */
    public static MediaInfo imageInfoFromCursor(final Cursor cursor) {
        final String mimeType = cursor.getString(cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE));
        final String filePath = cursor.getString(cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        final File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }

        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.type = 2;

        final String title = cursor.getString(cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.TITLE));
        mediaInfo.filePath = filePath;
        mediaInfo.mimeType = mimeType;
        mediaInfo.title = title;
        mediaInfo.id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
        mediaInfo.fileUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaInfo.id).toString();
        mediaInfo.addTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
        mediaInfo.width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH));
        mediaInfo.height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT));
        mediaInfo.mediaSize = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
        return mediaInfo;
    }

    /**
     * Same contract as the other readers. It also reads DURATION, which the query has already
     * limited to the configured range.
     */
    public static MediaInfo videoInfoFromCursor(final Cursor cursor) {
        final String mimeType = cursor.getString(cursor
                .getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
        final String filePath = cursor.getString(cursor
                .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
        final File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }

        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.type = 1;

        final long duration = cursor.getLong(cursor
                .getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
        final String title = cursor.getString(cursor
                .getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
        mediaInfo.filePath = filePath;
        mediaInfo.mimeType = mimeType;
        mediaInfo.duration = duration;
        mediaInfo.title = title;
        mediaInfo.id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
        mediaInfo.addTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));
        mediaInfo.fileUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaInfo.id).toString();
        mediaInfo.width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH));
        mediaInfo.height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT));
        mediaInfo.mediaSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
        return mediaInfo;
    }

    /**
     * 当旋转角度为90or270时，宽高需要对调
     */
    public static void applyRotation(@Size(2) int[] dimen, int rotation, int width, int height) {
        // Example: rotation 90 with width 1920 and height 1080 gives {1080, 1920}. Rotations 0 and
        // 180, or any other value, keep {1920, 1080}.
        if (rotation == 90 || rotation == 270) {
            dimen[0] = height;
            dimen[1] = width;
        } else {
            dimen[0] = width;
            dimen[1] = height;
        }
    }

    /**
     * Returns a MediaInfo holding only width and height, or null when the API level is below P,
     * the path is empty, or a key cannot be read.
     */
    public static @Nullable
    MediaInfo getVideoSize(String filePath) throws IOException {
        int[] videoDimen = new int[]{0, 0};
        // The IMAGE_WIDTH, IMAGE_HEIGHT and IMAGE_ROTATION metadata keys exist only from API 28,
        // which is why older versions return null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        if (StringUtils.isEmpty(filePath)) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            // A missing key gives null, Integer.parseInt then throws, and the catch returns null.
            int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_IMAGE_WIDTH));
            int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_IMAGE_HEIGHT));
            int rotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_IMAGE_ROTATION));

            applyRotation(videoDimen, rotation, width, height);

            Logger.log(TAG, filePath + "..." + "width = " + width + ",height = " + height + ",orientation = " + rotation);

            MediaInfo mediaInfo = new MediaInfo();
            mediaInfo.width = videoDimen[0];
            mediaInfo.height = videoDimen[1];
            return mediaInfo;
        } catch (Exception e) {
            Logger.d(TAG, "", e);
            return null;
        } finally {
            // The retriever is released on every path, including the early return from the catch.
            retriever.release();
        }
    }

    /**
     * 通过BitmapFactory.Options#inJustDecodeBounds读取宽高，会执行decodeFile，请注意耗时
     */
    public static @Nullable
    MediaInfo getImageSize(String filePath) {
        // Unlike getVideoSize, this does not check the API level.
        if (StringUtils.isEmpty(filePath)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the header is decoded and no bitmap is allocated. If decoding fails, BitmapFactory
        // leaves outWidth and outHeight at -1, and those values are returned.
        BitmapFactory.decodeFile(filePath, options);
        int width = options.outWidth;
        int height = options.outHeight;
        // A file without readable EXIF keeps its decoded width and height.
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException ignore) {
            // keep the default orientation
        }
        // Only ROTATE_90 and ROTATE_270 swap the sides. Transposed, transversed and flipped
        // orientations keep the decoded order.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_ROTATE_270:
                width = options.outHeight;
                height = options.outWidth;
                break;
        }
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.width = width;
        mediaInfo.height = height;
        return mediaInfo;
    }

    /**
     * 返回所选轨道的mime，失败时返回空字符串
     */
    public static String getMimeType(String filePath) {
        // Returns the MIME of the track index that MediaExtractorHelper.selectVideoTrack picks.
        // Any exception, including one from that helper, ends in the empty-string return.
        MediaExtractor extractor = null;
        try {
            extractor = MediaExtractorHelper.createExtractor(filePath);
            int index = MediaExtractorHelper.selectVideoTrack(extractor);
            MediaFormat format = extractor.getTrackFormat(index);
            return format.getString(MediaFormat.KEY_MIME);
        } catch (Exception e) {
            // ignore.
        } finally {
            if (extractor != null) {
                // Released in finally, so the extractor is freed on both success and failure.
                extractor.release();
            }
        }
        return "";
    }

    /**
     * Returns rotation-corrected width and height plus duration and bitrate, or null when the path
     * is empty or any of the five keys cannot be read.
     */
    public static @Nullable
    MediaInfo getVideoMetadata(String path) throws IOException {
        int[] videoDimen = new int[]{0, 0};
        if (StringUtils.isEmpty(path)) {
            return null;
        }
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(path);
            // All five keys are required. One missing value makes parseInt or parseLong throw, and
            // the whole result becomes null.
            int width = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            long duration = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            int rotation = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            // The bitrate is parsed as an int and then widened to long.
            long bitrate = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));

            Logger.log(TAG, path + "..." + "width = " + width + ",height = " + height + ",orientation = " + rotation);

            // Only width and height are rotated. Duration and bitrate are copied unchanged.
            applyRotation(videoDimen, rotation, width, height);

            Logger.log(TAG, path + "..." + "width = " + width + ",height = " + height + ",orientation = " + rotation);

            MediaInfo mediaInfo = new MediaInfo();
            mediaInfo.width = videoDimen[0];
            mediaInfo.height = videoDimen[1];
            mediaInfo.duration = duration;
            mediaInfo.bitRate = bitrate;
            return mediaInfo;
        } catch (Exception e) {
            Logger.d(TAG, "", e);
        } finally {
            mediaMetadataRetriever.release();
        }
        return null;
    }

    /**
     * Returns the default for null, empty or non-numeric input. For example, "abc" with default
     * 1.0 returns 1.0.
     */
    public static double parseDoubleOrDefault(String value, double defaultValue) {
        try {
            return Double.parseDouble(value);
        } catch (Throwable e) {
            // not a number: use the default
        }

        return defaultValue;
    }

    /**
     * Overwrites only width and height. Video duration and bitrate are read but not copied onto
     * the entry. Types other than 1 and 2, such as audio type 3, are left unchanged.
     */
    public static void fillMediaSize(MediaInfo mediaInfo) throws IOException {
        if (mediaInfo == null) {
            return;
        }

        MediaInfo mediaSize;

        if (1 == mediaInfo.type) {
            mediaSize = MediaLoadTask.getVideoMetadata(mediaInfo.filePath);
            // When reading fails the MediaStore values stay in place.
            if (mediaSize != null) {
                mediaInfo.width = mediaSize.width;
                mediaInfo.height = mediaSize.height;
            }
        } else if (2 == mediaInfo.type) {
            // The image branch decodes the file header, so, like the video branch, it touches the
            // file on disk.
            mediaSize = MediaLoadTask.getImageSize(mediaInfo.filePath);
            if (mediaSize != null) {
                mediaInfo.width = mediaSize.width;
                mediaInfo.height = mediaSize.height;
                Logger.log(TAG, mediaInfo.filePath + ",width is = " + mediaInfo.width + ",height = " + mediaInfo.height + ",real size - width = " + mediaSize.width + " - height = " + mediaSize.height);
            }
        }
    }

    /**
     * Callbacks come in order: loadStart once, then loadMediaProgressUpdate for each item newest
     * first, then loadFinish once unless the task was cancelled.
     */
    public interface LoadCallback {

        void loadStart();

        void loadFinish();

        /**
         * Never receives null, because the end-of-stream null is filtered out before this is
         * called.
         */
        void loadMediaProgressUpdate(MediaInfo mediaInfo);
    }
}
