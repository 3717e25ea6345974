/*
 * Reads and writes the "notification_policy" SharedPreferences as comma- or semicolon-joined
 * strings and plain values. recordPolicyShown is the only writer of the per-type recent lists and
 * the shown log, and it prunes both by age relative to the time it is given. parseShownLog decodes
 * that log for it, and loadRecentTimestamps decodes the recent lists.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalbenex.eyecareplus.notification.PolicyKind;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The notification policy's store ("notification_policy"): recent sends per type, the log of
 * capped notifications shown in the last seven days, the user's segment and the trial notice. Its
 * ALLOWED instance is the policy's "may be shown now" answer.
 */
public class PolicyHelper implements PolicyResult {
    public static final PolicyHelper ALLOWED = new PolicyHelper();

    public static ArrayList<Long> loadRecentTimestamps(Context context, String typeKey) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(typeKey, "typeKey");
        String stored = context.getSharedPreferences("notification_policy", 0).getString("recent_".concat(typeKey), "");
        ArrayList<Long> timestamps = new ArrayList<>();
        // An unset key yields "", which splits into one empty part that fails to parse, so the
        // result is an empty list.
        for (String part : (stored != null ? stored : "").split(",")) {
            try {
                timestamps.add(Long.parseLong(part));
            } catch (NumberFormatException ignored) {
                // an empty or broken entry is skipped
            }
        }
        return timestamps;
    }

    public static void recordPolicyShown(Context context, PolicyKind policyKind, String typeKey, long timeMs, boolean skipShownLog) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(policyKind, "kind");
        Intrinsics.checkNotNullParameter(typeKey, "typeKey");
        SharedPreferences prefs = context.getSharedPreferences("notification_policy", 0);
        List<Long> withNew = loadRecentTimestamps(context, typeKey);
        withNew.add(timeMs);
        // keep only the last ten minutes
        List<String> recent = new ArrayList<>();
        for (Long time : withNew) {
            // Age is measured from timeMs, not the clock; with timeMs 1,000,000, a stored 500,000
            // stays and 300,000 is dropped, and the new entry itself always stays.
            if (timeMs - time < 600000) {
                recent.add(String.valueOf(time));
            }
        }
        SharedPreferences.Editor editor = prefs.edit().putString("recent_".concat(typeKey), String.join(",", recent));
        // Only capped kinds are logged, and callers can pass skipShownLog to update the recent
        // list alone.
        if (policyKind.getCapped() && !skipShownLog) {
            String storedLog = prefs.getString("shown_log", "");
            List<ShownEntry> entries = parseShownLog(storedLog != null ? storedLog : "");
            entries.add(new ShownEntry(policyKind, timeMs));
            // keep only the last seven days
            List<String> shown = new ArrayList<>();
            for (ShownEntry entry : entries) {
                if (timeMs - entry.getShownAt() < 604800000) {
                    shown.add(entry.getKind().name() + ":" + entry.getShownAt());
                }
            }
            editor.putString("shown_log", String.join(";", shown));
            if (policyKind == PolicyKind.HABIT) {
                // Each logged HABIT send raises this counter by one, and nothing here lowers it.
                editor.putInt("habit_unopened", prefs.getInt("habit_unopened", 0) + 1);
            }
        }
        // Both the recent list and the log changes are committed together by this single
        // asynchronous apply.
        editor.apply();
    }

    public static String getSegment(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Returns null when no segment has been stored.
        return context.getSharedPreferences("notification_policy", 0).getString("segment", null);
    }

    public static TrialInfo readTrialInfo(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences prefs = context.getSharedPreferences("notification_policy", 0);
        long noticeMs = prefs.getLong("trial_notice_ms", 0L);
        // A missing or non-positive notice time means there is no notice, even if other trial keys
        // are set.
        if (noticeMs <= 0) {
            return null;
        }
        long endsMs = prefs.getLong("trial_ends_ms", 0L);
        String string = prefs.getString("trial_price", "");
        if (string == null) {
            string = "";
        }
        String string2 = prefs.getString("trial_period", "");
        String str = string2 == null ? "" : string2;
        String string3 = prefs.getString("trial_product", "");
        String str2 = string3 != null ? string3 : "";
        // Missing strings become "", and the argument order is notice time, price, period, end
        // time, product.
        return new TrialInfo(noticeMs, string, str, endsMs, str2);
    }

    public static void clearTrialNotice(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the notice time is removed, which is enough to make readTrialInfo return null; the
        // price, period, product and end time remain stored.
        context.getSharedPreferences("notification_policy", 0).edit().remove("trial_notice_ms").apply();
    }

    /**
     * Entries are "KIND:millis", separated by ';'. Entries of an unknown kind or with a broken
     * time are skipped.
     */
    public static ArrayList<ShownEntry> parseShownLog(String log) {
        ArrayList<ShownEntry> entries = new ArrayList<>();
        for (String record : log.split(";")) {
            String[] fields = record.split(":");
            // An empty log, or a record with no colon or more than one colon, is skipped.
            if (fields.length != 2) {
                continue;
            }
            PolicyKind found = null;
            for (PolicyKind next : PolicyKind.getEntries()) {
                // Kinds are matched by exact, case-sensitive enum name.
                if (Intrinsics.areEqual(next.name(), fields[0])) {
                    found = next;
                    break;
                }
            }
            if (found != null) {
                try {
                    entries.add(new ShownEntry(found, Long.parseLong(fields[1])));
                } catch (NumberFormatException ignored) {
                    // a broken time drops the entry
                }
            }
        }
        return entries;
    }
}
