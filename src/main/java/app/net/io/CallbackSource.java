package app.net.io;

import okhttp3.internal.cache.CacheRequest;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/** An Okio source that copies what it reads into a sink and aborts the cacheRequest when reading fails or the stream is discarded early. */
public final class CallbackSource implements Source {
    public final BufferedSource source;
    public final CacheRequest cacheRequest;
    public final BufferedSink sink;
    /**
     * Set when the sink is closed or the cacheRequest aborted, so each happens at most once.
     */
    public boolean closed;

    public CallbackSource(BufferedSource source, CacheRequest cacheRequest, BufferedSink sink) {
        this.source = source;
        this.cacheRequest = cacheRequest;
        this.sink = sink;
    }

    @Override
    public final long read(Buffer buffer, long byteCount) throws IOException {
        long bytesRead;
        try {
            bytesRead = source.read(buffer, byteCount);
        } catch (IOException re) {
            // A failed read aborts the cacheRequest once and then rethrows the error.
            if (!closed) {
                closed = true;
                cacheRequest.abort();
            }
            throw re;
        }
        BufferedSink out = this.sink;
        // At end of stream the sink is closed once, so its copy is complete.
        if (bytesRead == -1) {
            if (!closed) {
                closed = true;
                out.close();
            }

            return -1;
        }

        // copy the bytes just read into the sink
        buffer.copyTo(out.buffer(), buffer.size() - bytesRead, bytesRead);
        out.emitCompleteSegments();
        return bytesRead;
    }

    @Override
    public final void close() throws IOException {
        // An early close may abort the cacheRequest, depending on this check. The upstream source is
        // closed in every case.
        if (!closed && !okhttp3.internal.Util.discard(this, okhttp3.internal.http.ExchangeCodec.DISCARD_STREAM_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)) {
            closed = true;
            cacheRequest.abort();
        }
        source.close();
    }

    @Override
    public final Timeout timeout() {
        return source.timeout();
    }
}
