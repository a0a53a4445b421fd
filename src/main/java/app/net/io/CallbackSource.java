package app.net.io;

import hg.a0_2;
import hg.e_2;
import hg.f_2;
import hg.g_2;
import hg.t_2;
import hg.z_2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/** An Okio source that copies what it reads into a sink and aborts the callback when reading fails or the stream is discarded early. */
public final class CallbackSource implements z_2 {
    public final g_2 source;
    public final ResponseCallback callback;
    public final f_2 sink;
    /**
     * Set when the sink is closed or the callback aborted, so each happens at most once.
     */
    public boolean closed;

    public CallbackSource(g_2 source, wf.c_2.b_2 callback, t_2 sink) {
        this.source = source;
        this.callback = callback;
        this.sink = sink;
    }

    @Override
    public final long c0(e_2 buffer, long byteCount) throws IOException {
        long bytesRead;
        try {
            bytesRead = source.c0(buffer, 8192L);
        } catch (IOException re) {
            // A failed read aborts the callback once and then rethrows the error.
            if (!closed) {
                closed = true;
                ((wf.c_2.b_2) callback).a();
            }
            throw re;
        }
        f_2 out = this.sink;
        // At end of stream the sink is closed once, so its copy is complete.
        if (bytesRead == -1) {
            if (!closed) {
                closed = true;
                out.close();
            }

            return -1;
        }

        // copy the bytes just read into the sink
        buffer.d(out.buffer(), buffer.d - bytesRead, bytesRead);
        out.emitCompleteSegments();
        return bytesRead;
    }

    @Override
    public final void close() throws IOException {
        // An early close may abort the callback, depending on this check. The upstream source is
        // closed in every case.
        if (!closed && !xf.d_2.h(this, TimeUnit.MILLISECONDS)) {
            closed = true;
            ((wf.c_2.b_2) callback).a();
        }
        source.close();
    }

    @Override
    public final a0_2 timeout() {
        return source.timeout();
    }
}
