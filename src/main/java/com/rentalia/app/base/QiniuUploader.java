/*
 * Each upload first fetches the token set with getQiniuToken and picks the token for the file
 * kind. It then runs a blocking multipart upload inside Observable.create. ProgressBody streams
 * the file into the request and pushes progress into the same emitter, so progress and the final
 * result arrive on one stream. Every error reaches the subscriber through tryOnError.
 */
package com.rentalia.app.base;

import com.rentalia.app.UcomiApplication;
import com.rentalia.app.data.QiNiuToken;
import com.rentalia.http.model.HttpImage;
import com.rentalia.http.rsp.CommonRsp;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.network.ApiService;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;
import upload.UploadEvent;

/**
 * Uploads a local file to the app's server: a token of the file's kind from qiniu_token, then a
 * multipart POST of (token, file) to upload. Emits UploadEvents keyed by the local path: progress
 * (0..1, no result) while the file is sent, then one with the server's {id, url}. Runs on io.
 */
public class QiniuUploader {

    public static Observable<UploadEvent> uploadImage(String path) {
        return upload(path, "image", "image/*");
    }

    public static Observable<UploadEvent> uploadVideo(String path) {
        return upload(path, "video", "video/*");
    }

    public static Observable<UploadEvent> uploadVoice(String path) {
        return upload(path, "voice", "audio/*");
    }

    /** One after another, each under its own path. */
    public static Observable<UploadEvent> uploadImages(List<String> paths) {
        // concatMap starts each upload only after the previous one completes. An error stops the
        // rest, and an empty list completes with no events.
        return Observable.fromIterable(paths).concatMap(QiniuUploader::uploadImage);
    }

    private static Observable<UploadEvent> upload(String path, String kind, String contentType) {
        ApiService api = UcomiApplication.getApplication().getApiService();
        return api.getQiniuToken().flatMap(rsp -> {
            QiNiuToken t = rsp.getData();
            // A non-zero code or a missing token set fails the stream with an IOException carrying
            // the server message.
            if (rsp.getCode() != 0 || t == null) {
                return Observable.<UploadEvent>error(new IOException(rsp.getMsg()));
            }
            // Any kind other than "image" or "video" takes the voice token.
            String token = "image".equals(kind) ? t.getImage_token()
                    : "video".equals(kind) ? t.getVideo_token() : t.getVoice_token();
            return Observable.<UploadEvent>create(emitter -> send(api, path, token, contentType, emitter));
        }).subscribeOn(Schedulers.io());
    }

    private static void send(ApiService api, String path, String token, String contentType,
                             ObservableEmitter<UploadEvent> emitter) {
        File file = new File(path);
        // A missing path or a directory fails before any request is made.
        if (!file.isFile()) {
            emitter.tryOnError(new IOException("File not found: " + path));
            return;
        }
        RequestBody body = new ProgressBody(file, MediaType.parse(contentType), path, emitter);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        CommonRsp<HttpImage> rsp;
        try {
            // blockingFirst holds the current thread until the response arrives. It wraps checked
            // exceptions in a RuntimeException, so the cause is unwrapped to pass on the original
            // IOException.
            rsp = api.upload(RequestBody.create(token, MediaType.parse("text/plain")), part).blockingFirst();
        } catch (RuntimeException e) {
            // tryOnError does not route the error elsewhere when the subscriber has already
            // disposed.
            emitter.tryOnError(e.getCause() != null ? e.getCause() : e);
            return;
        }
        if (rsp.getCode() != 0 || rsp.getData() == null) {
            emitter.tryOnError(new IOException(rsp.getMsg()));
            return;
        }
        // Progress events may already have reached 1.0; this event is the only one carrying the
        // server's result.
        emitter.onNext(new UploadEvent(path, 1.0, rsp.getData()));
        emitter.onComplete();
    }

    /** The file's bytes, reporting the share sent after each chunk. */
    private static class ProgressBody extends RequestBody {
        private final File file;
        private final MediaType type;
        private final String key;
        private final ObservableEmitter<UploadEvent> emitter;

        ProgressBody(File file, MediaType type, String key, ObservableEmitter<UploadEvent> emitter) {
            this.file = file;
            this.type = type;
            this.key = key;
            this.emitter = emitter;
        }

        @Override
        public MediaType contentType() {
            return type;
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Kept at least 1 so an empty file does not divide by zero.
            long total = Math.max(file.length(), 1);
            long sent = 0;
            try (Source source = Okio.source(file)) {
                long n;
                // Reads up to 8192 bytes straight into the sink's buffer and flushes each chunk,
                // so progress follows the bytes handed to the request. A 20000-byte file read in
                // full chunks reports about 0.41, 0.82 and 1.0.
                while ((n = source.read(sink.getBuffer(), 8192)) != -1) {
                    sink.flush();
                    sent += n;
                    // Progress is dropped once the subscriber has disposed.
                    if (!emitter.isDisposed()) {
                        emitter.onNext(new UploadEvent(key, (double) sent / total, null));
                    }
                }
            }
        }
    }
}
