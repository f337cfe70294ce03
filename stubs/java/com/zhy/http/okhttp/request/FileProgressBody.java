// Part of the stand-in for okhttputils 2.6.2 (not fetchable; the real one wraps the body in a
// CountingRequestBody): the raw file as application/octet-stream, reporting
// inProgress(written / length, length, 0) on the main thread while it is written.
package com.zhy.http.okhttp.request;

import android.os.Handler;

import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class FileProgressBody extends RequestBody {

    private final File file;
    private Callback<?> callback;
    private Handler main;

    public FileProgressBody(File file) {
        this.file = file;
    }

    void listen(Callback<?> callback, Handler main) {
        this.callback = callback;
        this.main = main;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long length = contentLength();
        long written = 0;
        Source source = Okio.source(file);
        try {
            Buffer buffer = new Buffer();
            long n;
            while ((n = source.read(buffer, 8192)) != -1) {
                sink.write(buffer, n);
                written += n;
                final float progress = written * 1.0f / length;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // The id is always 0 here, while okhttputils passes the id set on the
                        // builder.
                        callback.inProgress(progress, length, 0);
                    }
                });
            }
        } finally {
            source.close();
        }
    }
}
