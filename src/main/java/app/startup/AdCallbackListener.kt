/*
 * Declares an ad listener that overrides none of AdListener's callbacks, so its default behaviour
 * applies.
 */
package app.startup

import com.google.android.gms.ads.AdListener

class AdCallbackListener :
    AdListener()
