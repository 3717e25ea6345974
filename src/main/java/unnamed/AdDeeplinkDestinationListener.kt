/*
 * Turns ad deeplink content into one follow-up step each time navigation reaches the feed
 * destination, and ignores every other destination.
 */
package unnamed

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.app.deeplink.model.AdContent
import com.dalbenex.eyecareplus.entitlement.EntitlementManager
import com.dalbenex.eyecareplus.ui.MainActivity

import kotlin.jvm.internal.Ref.ObjectRef

class AdDeeplinkDestinationListener(
  val adContent: AdContent,
  val activity: MainActivity,
  val deeplinkRef: ObjectRef<Any?>
) : NavController.OnDestinationChangedListener {

  override fun onDestinationChanged(
    controller: NavController,
    destination: NavDestination,
    arguments: Bundle?
  ) {
    if (destination.id == R.id.fragment_feed) {
      // A null from isSubscribed() counts as not subscribed. The offer takes priority over
      // trainings, and clearing showGold lets the next feed arrival reach the trainings branch.
      if (
        adContent.showGold && EntitlementManager.isSubscribed() != true
      ) {
        activity.navHostFragment
          .childFragmentManager
          .setFragmentResult(
            "key_request_open_subscription_offer",
            bundleOf("key_bundle_source" to "from_ad")
          )

        adContent.showGold = false
      } else if (
        adContent.trainings.isNullOrEmpty().not()
      ) {
        activity.startWorkouts(adContent.trainings!!) {}
        // Cleared so that the next feed arrival falls through to the final branch.
        adContent.trainings = null
      } else {
        // This is the last step, reached once the offer and trainings are used up or absent.
        activity.intent.removeExtra("key_ad_deeplink")
        deeplinkRef.element = null
      }
    }
  }
}
