/*
 * Base activity that builds its context in the saved app language and sets up edge-to-edge drawing
 * and navigation-bar appearance on creation. A weak reference to the most recently created or
 * resumed activity is kept in OverlayState. onConfigurationChanged acts on that referenced
 * activity, not necessarily this one. In landscape it inflates a rotate overlay into the content
 * view the first time and marks it visible; in portrait it calls OverlayState's dismiss and then
 * restore steps.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.util.LocaleHelper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity {
   /**
    * Static and volatile, so one value is shared by every instance and a write from any thread is
    * seen by the others.
    */
   public static volatile boolean sAnimationsEnabled = true;

   @Override
   public final void attachBaseContext(Context newBase) {
      // The default locale and the configuration context are both set before the base context is
      // attached, so resources loaded by this activity resolve in the chosen language.
      Locale locale = new Locale(LocaleHelper.INSTANCE.getCurrentLanguage());
      Locale.setDefault(locale);
      Resources resources = newBase.getResources();
      Configuration config = resources.getConfiguration();
      config.setLocale(locale);
      Context localizedContext = newBase.createConfigurationContext(config);
      super.attachBaseContext(localizedContext);
   }

   /**
    * Lets hidden system bars reappear briefly on a swipe rather than staying shown.
    */
   public final void configureSystemBars() {
      Window window = this.getWindow();
      View decorView = this.getWindow().getDecorView();
      // The insets controller picks its implementation by platform level.
      new WindowInsetsControllerCompat(window, decorView).setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
   }

   public final void initActivity(Bundle savedInstanceState) {
      // Calls AppCompatActivity.onCreate itself, so onCreate below must go through this method
      // instead of also calling super.onCreate, or that step would run twice.
      super.onCreate(savedInstanceState);
      OverlayState.activityRef = new WeakReference<>(this);
   }

   public final void configureNavigationBar() {
      Window window = this.getWindow();
      // 519 is WindowInsetsCompat.Type.systemBars(): status, navigation and caption bars and
      // system overlays.
      int mode = WindowInsetsCompat.Type.systemBars();
      View decorView = this.getWindow().getDecorView();
      // Hides the system bars, then turns off the light navigation-bar appearance for this window.
      new WindowInsetsControllerCompat(window, decorView).hide(mode);
      Window currentWindow = this.getWindow();
      WindowCompat.getInsetsController(currentWindow, currentWindow.getDecorView()).setAppearanceLightNavigationBars(false);

      // Not available before API 29.
      try {
         this.getWindow().setNavigationBarContrastEnforced(false);
      } catch (NoSuchMethodError e) {
         ;
      }

   }

   @Override
   public final void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      // Nothing happens unless the overlay feature is on and the recorded activity is still alive.
      if (OverlayState.landscapeOverlayEnabled) {
         Reference activityRef = OverlayState.activityRef;
         if (activityRef != null) {
            Activity activity = (Activity) activityRef.get();
            if (activity != null) {
               LayoutInflater layoutInflater;
               if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                  // The overlay is inflated and added only once; later turns to landscape only set
                  // overlayVisible again.
                  if (!OverlayState.overlayInflated) {
                     layoutInflater = LayoutInflater.from(activity);
                     ViewGroup rootView = activity.findViewById(android.R.id.content);
                     // Inflated without attaching, so the content root supplies layout params and
                     // the view is added explicitly below.
                     OverlayState.overlayView = layoutInflater.inflate(R.layout.landscape_overlay, rootView, false);
                     View view = OverlayState.overlayView;
                     LottieAnimationView animationView;
                     if (view != null) {
                        animationView = view.findViewById(R.id.lottie_rotate_animation);
                        if (animationView != null) {
                           // The animation loads its images from the assets folder named images.
                           animationView.setImageAssetsFolder("images");
                        }
                     }

                     rootView.addView(OverlayState.overlayView);
                     OverlayState.overlayInflated = true;
                  }

                  OverlayState.overlayVisible = true;
                  Reference activityRef1 = OverlayState.activityRef;
                  if (activityRef1 != null) {
                     Activity currentActivity = (Activity) activityRef1.get();
                     if (currentActivity != null && currentActivity instanceof FragmentActivity) {
                        // The fragments are only walked through; nothing is done with them.
                        for (Fragment fragment : ((FragmentActivity) currentActivity).getSupportFragmentManager().getFragments()) {
                        }
                     }
                  }
               } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                  // Orientations other than landscape and portrait leave the overlay state
                  // untouched.
                  OverlayState.dismissOverlay();
                  OverlayState.restoreOverlay();
               }
            }
         }
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      this.initActivity(savedInstanceState);

      try {
         // Catching NoSuchMethodError lets creation continue on runtimes where this call is
         // missing.
         EdgeToEdge.enable(this);
      } catch (NoSuchMethodError e) {
         ;
      }

      Window window = this.getWindow();
      WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightNavigationBars(false);

      // Not available before API 29.
      try {
         this.getWindow().setNavigationBarContrastEnforced(false);
      } catch (NoSuchMethodError e) {
         ;
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      // Refreshed on every resume, so the overlay targets the most recently resumed activity.
      OverlayState.activityRef = new WeakReference<>(this);
   }
}
