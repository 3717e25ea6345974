package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;

import com.dalbenex.eyecareplus.screening.data.local.ScreeningCheckResultEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs one of several small functions, chosen by {@code kind}.
 */
public final class CaseDispatchFunction implements Function1 {
    /**
     * Chooses which branch invoke runs. Any value other than 0 to 28, including negatives, runs
     * the default branch.
     */
    public final int kind;

    public CaseDispatchFunction(int i) {
        this.kind = i;
    }

    /**
     * The cast at the top of each branch fixes the argument type for that kind. Passing a
     * different type throws ClassCastException before any null check.
     */
    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 and 1, 3 and 4, 14 and 19, and 15 and 16 behave the same. Each kind still keeps
        // its own number.
        switch (this.kind) {
            case 0:
                char cCharValue = ((Character) obj).charValue();
                return Boolean.valueOf(cCharValue == '-');
            case 1:
                char cCharValue2 = ((Character) obj).charValue();
                return Boolean.valueOf(cCharValue2 == '-');
            case 2:
                char cCharValue3 = ((Character) obj).charValue();
                // Both cases are accepted, so "t" matches the same as "T".
                return Boolean.valueOf(cCharValue3 == 'T' || cCharValue3 == 't');
            case 3:
                char cCharValue4 = ((Character) obj).charValue();
                return Boolean.valueOf(cCharValue4 == ':');
            case 4:
                char cCharValue5 = ((Character) obj).charValue();
                return Boolean.valueOf(cCharValue5 == ':');
            case 5:
                char cCharValue6 = ((Character) obj).charValue();
                // The upper bound is ':' because ':' comes right after '9'. So only the ASCII
                // digits '0' to '9' pass: '5' gives true, ':' and '/' give false.
                return Boolean.valueOf('0' <= cCharValue6 && cCharValue6 < ':');
            case 6:
                SerialDescriptorBuilder serialDescriptorBuilder = (SerialDescriptorBuilder) obj;
                Intrinsics.checkNotNullParameter(serialDescriptorBuilder, "$this$buildSerialDescriptor");
                // The elements are added in this order, so their positions in the descriptor
                // follow it: JsonPrimitive first, JsonArray last. Each descriptor is wrapped in
                // DeferredSerialDescriptor and built from its supplier instead of directly.
                SerialDescriptorBuilder.addElement(serialDescriptorBuilder, "JsonPrimitive", new DeferredSerialDescriptor(new DescriptorSupplier(10)));
                SerialDescriptorBuilder.addElement(serialDescriptorBuilder, "JsonNull", new DeferredSerialDescriptor(new DescriptorSupplier(11)));
                SerialDescriptorBuilder.addElement(serialDescriptorBuilder, "JsonLiteral", new DeferredSerialDescriptor(new DescriptorSupplier(12)));
                SerialDescriptorBuilder.addElement(serialDescriptorBuilder, "JsonObject", new DeferredSerialDescriptor(new DescriptorSupplier(13)));
                SerialDescriptorBuilder.addElement(serialDescriptorBuilder, "JsonArray", new DeferredSerialDescriptor(new DescriptorSupplier(14)));
                return Unit.INSTANCE;
            case 7:
                // Joins one map entry into a "key:value" fragment. The key goes through
                // JsonStrings.appendTo. The value uses its own toString.
                Map.Entry entry = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(entry, "<destruct>");
                String key = (String) entry.getKey();
                JsonElement value = (JsonElement) entry.getValue();
                StringBuilder builder = new StringBuilder();
                JsonStrings.appendTo(key, builder);
                return builder.append(':').append(value).toString();
            case 8:
                // Kinds 8 and 9 wrap the list without checking its size.
                List list2 = (List) obj;
                Intrinsics.checkNotNullParameter(list2, "params");
                return new ListFunction(list2, 12);
            case 9:
                List list3 = (List) obj;
                Intrinsics.checkNotNullParameter(list3, "params");
                return new ListFunction(list3, 11);
            case 10:
                List list4 = (List) obj;
                Intrinsics.checkNotNullParameter(list4, "params");
                // IsNull takes exactly one expression. For example, two params fail with "2 were
                // given".
                if (list4.size() != 1) {
                    Assertions.fail("IsNull function should have exactly 1 params, but %d were given.", list4.size());
                    // This line is reached only if Assertions.fail returns. Throwing null then
                    // raises NullPointerException, so the branch never falls through to the next
                    // case.
                    throw null;
                }
                Function1 expression = (Function1) list4.get(0);
                // The second argument selects the test. Kind 10 passes 1 (IsNull) and kind 11
                // passes 0 (IsNotNull).
                return new NullCheckPredicate(expression, 1);
            case 11:
                List list5 = (List) obj;
                Intrinsics.checkNotNullParameter(list5, "params");
                if (list5.size() != 1) {
                    Assertions.fail("IsNotNull function should have exactly 1 params, but %d were given.", list5.size());
                    throw null;
                }
                Function1 expression2 = (Function1) list5.get(0);
                return new NullCheckPredicate(expression2, 0);
            case 12:
                List list6 = (List) obj;
                Intrinsics.checkNotNullParameter(list6, "params");
                // Params must come in pairs. For example, 4 params pass and 3 params fail. An
                // empty list passes, since 0 is even.
                if (list6.size() % 2 != 0) {
                    Assertions.fail("Function should have even number of params, but %d were given.", list6.size());
                    throw null;
                }
                return new ListFunction(list6, 13);
            case 13:
                InitializerScope initializerScope = (InitializerScope) obj;
                Intrinsics.checkNotNullParameter(initializerScope, "$this$initializer");
                return new InitializerResult(AppUtils.createSavedStateHandle(initializerScope));
            case 14:
                // Steps one level down a context chain. Only a ContextWrapper has a base context,
                // so any other context gives null. Applying this repeatedly ends at the innermost
                // context.
                Context context = (Context) obj;
                Intrinsics.checkNotNullParameter(context, "it");
                if (context instanceof ContextWrapper) {
                    return ((ContextWrapper) context).getBaseContext();
                }
                return null;
            case 15:
                NavDestination navDestination = (NavDestination) obj;
                Intrinsics.checkNotNullParameter(navDestination, "destination");
                // Returns the parent graph only when this destination is that graph's start
                // destination. Otherwise, and for a destination with no parent, the result is
                // null.
                NavGraph navGraph = navDestination.parent;
                if (navGraph != null) {
                    if (navGraph.startRef.value == navDestination.idHolder.value) {
                        return navGraph;
                    }
                }
                return null;
            case 16:
                NavDestination navDestination2 = (NavDestination) obj;
                Intrinsics.checkNotNullParameter(navDestination2, "destination");
                NavGraph navGraph2 = navDestination2.parent;
                if (navGraph2 != null) {
                    if (navGraph2.startRef.value == navDestination2.idHolder.value) {
                        return navGraph2;
                    }
                }
                return null;
            case 17:
                NavDestination navDestination3 = (NavDestination) obj;
                Intrinsics.checkNotNullParameter(navDestination3, "it");
                return navDestination3.idHolder.value;
            case 18:
                Intrinsics.checkNotNullParameter((InitializerScope) obj, "$this$initializer");
                return new EmptyInitializerResult();
            case 19:
                Context context2 = (Context) obj;
                Intrinsics.checkNotNullParameter(context2, "it");
                if (context2 instanceof ContextWrapper) {
                    return ((ContextWrapper) context2).getBaseContext();
                }
                return null;
            case 20:
                Context context3 = (Context) obj;
                Intrinsics.checkNotNullParameter(context3, "it");
                // Gives the context itself when it is an Activity. It does not unwrap
                // ContextWrapper layers; kinds 14 and 19 handle that.
                if (context3 instanceof Activity) {
                    return (Activity) context3;
                }
                return null;
            case 21:
                NavDestination navDestination4 = (NavDestination) obj;
                Intrinsics.checkNotNullParameter(navDestination4, "it");
                return navDestination4.parent;
            case 22:
                NavDestination navDestination5 = (NavDestination) obj;
                Intrinsics.checkNotNullParameter(navDestination5, "it");
                // Only a graph has a start node. Any other destination gives null.
                if (!(navDestination5 instanceof NavGraph)) {
                    return null;
                }
                NavGraph navGraph3 = (NavGraph) navDestination5;
                return navGraph3.findNode(navGraph3.startRef.value);
            case 23:
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                // The parent of a root view is a ViewParent that is not a View, so walking up
                // stops with null there.
                ViewParent parent = view.getParent();
                if (parent instanceof View) {
                    return (View) parent;
                }
                return null;
            case 24:
                View view2 = (View) obj;
                Intrinsics.checkNotNullParameter(view2, "it");
                // The tag may hold the controller directly or through a WeakReference. A weak
                // reference whose controller is already gone gives null, the same as an absent
                // tag.
                Object tag = view2.getTag(NavigationIds.nav_controller_view_tag);
                if (tag instanceof WeakReference) {
                    return (NavController) ((WeakReference) tag).get();
                }
                if (tag instanceof NavController) {
                    return (NavController) tag;
                }
                return null;
            case 25:
                ShownEntry shownEntry = (ShownEntry) obj;
                Intrinsics.checkNotNullParameter(shownEntry, "it");
                // The kind's enum constant name and the value, separated by a colon. For example,
                // constant A with value 3 gives "A:3".
                return shownEntry.kind.name() + ":" + shownEntry.value;
            case 26:
                com.google.firebase.firestore.pipeline.c stage = (com.google.firebase.firestore.pipeline.c) obj;
                Intrinsics.checkNotNullParameter(stage, "stage");
                return stage.b();
            case 27:
                SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(sQLiteConnection, "_connection");
                // Picks the unfinished check with saved partial answers that has the lowest
                // check_number. LIMIT 1 and the single step() mean at most one row is read. With
                // no match the result stays null.
                SQLiteStatement sQLiteStatementPrepare = sQLiteConnection.prepare("SELECT * FROM screening_check_results WHERE is_complete = 0 AND partial_answers_json IS NOT NULL ORDER BY check_number ASC LIMIT 1");
                try {
                    // Columns are found by name, so the column order of SELECT * does not matter.
                    // Each name must exist in the table.
                    int columnIndex = CursorUtil.getColumnIndex(sQLiteStatementPrepare, "check_number");
                    int columnIndex2 = CursorUtil.getColumnIndex(sQLiteStatementPrepare, "day_number");
                    int columnIndex3 = CursorUtil.getColumnIndex(sQLiteStatementPrepare, "completed_at");
                    int columnIndex4 = CursorUtil.getColumnIndex(sQLiteStatementPrepare, "comfort_rating");
                    int columnIndex5 = CursorUtil.getColumnIndex(sQLiteStatementPrepare, "symptom_ratings_json");
                    int columnIndex6 = CursorUtil.getColumnIndex(sQLiteStatementPrepare, "consistency_days");
                    int columnIndex7 = CursorUtil.getColumnIndex(sQLiteStatementPrepare, "app_sessions_completed");
                    int columnIndex8 = CursorUtil.getColumnIndex(sQLiteStatementPrepare, "app_sessions_scheduled");
                    int columnIndex9 = CursorUtil.getColumnIndex(sQLiteStatementPrepare, "open_text_response");
                    int columnIndex10 = CursorUtil.getColumnIndex(sQLiteStatementPrepare, "comfort_score");
                    int columnIndex11 = CursorUtil.getColumnIndex(sQLiteStatementPrepare, "symptom_score");
                    int columnIndex12 = CursorUtil.getColumnIndex(sQLiteStatementPrepare, "consistency_score");
                    int columnIndex13 = CursorUtil.getColumnIndex(sQLiteStatementPrepare, "eye_health_score");
                    int columnIndex14 = CursorUtil.getColumnIndex(sQLiteStatementPrepare, "ehs_band");
                    int columnIndex15 = CursorUtil.getColumnIndex(sQLiteStatementPrepare, "is_complete");
                    int columnIndex16 = CursorUtil.getColumnIndex(sQLiteStatementPrepare, "partial_answers_json");
                    int columnIndex17 = CursorUtil.getColumnIndex(sQLiteStatementPrepare, "partial_saved_at");
                    int columnIndex18 = CursorUtil.getColumnIndex(sQLiteStatementPrepare, "partial_open_text_json");
                    int columnIndex19 = CursorUtil.getColumnIndex(sQLiteStatementPrepare, "behavioral_score");
                    int columnIndex20 = CursorUtil.getColumnIndex(sQLiteStatementPrepare, "workouts_completed");
                    int columnIndex21 = CursorUtil.getColumnIndex(sQLiteStatementPrepare, "workouts_expected");
                    int columnIndex22 = CursorUtil.getColumnIndex(sQLiteStatementPrepare, "active_days");
                    int columnIndex23 = CursorUtil.getColumnIndex(sQLiteStatementPrepare, "current_streak");
                    int columnIndex24 = CursorUtil.getColumnIndex(sQLiteStatementPrepare, "adherence_ratio");
                    ScreeningCheckResultEntity result = null;
                    if (sQLiteStatementPrepare.step()) {
                        // Integer columns are read as long and cast to int. Columns read without
                        // an isNull check are treated as non-null by the entity.
                        int i = (int) sQLiteStatementPrepare.getLong(columnIndex);
                        int i2 = (int) sQLiteStatementPrepare.getLong(columnIndex2);
                        long j = sQLiteStatementPrepare.getLong(columnIndex3);
                        int i3 = (int) sQLiteStatementPrepare.getLong(columnIndex4);
                        String text = sQLiteStatementPrepare.getText(columnIndex5);
                        Integer numValueOf = sQLiteStatementPrepare.isNull(columnIndex6) ? null : Integer.valueOf((int) sQLiteStatementPrepare.getLong(columnIndex6));
                        int i4 = (int) sQLiteStatementPrepare.getLong(columnIndex7);
                        int i5 = (int) sQLiteStatementPrepare.getLong(columnIndex8);
                        String text2 = sQLiteStatementPrepare.isNull(columnIndex9) ? null : sQLiteStatementPrepare.getText(columnIndex9);
                        float f = (float) sQLiteStatementPrepare.getDouble(columnIndex10);
                        float f2 = (float) sQLiteStatementPrepare.getDouble(columnIndex11);
                        Float fValueOf = sQLiteStatementPrepare.isNull(columnIndex12) ? null : Float.valueOf((float) sQLiteStatementPrepare.getDouble(columnIndex12));
                        Float fValueOf2 = sQLiteStatementPrepare.isNull(columnIndex13) ? null : Float.valueOf((float) sQLiteStatementPrepare.getDouble(columnIndex13));
                        String text3 = sQLiteStatementPrepare.isNull(columnIndex14) ? null : sQLiteStatementPrepare.getText(columnIndex14);
                        // is_complete is stored as a number. Any nonzero value means true.
                        boolean z2 = ((int) sQLiteStatementPrepare.getLong(columnIndex15)) != 0;
                        String text4 = sQLiteStatementPrepare.isNull(columnIndex16) ? null : sQLiteStatementPrepare.getText(columnIndex16);
                        Long lValueOf = sQLiteStatementPrepare.isNull(columnIndex17) ? null : Long.valueOf(sQLiteStatementPrepare.getLong(columnIndex17));
                        String text5 = sQLiteStatementPrepare.isNull(columnIndex18) ? null : sQLiteStatementPrepare.getText(columnIndex18);
                        Float fValueOf3 = sQLiteStatementPrepare.isNull(columnIndex19) ? null : Float.valueOf((float) sQLiteStatementPrepare.getDouble(columnIndex19));
                        Integer numValueOf2 = sQLiteStatementPrepare.isNull(columnIndex20) ? null : Integer.valueOf((int) sQLiteStatementPrepare.getLong(columnIndex20));
                        Integer numValueOf3 = sQLiteStatementPrepare.isNull(columnIndex21) ? null : Integer.valueOf((int) sQLiteStatementPrepare.getLong(columnIndex21));
                        Integer numValueOf4 = sQLiteStatementPrepare.isNull(columnIndex22) ? null : Integer.valueOf((int) sQLiteStatementPrepare.getLong(columnIndex22));
                        Integer numValueOf5 = sQLiteStatementPrepare.isNull(columnIndex23) ? null : Integer.valueOf((int) sQLiteStatementPrepare.getLong(columnIndex23));
                        Float fValueOf4 = sQLiteStatementPrepare.isNull(columnIndex24) ? null : Float.valueOf((float) sQLiteStatementPrepare.getDouble(columnIndex24));
                        // The 24 arguments go by position, so their order must match the entity
                        // constructor exactly.
                        result = new ScreeningCheckResultEntity(i, i2, j, i3, text, numValueOf, i4, i5, text2, f, f2, fValueOf, fValueOf2, text3, z2, text4, lValueOf, text5, fValueOf3, numValueOf2, numValueOf3, numValueOf4, numValueOf5, fValueOf4);
                    }
                    return result;
                } finally {
                    // Closing in finally releases the statement even when reading a column throws.
                    sQLiteStatementPrepare.close();
                }
            case 28: {
                SQLiteConnection sQLiteConnection2 = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(sQLiteConnection2, "_connection");
                // Every row, with or without answers, ordered by check_number. No rows give an
                // empty list, never null.
                SQLiteStatement sQLiteStatementPrepare2 = sQLiteConnection2.prepare("SELECT * FROM screening_check_results ORDER BY check_number ASC");
                try {
                    int columnIndex25 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "check_number");
                    int columnIndex26 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "day_number");
                    int columnIndex27 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "completed_at");
                    int columnIndex28 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "comfort_rating");
                    int columnIndex29 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "symptom_ratings_json");
                    int columnIndex30 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "consistency_days");
                    int columnIndex31 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "app_sessions_completed");
                    int columnIndex32 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "app_sessions_scheduled");
                    int columnIndex33 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "open_text_response");
                    int columnIndex34 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "comfort_score");
                    int columnIndex35 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "symptom_score");
                    int columnIndex36 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "consistency_score");
                    int columnIndex37 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "eye_health_score");
                    int columnIndex38 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "ehs_band");
                    int columnIndex39 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "is_complete");
                    int columnIndex40 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "partial_answers_json");
                    int columnIndex41 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "partial_saved_at");
                    int columnIndex42 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "partial_open_text_json");
                    int columnIndex43 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "behavioral_score");
                    int columnIndex44 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "workouts_completed");
                    int columnIndex45 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "workouts_expected");
                    int columnIndex46 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "active_days");
                    int columnIndex47 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "current_streak");
                    int columnIndex48 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "adherence_ratio");
                    ArrayList arrayList = new ArrayList();
                    while (sQLiteStatementPrepare2.step()) {
                        int i6 = (int) sQLiteStatementPrepare2.getLong(columnIndex25);
                        int i7 = (int) sQLiteStatementPrepare2.getLong(columnIndex26);
                        long j2 = sQLiteStatementPrepare2.getLong(columnIndex27);
                        int i8 = (int) sQLiteStatementPrepare2.getLong(columnIndex28);
                        String text6 = sQLiteStatementPrepare2.getText(columnIndex29);
                        Integer numValueOf6 = sQLiteStatementPrepare2.isNull(columnIndex30) ? null : Integer.valueOf((int) sQLiteStatementPrepare2.getLong(columnIndex30));
                        int i9 = (int) sQLiteStatementPrepare2.getLong(columnIndex31);
                        int i10 = (int) sQLiteStatementPrepare2.getLong(columnIndex32);
                        String text7 = sQLiteStatementPrepare2.isNull(columnIndex33) ? null : sQLiteStatementPrepare2.getText(columnIndex33);
                        float f3 = (float) sQLiteStatementPrepare2.getDouble(columnIndex34);
                        float f4 = (float) sQLiteStatementPrepare2.getDouble(columnIndex35);
                        Float fValueOf5 = sQLiteStatementPrepare2.isNull(columnIndex36) ? null : Float.valueOf((float) sQLiteStatementPrepare2.getDouble(columnIndex36));
                        Float fValueOf6 = sQLiteStatementPrepare2.isNull(columnIndex37) ? null : Float.valueOf((float) sQLiteStatementPrepare2.getDouble(columnIndex37));
                        String text8 = sQLiteStatementPrepare2.isNull(columnIndex38) ? null : sQLiteStatementPrepare2.getText(columnIndex38);
                        boolean z3 = ((int) sQLiteStatementPrepare2.getLong(columnIndex39)) != 0;
                        String text9 = sQLiteStatementPrepare2.isNull(columnIndex40) ? null : sQLiteStatementPrepare2.getText(columnIndex40);
                        Long lValueOf2 = sQLiteStatementPrepare2.isNull(columnIndex41) ? null : Long.valueOf(sQLiteStatementPrepare2.getLong(columnIndex41));
                        String text10 = sQLiteStatementPrepare2.isNull(columnIndex42) ? null : sQLiteStatementPrepare2.getText(columnIndex42);
                        Float fValueOf7 = sQLiteStatementPrepare2.isNull(columnIndex43) ? null : Float.valueOf((float) sQLiteStatementPrepare2.getDouble(columnIndex43));
                        Integer numValueOf7 = sQLiteStatementPrepare2.isNull(columnIndex44) ? null : Integer.valueOf((int) sQLiteStatementPrepare2.getLong(columnIndex44));
                        Integer numValueOf8 = sQLiteStatementPrepare2.isNull(columnIndex45) ? null : Integer.valueOf((int) sQLiteStatementPrepare2.getLong(columnIndex45));
                        Integer numValueOf9 = sQLiteStatementPrepare2.isNull(columnIndex46) ? null : Integer.valueOf((int) sQLiteStatementPrepare2.getLong(columnIndex46));
                        Integer numValueOf10 = sQLiteStatementPrepare2.isNull(columnIndex47) ? null : Integer.valueOf((int) sQLiteStatementPrepare2.getLong(columnIndex47));
                        Float fValueOf8 = sQLiteStatementPrepare2.isNull(columnIndex48) ? null : Float.valueOf((float) sQLiteStatementPrepare2.getDouble(columnIndex48));
                        // Same column-to-argument order as the single-row read above.
                        ScreeningCheckResultEntity screeningCheckResultEntity = new ScreeningCheckResultEntity(i6, i7, j2, i8, text6, numValueOf6, i9, i10, text7, f3, f4, fValueOf5, fValueOf6, text8, z3, text9, lValueOf2, text10, fValueOf7, numValueOf7, numValueOf8, numValueOf9, numValueOf10, fValueOf8);
                        arrayList.add(screeningCheckResultEntity);
                    }
                    return arrayList;
                } finally {
                    sQLiteStatementPrepare2.close();
                }
            }
            default:
                SQLiteConnection sQLiteConnection2 = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(sQLiteConnection2, "_connection");
                // Only finished checks, in ascending check_number order. An empty table or no
                // finished rows gives an empty list.
                SQLiteStatement sQLiteStatementPrepare2 = sQLiteConnection2.prepare("SELECT * FROM screening_check_results WHERE is_complete = 1 ORDER BY check_number ASC");
                try {
                    int columnIndex25 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "check_number");
                    int columnIndex26 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "day_number");
                    int columnIndex27 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "completed_at");
                    int columnIndex28 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "comfort_rating");
                    int columnIndex29 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "symptom_ratings_json");
                    int columnIndex30 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "consistency_days");
                    int columnIndex31 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "app_sessions_completed");
                    int columnIndex32 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "app_sessions_scheduled");
                    int columnIndex33 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "open_text_response");
                    int columnIndex34 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "comfort_score");
                    int columnIndex35 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "symptom_score");
                    int columnIndex36 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "consistency_score");
                    int columnIndex37 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "eye_health_score");
                    int columnIndex38 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "ehs_band");
                    int columnIndex39 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "is_complete");
                    int columnIndex40 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "partial_answers_json");
                    int columnIndex41 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "partial_saved_at");
                    int columnIndex42 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "partial_open_text_json");
                    int columnIndex43 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "behavioral_score");
                    int columnIndex44 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "workouts_completed");
                    int columnIndex45 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "workouts_expected");
                    int columnIndex46 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "active_days");
                    int columnIndex47 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "current_streak");
                    int columnIndex48 = CursorUtil.getColumnIndex(sQLiteStatementPrepare2, "adherence_ratio");
                    ArrayList arrayList = new ArrayList();
                    while (sQLiteStatementPrepare2.step()) {
                        int i6 = (int) sQLiteStatementPrepare2.getLong(columnIndex25);
                        int i7 = (int) sQLiteStatementPrepare2.getLong(columnIndex26);
                        long j2 = sQLiteStatementPrepare2.getLong(columnIndex27);
                        int i8 = (int) sQLiteStatementPrepare2.getLong(columnIndex28);
                        String text6 = sQLiteStatementPrepare2.getText(columnIndex29);
                        Integer numValueOf6 = sQLiteStatementPrepare2.isNull(columnIndex30) ? null : Integer.valueOf((int) sQLiteStatementPrepare2.getLong(columnIndex30));
                        int i9 = (int) sQLiteStatementPrepare2.getLong(columnIndex31);
                        int i10 = (int) sQLiteStatementPrepare2.getLong(columnIndex32);
                        String text7 = sQLiteStatementPrepare2.isNull(columnIndex33) ? null : sQLiteStatementPrepare2.getText(columnIndex33);
                        float f3 = (float) sQLiteStatementPrepare2.getDouble(columnIndex34);
                        float f4 = (float) sQLiteStatementPrepare2.getDouble(columnIndex35);
                        Float fValueOf5 = sQLiteStatementPrepare2.isNull(columnIndex36) ? null : Float.valueOf((float) sQLiteStatementPrepare2.getDouble(columnIndex36));
                        Float fValueOf6 = sQLiteStatementPrepare2.isNull(columnIndex37) ? null : Float.valueOf((float) sQLiteStatementPrepare2.getDouble(columnIndex37));
                        String text8 = sQLiteStatementPrepare2.isNull(columnIndex38) ? null : sQLiteStatementPrepare2.getText(columnIndex38);
                        boolean z3 = ((int) sQLiteStatementPrepare2.getLong(columnIndex39)) != 0;
                        String text9 = sQLiteStatementPrepare2.isNull(columnIndex40) ? null : sQLiteStatementPrepare2.getText(columnIndex40);
                        Long lValueOf2 = sQLiteStatementPrepare2.isNull(columnIndex41) ? null : Long.valueOf(sQLiteStatementPrepare2.getLong(columnIndex41));
                        String text10 = sQLiteStatementPrepare2.isNull(columnIndex42) ? null : sQLiteStatementPrepare2.getText(columnIndex42);
                        Float fValueOf7 = sQLiteStatementPrepare2.isNull(columnIndex43) ? null : Float.valueOf((float) sQLiteStatementPrepare2.getDouble(columnIndex43));
                        Integer numValueOf7 = sQLiteStatementPrepare2.isNull(columnIndex44) ? null : Integer.valueOf((int) sQLiteStatementPrepare2.getLong(columnIndex44));
                        Integer numValueOf8 = sQLiteStatementPrepare2.isNull(columnIndex45) ? null : Integer.valueOf((int) sQLiteStatementPrepare2.getLong(columnIndex45));
                        Integer numValueOf9 = sQLiteStatementPrepare2.isNull(columnIndex46) ? null : Integer.valueOf((int) sQLiteStatementPrepare2.getLong(columnIndex46));
                        Integer numValueOf10 = sQLiteStatementPrepare2.isNull(columnIndex47) ? null : Integer.valueOf((int) sQLiteStatementPrepare2.getLong(columnIndex47));
                        Float fValueOf8 = sQLiteStatementPrepare2.isNull(columnIndex48) ? null : Float.valueOf((float) sQLiteStatementPrepare2.getDouble(columnIndex48));
                        ScreeningCheckResultEntity screeningCheckResultEntity = new ScreeningCheckResultEntity(i6, i7, j2, i8, text6, numValueOf6, i9, i10, text7, f3, f4, fValueOf5, fValueOf6, text8, z3, text9, lValueOf2, text10, fValueOf7, numValueOf7, numValueOf8, numValueOf9, numValueOf10, fValueOf8);
                        arrayList.add(screeningCheckResultEntity);
                    }
                    return arrayList;
                } finally {
                    sQLiteStatementPrepare2.close();
                }
        }
    }
}
