/*
 * Receives the result of each AppsFlyer event log request and ignores both success and failure.
 */
package app.ads

import androidx.annotation.NonNull
import com.appsflyer.attribution.AppsFlyerRequestListener

class AppsFlyerLogListener : AppsFlyerRequestListener {
    override fun onSuccess() {

    }

    override fun onError(errorCode: Int, @NonNull errorDesc: String) {

    }
}
