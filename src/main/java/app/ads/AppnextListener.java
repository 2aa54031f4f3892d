package app.ads;

import com.appnext.appnextsdk.API.AppnextAPI;

/**
 * The Appnext native API's listener, as the adapters name it.
 */
interface AppnextListener extends AppnextAPI.AppnextAdListener {
}
