package app.util2;

import android.content.Context;

import com.ironsource.sdk.service.b_2;
import com.ironsource.sdk.service.d_2;

public final class ConfigLoadTask implements Runnable {
    public final d_2 callback;
    public final Context context;

    public ConfigLoadTask(Context context, d_2 callback) {
        this.callback = callback;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any exception from either call is printed and swallowed, so on failure the callback is
        // never invoked.
        try {
            this.callback.a(b_2.a(this.context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
