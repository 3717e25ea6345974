/*
 * Handles the clicks of the settings screen in one listener, picking the action by the integer
 * given at construction and acting on the held SettingsFragment. Several branches share one guard:
 * they read the fragment's view and stop when there is no view, the fragment is not added, or P()
 * on its parent fragment manager returns true. They then ask the current destination for the
 * action id and go on only when that lookup is non-null. Other branches write flags through
 * HeartsRepository, show a dialog or bottom sheet, toggle one of three switches or swap the app
 * language.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.EyeCarePlusApplication;
import com.dalbenex.eyecareplus.settings.DeleteAccountClickListener;
import com.dalbenex.eyecareplus.settings.SettingsFragment;
import com.dalbenex.eyecareplus.util.AppLanguage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Result;

public final class SettingsClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 0 to 12 each have a case, and any other value toggles the
     * tertiary switch.
     */
    public final int actionId;
    /**
     * Every branch acts on this fragment; its view, binding, view model and fragment managers are
     * read at click time, not at construction.
     */
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment settingsFragment, int i) {
        this.actionId = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment fragment = this.fragment;
        Pair[] pairArr;
        switch (this.actionId) {
            case 0:
                // Builds the arguments from the map that kotlin.collections.a.G() returns. An
                // empty map gives an empty Pair array; otherwise StringBuilderUtils.addPair turns
                // each entry into a pair, in the map's iteration order.
                Map argsMap = kotlin.collections.a.G();
                if (argsMap.isEmpty()) {
                    pairArr = new Pair[0];
                } else {
                    ArrayList arrayList = new ArrayList(argsMap.size());
                    for (Map.Entry entry : (Set<Map.Entry>) argsMap.entrySet()) {
                        StringBuilderUtils.addPair((String) entry.getKey(), entry.getValue(), arrayList);
                    }
                    pairArr = (Pair[]) arrayList.toArray(new Pair[0]);
                }
                // Arrays.copyOf hands bundleOf a fresh copy of the pairs as its varargs.
                Bundle bundleOf = AppContainer.bundleOf(Arrays.copyOf(pairArr, pairArr.length));
                View view2 = fragment.getView();
                // Stops without acting when there is no view, the fragment is not added, or P()
                // returns true, so dk2.h is only reached with a non-null view.
                if (view2 == null || !fragment.isAdded() || fragment.getParentFragmentManager().P()) {
                    return;
                }
                tg2 navControllerFindNavController = dk2.h(view2);
                gh2 currentDestination = navControllerFindNavController.b.f();
                // With no current destination, or when f returns null for the id, the click is
                // ignored and c is never called.
                Object action = currentDestination != null ? currentDestination.f(R.id.action_global_dialog_fragment_gaming_hours) : null;
                if (action == null) {
                    return;
                }
                Object navResult;
                try {
                    // Any Throwable from c, errors included, is caught and wrapped in a Result.
                    navControllerFindNavController.c(R.id.action_global_dialog_fragment_gaming_hours, bundleOf, null);
                    navResult = Result.constructor_impl(UnitValue.INSTANCE);
                } catch (Throwable th) {
                    navResult = Result.constructor_impl(kotlin.b.a(th));
                }
                // The exception is taken out and dropped, so a failed call ends the click with no
                // log and no rethrow.
                Result.exceptionOrNull_impl(navResult);
                return;
            case 1:
                // Calls f on what dk2.i returns for the fragment, without the view and added
                // checks the other branches make.
                dk2.i(fragment).f();
                return;
            case 2:
                EyeCarePlusApplication app = EyeCarePlusApplication.instance;
                // flushEvents runs before any check, so it happens even when no product id is
                // found.
                AppContainer.getComponent().reflectBitmaskUtils.flushEvents();
                ArrayList arrayList2 = fragment.getViewModel().purchases;
                ChecksKt.checkParameterNotNull(arrayList2, "purchases");
                // The product id is the first element of a() on the first purchase. An empty
                // purchase list or an empty a() result leaves it null; for example, with purchases
                // [p] and p.a() = ["x", "y"] it is "x".
                Object objFirstOrNull = CollectionOpsKt.firstOrNull(arrayList2);
                String productId = null;
                if (objFirstOrNull != null) {
                    productId = (String) CollectionOpsKt.firstOrNull(((sx2) objFirstOrNull).a());
                }
                // Without a product id the tap only logs and returns.
                if (productId == null) {
                    Log.e("SettingsFragment", "Manage subscription tapped with no resolvable product id");
                    return;
                }
                View view3 = fragment.getView();
                // This guard runs only after the product id is resolved, so the missing-id log can
                // appear whatever the fragment's state.
                if (view3 == null || !fragment.isAdded() || fragment.getParentFragmentManager().P()) {
                    return;
                }
                tg2 navControllerFindNavController2 = dk2.h(view3);
                gh2 currentDestination2 = navControllerFindNavController2.b.f();
                Object action2 = currentDestination2 != null ? currentDestination2.f(R.id.action_settingsFragment_to_cancelSubscriptionReasonFragment) : null;
                if (action2 == null) {
                    return;
                }
                Object navResult2;
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("purchaseId", productId);
                    navControllerFindNavController2.c(R.id.action_settingsFragment_to_cancelSubscriptionReasonFragment, bundle, null);
                    navResult2 = Result.constructor_impl(UnitValue.INSTANCE);
                } catch (Throwable th2) {
                    navResult2 = Result.constructor_impl(kotlin.b.a(th2));
                }
                Result.exceptionOrNull_impl(navResult2);
                return;
            case 3:
                HeartsRepository heartsRepository = HeartsRepository.INSTANCE;
                // The logged-out flag is stored before logout() runs, so it is already set while
                // logout proceeds.
                HeartsRepository.put(HeartsRepository.preferences, "key_logged_out", Boolean.TRUE);
                fragment.logout();
                return;
            case 4:
                // With no current user the tap does nothing. Otherwise a confirmation dialog
                // opens: deletion starts only from its positive button through
                // DeleteAccountClickListener, and the negative button uses DismissClickListener.
                if (AppState.getInstance().user != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                    builder.setTitle(R.string.delete_account);
                    builder.setMessage(R.string.delete_account_confirmation);
                    builder.setPositiveButton(R.string.delete, new DeleteAccountClickListener(fragment));
                    builder.setNegativeButton(R.string.cancel, new DismissClickListener());
                    builder.show();
                    return;
                }
                return;
            case 5:
                View view4 = fragment.getView();
                if (view4 == null || !fragment.isAdded() || fragment.getParentFragmentManager().P()) {
                    return;
                }
                // Same view guard and destination check as action 0, but the arguments carry only
                // the fixed page address.
                tg2 navControllerFindNavController3 = dk2.h(view4);
                gh2 currentDestination3 = navControllerFindNavController3.b.f();
                Object action3 = currentDestination3 != null ? currentDestination3.f(R.id.action_globalFragment_to_webViewFragment) : null;
                if (action3 == null) {
                    return;
                }
                Object navResult3;
                try {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("url", "https://vendor.example/terms-of-use/");
                    navControllerFindNavController3.c(R.id.action_globalFragment_to_webViewFragment, bundle2, null);
                    navResult3 = Result.constructor_impl(UnitValue.INSTANCE);
                } catch (Throwable th3) {
                    navResult3 = Result.constructor_impl(kotlin.b.a(th3));
                }
                Result.exceptionOrNull_impl(navResult3);
                return;
            case 6:
                Context contextRequireContext = fragment.requireContext();
                ChecksKt.checkExpressionNotNull(contextRequireContext, "requireContext(...)");
                // The listing is opened first; if that call throws, the rate flag and the
                // settings_tap event are not recorded.
                nh3.openStoreListing(contextRequireContext);
                HeartsRepository heartsRepository2 = HeartsRepository.INSTANCE;
                HeartsRepository.put(HeartsRepository.preferences, "key_rate_button_clicked", Boolean.TRUE);
                EyeCarePlusApplication app2 = EyeCarePlusApplication.instance;
                AppContainer.getComponent().reflectBitmaskUtils.logEvent("settings_tap");
                return;
            case 7:
                // Same steps as action 0, but with the goal dialog action in place of the
                // gaming-hours one.
                Map argsMap2 = kotlin.collections.a.G();
                if (argsMap2.isEmpty()) {
                    pairArr = new Pair[0];
                } else {
                    ArrayList arrayList4 = new ArrayList(argsMap2.size());
                    for (Map.Entry entry2 : (Set<Map.Entry>) argsMap2.entrySet()) {
                        StringBuilderUtils.addPair((String) entry2.getKey(), entry2.getValue(), arrayList4);
                    }
                    pairArr = (Pair[]) arrayList4.toArray(new Pair[0]);
                }
                Bundle bundleOf2 = AppContainer.bundleOf(Arrays.copyOf(pairArr, pairArr.length));
                View view5 = fragment.getView();
                if (view5 == null || !fragment.isAdded() || fragment.getParentFragmentManager().P()) {
                    return;
                }
                tg2 navControllerFindNavController4 = dk2.h(view5);
                gh2 currentDestination4 = navControllerFindNavController4.b.f();
                Object action4 = currentDestination4 != null ? currentDestination4.f(R.id.action_global_dialog_fragment_goal) : null;
                if (action4 == null) {
                    return;
                }
                Object navResult4;
                try {
                    navControllerFindNavController4.c(R.id.action_global_dialog_fragment_goal, bundleOf2, null);
                    navResult4 = Result.constructor_impl(UnitValue.INSTANCE);
                } catch (Throwable th4) {
                    navResult4 = Result.constructor_impl(kotlin.b.a(th4));
                }
                Result.exceptionOrNull_impl(navResult4);
                return;
            case 8:
                // Same steps as action 0, with the workout settings dialog action.
                Map argsMap3 = kotlin.collections.a.G();
                if (argsMap3.isEmpty()) {
                    pairArr = new Pair[0];
                } else {
                    ArrayList arrayList3 = new ArrayList(argsMap3.size());
                    for (Map.Entry entry3 : (Set<Map.Entry>) argsMap3.entrySet()) {
                        StringBuilderUtils.addPair((String) entry3.getKey(), entry3.getValue(), arrayList3);
                    }
                    pairArr = (Pair[]) arrayList3.toArray(new Pair[0]);
                }
                Bundle bundleOf3 = AppContainer.bundleOf(Arrays.copyOf(pairArr, pairArr.length));
                View view6 = fragment.getView();
                if (view6 == null || !fragment.isAdded() || fragment.getParentFragmentManager().P()) {
                    return;
                }
                tg2 navControllerFindNavController5 = dk2.h(view6);
                gh2 currentDestination5 = navControllerFindNavController5.b.f();
                Object action5 = currentDestination5 != null ? currentDestination5.f(R.id.action_global_dialog_fragment_workout_settings) : null;
                if (action5 == null) {
                    return;
                }
                Object navResult5;
                try {
                    navControllerFindNavController5.c(R.id.action_global_dialog_fragment_workout_settings, bundleOf3, null);
                    navResult5 = Result.constructor_impl(UnitValue.INSTANCE);
                } catch (Throwable th5) {
                    navResult5 = Result.constructor_impl(kotlin.b.a(th5));
                }
                Result.exceptionOrNull_impl(navResult5);
                return;
            case 9:
                // Ten taps switch the app language between English and Russian.
                fragment.resetTicks++;
                // The counter lives on the fragment, and only an exact match with 10 triggers.
                // Taps 1 to 9 only count, and the counter goes back to 0 after the swap, so the
                // next ten taps swap back.
                if (fragment.resetTicks == 10) {
                    String current = LanguagePreference.current;
                    AppLanguage appLanguage = AppLanguage.EN;
                    // Swaps only away from English: if the stored key equals EN's key the new key
                    // is RU's, and any other value, Russian or not, becomes EN's.
                    String languageKey = ChecksKt.areEqual(current, appLanguage.getLanguageKey())
                            ? AppLanguage.RU.getLanguageKey()
                            : appLanguage.getLanguageKey();
                    ChecksKt.checkParameterNotNull(languageKey, "<set-?>");
                    LanguagePreference.current = languageKey;
                    Context contextRequireContext2 = fragment.requireContext();
                    ChecksKt.checkExpressionNotNull(contextRequireContext2, "requireContext(...)");
                    // The locale built from the stored key becomes the JVM default and is written
                    // into the configuration of the resources; the context that
                    // createConfigurationContext returns is not kept.
                    Locale locale = new Locale(LanguagePreference.current);
                    Locale.setDefault(locale);
                    Configuration configuration = contextRequireContext2.getResources().getConfiguration();
                    configuration.setLocale(locale);
                    contextRequireContext2.createConfigurationContext(configuration);
                    // recreate() rebuilds the activity; the counter is reset on this fragment
                    // after that call.
                    fragment.requireActivity().recreate();
                    fragment.resetTicks = 0;
                    return;
                }
                return;
            case 10:
                // Flips switchPrimary by setting it to the opposite of its current state, and
                // ChecksKt.checkNotNull is called on the binding before each read.
                BindingHolder holder = fragment.binding;
                ChecksKt.checkNotNull(holder);
                SwitchCompat switchCompat = ((SettingsBinding) holder).switchPrimary;
                BindingHolder holder2 = fragment.binding;
                ChecksKt.checkNotNull(holder2);
                switchCompat.setChecked(!((SettingsBinding) holder2).switchPrimary.isChecked());
                return;
            case 11:
                // A new BreakRemindersSheet is shown under its tag only when D on the child
                // fragment manager returns null for that tag; otherwise the tap does nothing.
                if (fragment.getChildFragmentManager().D("BreakReminderBottomSheet") == null) {
                    BreakRemindersSheet breakRemindersSheet = new BreakRemindersSheet();
                    breakRemindersSheet.show(fragment.getChildFragmentManager(), "BreakReminderBottomSheet");
                    return;
                }
                return;
            case 12:
                // Same flip as action 10, applied to switchSecondary.
                BindingHolder holder3 = fragment.binding;
                ChecksKt.checkNotNull(holder3);
                SwitchCompat switchCompat2 = ((SettingsBinding) holder3).switchSecondary;
                BindingHolder holder22 = fragment.binding;
                ChecksKt.checkNotNull(holder22);
                switchCompat2.setChecked(!((SettingsBinding) holder22).switchSecondary.isChecked());
                return;
            default:
                // Any action id above 12 or below 0 lands here and flips switchTertiary.
                BindingHolder holder4 = fragment.binding;
                ChecksKt.checkNotNull(holder4);
                SwitchCompat switchCompat3 = ((SettingsBinding) holder4).switchTertiary;
                BindingHolder holder23 = fragment.binding;
                ChecksKt.checkNotNull(holder23);
                switchCompat3.setChecked(!((SettingsBinding) holder23).switchTertiary.isChecked());
                return;
        }
    }
}
