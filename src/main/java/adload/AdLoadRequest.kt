package adload

import android.app.Activity
import ads.AdType

/** The network (sdk), its ad unit id, and the activity when the caller gave one. */
class AdLoadRequest(val sdk: AdType, val adUnitId: String, val activity: Activity?)
