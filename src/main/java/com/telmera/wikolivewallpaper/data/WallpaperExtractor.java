/*
 * Turns a video into a live wallpaper package in two stages. startExtraction runs an ffmpeg
 * command through VideoKit on the io scheduler, writes numbered JPEG frames into an input root,
 * and reports to an ExtractionCallback on the main thread. prepare then points the model's output
 * root at a gallery directory, zips the input root into a .wlp file there, and copies the first
 * frame as the cover. The disposable field holds the running extraction so cancel() can stop it,
 * and notifyFinish clears it.
 */
package com.telmera.wikolivewallpaper.data;

import android.annotation.SuppressLint;
import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;

import com.telmera.log.Logger;
import com.telmera.wikolivewallpaper.exception.DirectoryCreationException;
import com.telmera.wikolivewallpaper.storage.FileUtils;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import processing.ffmpeg.videokit.VideoKit;
import processing.ffmpeg.videokit.c_2;

public class WallpaperExtractor {

    private Context context;
    /**
     * Non-null only while an extraction subscription started by startExtraction is live.
     */
    private Disposable disposable;

    /**
     * onStart runs once before the job; then either onSuccess or onFailure runs, followed by
     * onFinish. If the job is cancelled, nothing after onStart is called.
     */
    public interface ExtractionCallback {
        void onStart();
        void onSuccess();
        void onFailure();
        void onFinish();
    }

    public WallpaperExtractor(Context _context) {
        this.context = _context;
        this.disposable = null;
    }

    /**
     * Puts single spaces between arguments with none at the end, so {"-r", "25"} becomes "-r 25".
     * Arguments are not quoted.
     */
    private String joinArgs(String[] _args) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < _args.length; ++i) {
            builder.append(_args[i]);
            if (i < _args.length - 1) builder.append(" ");
        }
        return builder.toString();
    }

    private void notifyStart(ExtractionCallback _callback) {
       if (_callback != null) {
           _callback.onStart();
       }
    }

    /**
     * A negative result counts as failure; zero or a positive result counts as success. onFinish
     * always follows either one.
     */
    private void handleResult(ExtractionCallback _callback, Integer _result) {
        if (_result < 0) {
            notifyFailure(_callback);
        } else {
            notifySuccess(_callback);
        }
        notifyFinish(_callback);
    }

    private void handleError(ExtractionCallback _callback, Throwable _throwable) {
        Logger.error("WallpaperExtractor", "Error while extracting images");
        notifyFailure(_callback);
        notifyFinish(_callback);
    }

    /**
     * Runs ffmpeg on the calling thread and emits whatever the VideoKit call chain returns;
     * handleResult casts that value to Integer.
     */
    private static void runFfmpeg(String _input, String _output, String _command, SingleEmitter<Object> _emit) {
        VideoKit videoKit = new VideoKit();
        videoKit.a(c_2.NO_LOG);

        _emit.onSuccess(videoKit.a()
                .a()
                .a(_input)
                .b(_output)
                .c(_command)
                .b()
                .a()
                .a());
    }

    private void notifyFailure(ExtractionCallback _callback) {
        if (_callback != null) {
            _callback.onFailure();
        }
    }

    private void notifySuccess(ExtractionCallback _callback) {
        if (_callback != null) {
            _callback.onSuccess();
        }
    }

    /**
     * The reference is cleared before the callback, so a cancel() made from onFinish does nothing.
     */
    private void notifyFinish(ExtractionCallback _callback) {
        this.disposable = null;
        if (_callback != null) {
            _callback.onFinish();
        }
    }

    /**
     * Hands the same model back so this step can sit in a map.
     */
    private static VideoModel deleteFile(VideoModel _album) {
        FileUtils.deleteContents(new File(_album.getInputRootDirectory()));
        return _album;
    }

    /**
     * Needs out1.jpg from the extraction in the input root, and an output root that is already the
     * gallery directory. An IOException from the copy reaches the subscriber as onError.
     */
    private static VideoModel generateCover(VideoModel _album) throws IOException {
        String outputFile = _album.getOutputRootDirectory() + "/cover.jpg";
        com.telmera.log.FileUtils.copyFile(
                _album.getInputRootDirectory() + "/out1.jpg",
                outputFile
        );

        _album.setPathToCover(outputFile);
        return _album;
    }

    private static VideoModel assignWlpPath(VideoModel _album) {
        // Must match the path that writeWlpFile writes to.
        _album.setPathToZip(_album.getOutputRootDirectory() + "/wikolivewallpaper.wlp");
        return _album;
    }

    /**
     * Zips the whole input root. The result is a filter predicate: false drops the model, so
     * prepare completes without emitting anything and no cover is made.
     */
    private static boolean writeWlpFile(VideoModel _album) throws IOException {
        return FileUtils.compressToZip(
                _album.getInputRootDirectory(),
                _album.getOutputRootDirectory() + "/wikolivewallpaper.wlp"
        );
    }

    /**
     * No files move here; the method gets or creates WikoLiveWallpaper/gallery/<name> and points
     * the output root at it. A DirectoryCreationException becomes onError.
     */
    private VideoModel moveToGallery(VideoModel _album) throws DirectoryCreationException {
        File galleryDirectory = FileUtils.getOrCreateDir(context,
               new StringBuilder().append("WikoLiveWallpaper/gallery/")
                       .append(_album.getName()).toString());
        _album.setOutputRootDirectory(galleryDirectory.getAbsolutePath());
        return _album;
    }

    /**
     * The order matters because the zip and cover steps both write into the output root set by the
     * first step. The chain is cold, sets no scheduler, and runs its file work on the thread that
     * subscribes.
     */
    public Observable<VideoModel> prepare(VideoModel _album) {
        return Observable.just(_album).flatMap((VideoModel v) -> observeMoveToGallery(v))
                .flatMap((VideoModel v) -> observeWallpaperFile(v))
                .flatMap((VideoModel v) -> observeCover(v));
    }

    public Observable<VideoModel> observeDeleteFile(VideoModel _album) {
        // Not part of prepare; the caller decides when to clear the input root.
        return Observable.just(_album).map(WallpaperExtractor::deleteFile);
    }

    private Observable<VideoModel> observeMoveToGallery(VideoModel _album) {
        return Observable.just(_album).map(v -> moveToGallery(v));
    }

    private Observable<VideoModel> observeCover(VideoModel _album) {
        return Observable.just(_album).map(WallpaperExtractor::generateCover);
    }

    private Observable<VideoModel> observeWallpaperFile(VideoModel _album) {
        return Observable.just(_album).filter(WallpaperExtractor::writeWlpFile)
                .map(WallpaperExtractor::assignWlpPath);
    }

    /**
     * Does nothing when no job is running or it is already disposed. Disposing sends no callbacks,
     * so onFinish is not delivered for a cancelled job.
     */
    public void cancel() {
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
    }

    @SuppressLint("CheckResult")
    public void startExtraction(boolean _vertical,
            String _input, long _duration, int _width, int _height, String _rootOutput,
            ExtractionCallback _callback) {

        // For example, a duration of 3723456 ms gives 1:2:3.456 and 1050 ms gives 0:0:1.050. Only
        // the milliseconds, a fraction of a second, are zero-padded; hours wrap after 24.
        int seconds = (int) (_duration / 1000) % 60;
        int minutes = (int) ((_duration / 60_000) % 60);
        int hours   = (int) ((_duration / 3_600_000) % 24);
        int milliseconds = (int) _duration % 1_000;

        String startMilliseconds = hours + ":" + minutes + ":" + seconds + "." + String.format(Locale.US, "%03d", milliseconds);
        // Vertical scales down to fit inside the width×height box and pads to centre the image.
        // Otherwise it scales up to cover the box. For example, a 1920×1080 source with a
        // 1080×1920 box becomes about 3413×1920.
        String ffmpegScaleCommand = "scale=" + _width + ":" + _height + ":force_original_aspect_ratio=";
        // -r 25 with -vframes 25 limits the output to 25 frames taken from the seek point; -q:v 3
        // sets JPEG quality.
        String[] ffmpegCommands = new String[] {
            "-ss", startMilliseconds, "-r", "25", "-vframes", "25", "-q:v", "3", "-vf",
            _vertical ?
                    ffmpegScaleCommand + "decrease,pad=" + _width + ":" + _height + ":(ow-iw)/2:(oh-ih)/2" :
                    ffmpegScaleCommand + "increase"
        };
        String task = joinArgs(ffmpegCommands);
        // %d numbering makes out1.jpg the first frame, which generateCover copies.
        String output = _rootOutput + "/out%d.jpg";

        // onStart runs on the caller's thread before the job is subscribed.
        notifyStart(_callback);

        // ffmpeg runs on a background scheduler, results are delivered on the main thread
        this.disposable = Single.create((SingleOnSubscribe<Object>) e -> runFfmpeg(_input, output, task, e))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(res -> handleResult(_callback, (Integer) res),
                        error -> handleError(_callback, error));
    }
}
