// Stands in for the LayaAir engine: its APK update check. There is no update server here, so it
// always reports 1 (continue into the game), on the main thread as the engine does.
package layaair.autoupdateversion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;

public class AutoUpdateAPK {

    public AutoUpdateAPK(Context context, final ValueCallback<Integer> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveValue(1));
    }
}
