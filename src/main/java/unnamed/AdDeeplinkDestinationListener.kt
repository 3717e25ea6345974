package unnamed

import androidx.core.os.bundleOf
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.app.deeplink.model.AdContent
import com.dalbenex.eyecareplus.entitlement.Config
import com.dalbenex.eyecareplus.ui.MainActivity

import kotlin.jvm.internal.Ref.ObjectRef

class AdDeeplinkDestinationListener(
  val adContent: AdContent,
  val activity: MainActivity,
  val deeplinkRef: ObjectRef<Any?>
) : DestinationListener {

  override fun onDestinationChanged(
    controller: NavigationController,
    destination: Destination
  ) {
    // Acts only on reaching the feed. Each deeplink action is consumed once: the gold offer first,
    // then trainings. The extra and the ref are cleared only when neither remains.
    if (destination.impl.id == R.id.fragment_feed) {
      if (
        adContent.showGold && Config.isSubscribed != true
      ) {
        activity.navHostFragment
          .childFragmentManager
          .b0(
            bundleOf("key_bundle_source" to "from_ad"),
            "key_request_open_subscription_offer"
          )

        adContent.showGold = false
      } else if (
        adContent.trainings.isNullOrEmpty().not()
      ) {
        activity.openTrainings(adContent.trainings!!, ActivityAction(7, activity, null))
        adContent.trainings = null
      } else {
        activity.intent.removeExtra("key_ad_deeplink")
        deeplinkRef.element = null
      }
    }
  }
}
