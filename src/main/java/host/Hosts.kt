package host

import androidx.fragment.app.FragmentActivity

/** A host that ads.mrec.ResumableTask case 9 polls until it has an activity (null: not yet). */
interface ActivityFinder {
    fun findActivity(): FragmentActivity?
}

/** Told by ads.mrec.ResumableTask case 10 once the ad SDK has started (sdk.SdkState.initialized). */
interface InitListener {
    fun onInitialized()
}
