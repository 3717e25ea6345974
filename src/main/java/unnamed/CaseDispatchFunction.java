/*
 * Implements one Function1 whose behavior is fixed by an integer kind given at construction, with
 * invoke switching on it to run one of many small, unrelated operations. The branches cover
 * single-character tests, JSON descriptor building and entry formatting, building operator objects
 * from parameter lists, Android context, view and navigation lookups, and three SQL queries that
 * map screening_check_results rows to ScreeningCheckResultEntity objects. Each branch casts the
 * untyped argument to the type it expects and null-checks it before use. No state changes between
 * calls, so one instance can be invoked repeatedly, and an argument of the wrong type fails with a
 * ClassCastException.
 */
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
     * Selects the branch of invoke and is set once in the constructor. Values 0 through 28 have
     * their own case; any other value, negative ones included, falls to the default query for
     * completed rows.
     */
    public final int kind;

    public CaseDispatchFunction(int kind) {
        this.kind = kind;
    }

    /**
     * The result type depends on kind: a Boolean, Unit, String, function object, Context, View,
     * navigation object, entity, list or null. Callers must know which kind they built in order to
     * cast the result.
     */
    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                // Matches only the ASCII hyphen; any other character, including other dash
                // characters, gives false.
                return Boolean.valueOf(((Character) argument).charValue() == '-');
            case 1:
                // Same hyphen test as kind 0.
                return Boolean.valueOf(((Character) argument).charValue() == '-');
            case 2:
                char dateTimeSeparator = ((Character) argument).charValue();
                // Accepts the separator letter in either case, so both 'T' and 't' give true and
                // every other character gives false.
                return Boolean.valueOf(dateTimeSeparator == 'T' || dateTimeSeparator == 't');
            case 3:
                // Matches only the colon.
                return Boolean.valueOf(((Character) argument).charValue() == ':');
            case 4:
                // Same colon test as kind 3.
                return Boolean.valueOf(((Character) argument).charValue() == ':');
            case 5:
                char digitCandidate = ((Character) argument).charValue();
                // ':' is the character right after '9' in ASCII, so this half-open range accepts
                // exactly '0' through '9'. For example '9' gives true and ':' gives false; digits
                // from other scripts are rejected.
                return Boolean.valueOf('0' <= digitCandidate && digitCandidate < ':');
            case 6:
                SerialDescriptorBuilder serialDescriptorBuilder = (SerialDescriptorBuilder) argument;
                // checkNotNullParameter rejects a null argument with an exception that names the
                // parameter; every branch does this before touching its argument.
                Intrinsics.checkNotNullParameter(serialDescriptorBuilder, "$this$buildSerialDescriptor");
                // Adds five named elements in this order, each with its own
                // DeferredSerialDescriptor; the DescriptorSupplier kinds 10 to 14 follow the same
                // order as the names.
                SerialDescriptorBuilder.addElement(serialDescriptorBuilder, "JsonPrimitive", new DeferredSerialDescriptor(new DescriptorSupplier(10)));
                SerialDescriptorBuilder.addElement(serialDescriptorBuilder, "JsonNull", new DeferredSerialDescriptor(new DescriptorSupplier(11)));
                SerialDescriptorBuilder.addElement(serialDescriptorBuilder, "JsonLiteral", new DeferredSerialDescriptor(new DescriptorSupplier(12)));
                SerialDescriptorBuilder.addElement(serialDescriptorBuilder, "JsonObject", new DeferredSerialDescriptor(new DescriptorSupplier(13)));
                SerialDescriptorBuilder.addElement(serialDescriptorBuilder, "JsonArray", new DeferredSerialDescriptor(new DescriptorSupplier(14)));
                // Returns Unit because this branch works only through its effect on the builder.
                return Unit.INSTANCE;
            case 7:
                Map.Entry entry = (Map.Entry) argument;
                Intrinsics.checkNotNullParameter(entry, "<destruct>");
                // The entry's key must be a String and its value a JsonElement; any other type
                // fails with a ClassCastException.
                String key = (String) entry.getKey();
                JsonElement value = (JsonElement) entry.getValue();
                StringBuilder builder = new StringBuilder();
                // The key goes through JsonStrings.appendTo rather than being appended raw; then
                // ':' and the value's string form follow, giving the text of one key:value member.
                JsonStrings.appendTo(key, builder);
                return builder.append(':').append(value).toString();
            case 8:
                List unaryParams = (List) argument;
                Intrinsics.checkNotNullParameter(unaryParams, "params");
                // Wraps the whole parameter list without checking its size, so any count is
                // accepted here, unlike kinds 10 to 12.
                return new ListFunction(unaryParams, 12);
            case 9:
                List binaryParams = (List) argument;
                Intrinsics.checkNotNullParameter(binaryParams, "params");
                // Like kind 8, no size check is made before the list is wrapped.
                return new ListFunction(binaryParams, 11);
            case 10:
                List isNullParams = (List) argument;
                Intrinsics.checkNotNullParameter(isNullParams, "params");
                // Exactly one operand is required. An empty list or two operands reaches
                // Assertions.fail with the size filled into %d, giving for example "... but 2 were
                // given."
                if (isNullParams.size() != 1) {
                    Assertions.fail("IsNull function should have exactly 1 params, but %d were given.", isNullParams.size());
                    // If fail returns normally, throw null raises a NullPointerException, so the
                    // branch never goes on past a bad count.
                    throw null;
                }
                // The single element must be a Function1. It becomes the operand of a
                // NullCheckPredicate with mode 1; kind 11 builds the same class with mode 0.
                Function1 isNullOperand = (Function1) isNullParams.get(0);
                return new NullCheckPredicate(isNullOperand, 1);
            case 11:
                List isNotNullParams = (List) argument;
                Intrinsics.checkNotNullParameter(isNotNullParams, "params");
                // Same single-operand rule as kind 10, with its own message.
                if (isNotNullParams.size() != 1) {
                    Assertions.fail("IsNotNull function should have exactly 1 params, but %d were given.", isNotNullParams.size());
                    throw null;
                }
                Function1 isNotNullOperand = (Function1) isNotNullParams.get(0);
                return new NullCheckPredicate(isNotNullOperand, 0);
            case 12:
                List pairedParams = (List) argument;
                Intrinsics.checkNotNullParameter(pairedParams, "params");
                // Parameters are taken in pairs, so the count must be even. Sizes 0, 2 or 4 pass,
                // while 3 fails because 3 % 2 is 1; an empty list passes this check.
                if (pairedParams.size() % 2 != 0) {
                    Assertions.fail("Function should have even number of params, but %d were given.", pairedParams.size());
                    throw null;
                }
                return new ListFunction(pairedParams, 13);
            case 13:
                InitializerScope initializerScope = (InitializerScope) argument;
                Intrinsics.checkNotNullParameter(initializerScope, "$this$initializer");
                // Creates a saved-state handle from the initializer scope and wraps it in an
                // InitializerResult.
                return new InitializerResult(AppUtils.createSavedStateHandle(initializerScope));
            case 14:
                Context context = (Context) argument;
                Intrinsics.checkNotNullParameter(context, "it");
                // Unwraps one ContextWrapper layer per call. A context that is not a wrapper ends
                // the chain with null, so repeated calls can walk from a wrapped context down to
                // its innermost base.
                if (context instanceof ContextWrapper) {
                    return ((ContextWrapper) context).getBaseContext();
                }
                return null;
            case 15:
                NavDestination destination = (NavDestination) argument;
                Intrinsics.checkNotNullParameter(destination, "destination");
                NavGraph parentGraph = destination.parent;
                if (parentGraph != null) {
                    // A destination yields its parent graph only when it is that graph's start
                    // destination, found by comparing the graph's start id with the destination's
                    // own id. A destination with no parent, or a child that is not the start,
                    // gives null. Repeated calls climb for as long as each graph is the start of
                    // its own parent.
                    if (parentGraph.startRef.value == destination.idHolder.value) {
                        return parentGraph;
                    }
                }
                return null;
            case 16:
                NavDestination childDestination = (NavDestination) argument;
                Intrinsics.checkNotNullParameter(childDestination, "destination");
                NavGraph childParentGraph = childDestination.parent;
                if (childParentGraph != null) {
                    // Same start-destination rule as kind 15.
                    if (childParentGraph.startRef.value == childDestination.idHolder.value) {
                        return childParentGraph;
                    }
                }
                return null;
            case 17:
                NavDestination idDestination = (NavDestination) argument;
                Intrinsics.checkNotNullParameter(idDestination, "it");
                // Returns the id value held by the destination.
                return idDestination.idHolder.value;
            case 18:
                Intrinsics.checkNotNullParameter((InitializerScope) argument, "$this$initializer");
                // The scope is only null-checked; the result never depends on it.
                return new EmptyInitializerResult();
            case 19:
                Context chainContext = (Context) argument;
                Intrinsics.checkNotNullParameter(chainContext, "it");
                if (chainContext instanceof ContextWrapper) {
                    // Same one-layer unwrap as kind 14.
                    return ((ContextWrapper) chainContext).getBaseContext();
                }
                return null;
            case 20:
                Context candidateContext = (Context) argument;
                Intrinsics.checkNotNullParameter(candidateContext, "it");
                // Returns the context itself when it is an Activity, and null otherwise.
                if (candidateContext instanceof Activity) {
                    return candidateContext;
                }
                return null;
            case 21:
                NavDestination childNode = (NavDestination) argument;
                Intrinsics.checkNotNullParameter(childNode, "it");
                // Returns the parent graph, which is null for a destination that has no parent.
                return childNode.parent;
            case 22:
                NavDestination graphCandidate = (NavDestination) argument;
                Intrinsics.checkNotNullParameter(graphCandidate, "it");
                // Only a graph has a start destination, so any other destination gives null.
                if (!(graphCandidate instanceof NavGraph)) {
                    return null;
                }
                NavGraph graph = (NavGraph) graphCandidate;
                // Looks up the node whose id is the graph's start id. If that node is itself a
                // graph, applying this branch to it again descends one more level.
                return graph.findNode(graph.startRef.value);
            case 23:
                View view = (View) argument;
                Intrinsics.checkNotNullParameter(view, "it");
                ViewParent parent = view.getParent();
                // getParent can return a ViewParent that is not a View, as at the top of a
                // hierarchy. That case, and a detached view with no parent, both give null, which
                // ends an upward walk.
                if (parent instanceof View) {
                    return parent;
                }
                return null;
            case 24:
                View taggedView = (View) argument;
                Intrinsics.checkNotNullParameter(taggedView, "it");
                Object tag = taggedView.getTag(NavigationIds.nav_controller_view_tag);
                // The tag may hold the controller either through a WeakReference or directly. A
                // cleared reference yields null, as do a missing tag and a tag of any other type.
                if (tag instanceof WeakReference) {
                    return (NavController) ((WeakReference) tag).get();
                }
                if (tag instanceof NavController) {
                    return tag;
                }
                return null;
            case 25:
                ShownEntry shownEntry = (ShownEntry) argument;
                Intrinsics.checkNotNullParameter(shownEntry, "it");
                // Joins the enum constant's name and the value with ':'; for example a constant
                // NAME with value 3 gives "NAME:3".
                return shownEntry.kind.name() + ":" + shownEntry.value;
            case 26:
                com.google.firebase.firestore.pipeline.c stage = (com.google.firebase.firestore.pipeline.c) argument;
                Intrinsics.checkNotNullParameter(stage, "stage");
                // The stage is null-checked and the result of its b() call is returned unchanged.
                return stage.b();
            case 27:
                SQLiteConnection connection = (SQLiteConnection) argument;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                // Finds at most one row: the unfinished check with saved partial answers that has
                // the lowest check_number. LIMIT 1 means the step below can succeed at most once.
                SQLiteStatement statement = connection.prepare("SELECT * FROM screening_check_results WHERE is_complete = 0 AND partial_answers_json IS NOT NULL ORDER BY check_number ASC LIMIT 1");
                try {
                    // Columns are looked up by name, so the mapping does not depend on the table's
                    // column order. The 24 indexes are read in the same order as the entity
                    // constructor's arguments.
                    int checkNumberIndex = CursorUtil.getColumnIndex(statement, "check_number");
                    int dayNumberIndex = CursorUtil.getColumnIndex(statement, "day_number");
                    int completedAtIndex = CursorUtil.getColumnIndex(statement, "completed_at");
                    int comfortRatingIndex = CursorUtil.getColumnIndex(statement, "comfort_rating");
                    int symptomRatingsJsonIndex = CursorUtil.getColumnIndex(statement, "symptom_ratings_json");
                    int consistencyDaysIndex = CursorUtil.getColumnIndex(statement, "consistency_days");
                    int appSessionsCompletedIndex = CursorUtil.getColumnIndex(statement, "app_sessions_completed");
                    int appSessionsScheduledIndex = CursorUtil.getColumnIndex(statement, "app_sessions_scheduled");
                    int openTextResponseIndex = CursorUtil.getColumnIndex(statement, "open_text_response");
                    int comfortScoreIndex = CursorUtil.getColumnIndex(statement, "comfort_score");
                    int symptomScoreIndex = CursorUtil.getColumnIndex(statement, "symptom_score");
                    int consistencyScoreIndex = CursorUtil.getColumnIndex(statement, "consistency_score");
                    int eyeHealthScoreIndex = CursorUtil.getColumnIndex(statement, "eye_health_score");
                    int ehsBandIndex = CursorUtil.getColumnIndex(statement, "ehs_band");
                    int isCompleteIndex = CursorUtil.getColumnIndex(statement, "is_complete");
                    int partialAnswersJsonIndex = CursorUtil.getColumnIndex(statement, "partial_answers_json");
                    int partialSavedAtIndex = CursorUtil.getColumnIndex(statement, "partial_saved_at");
                    int partialOpenTextJsonIndex = CursorUtil.getColumnIndex(statement, "partial_open_text_json");
                    int behavioralScoreIndex = CursorUtil.getColumnIndex(statement, "behavioral_score");
                    int workoutsCompletedIndex = CursorUtil.getColumnIndex(statement, "workouts_completed");
                    int workoutsExpectedIndex = CursorUtil.getColumnIndex(statement, "workouts_expected");
                    int activeDaysIndex = CursorUtil.getColumnIndex(statement, "active_days");
                    int currentStreakIndex = CursorUtil.getColumnIndex(statement, "current_streak");
                    int adherenceRatioIndex = CursorUtil.getColumnIndex(statement, "adherence_ratio");
                    // Stays null when the query returns no row, so the caller gets null when no
                    // partial check is stored.
                    ScreeningCheckResultEntity result = null;
                    if (statement.step()) {
                        // Integer columns are read as long and narrowed with an int cast, which
                        // keeps only the low 32 bits of a larger stored value.
                        int checkNumber = (int) statement.getLong(checkNumberIndex);
                        int dayNumber = (int) statement.getLong(dayNumberIndex);
                        long completedAt = statement.getLong(completedAtIndex);
                        int comfortRating = (int) statement.getLong(comfortRatingIndex);
                        String symptomRatingsJson = statement.getText(symptomRatingsJsonIndex);
                        // Nullable columns are tested with isNull first so that SQL NULL maps to a
                        // Java null rather than 0. Columns read without the test, such as
                        // comfort_rating, are always given a primitive value.
                        Integer consistencyDays = statement.isNull(consistencyDaysIndex) ? null : Integer.valueOf((int) statement.getLong(consistencyDaysIndex));
                        int appSessionsCompleted = (int) statement.getLong(appSessionsCompletedIndex);
                        int appSessionsScheduled = (int) statement.getLong(appSessionsScheduledIndex);
                        String openTextResponse = statement.isNull(openTextResponseIndex) ? null : statement.getText(openTextResponseIndex);
                        // REAL columns are read as double and narrowed to float, so a stored 0.1
                        // becomes the nearest float and some precision is lost.
                        float comfortScore = (float) statement.getDouble(comfortScoreIndex);
                        float symptomScore = (float) statement.getDouble(symptomScoreIndex);
                        Float consistencyScore = statement.isNull(consistencyScoreIndex) ? null : Float.valueOf((float) statement.getDouble(consistencyScoreIndex));
                        Float eyeHealthScore = statement.isNull(eyeHealthScoreIndex) ? null : Float.valueOf((float) statement.getDouble(eyeHealthScoreIndex));
                        String ehsBand = statement.isNull(ehsBandIndex) ? null : statement.getText(ehsBandIndex);
                        // is_complete is stored as an integer, and any nonzero value maps to true.
                        boolean isComplete = ((int) statement.getLong(isCompleteIndex)) != 0;
                        String partialAnswersJson = statement.isNull(partialAnswersJsonIndex) ? null : statement.getText(partialAnswersJsonIndex);
                        Long partialSavedAt = statement.isNull(partialSavedAtIndex) ? null : Long.valueOf(statement.getLong(partialSavedAtIndex));
                        String partialOpenTextJson = statement.isNull(partialOpenTextJsonIndex) ? null : statement.getText(partialOpenTextJsonIndex);
                        Float behavioralScore = statement.isNull(behavioralScoreIndex) ? null : Float.valueOf((float) statement.getDouble(behavioralScoreIndex));
                        Integer workoutsCompleted = statement.isNull(workoutsCompletedIndex) ? null : Integer.valueOf((int) statement.getLong(workoutsCompletedIndex));
                        Integer workoutsExpected = statement.isNull(workoutsExpectedIndex) ? null : Integer.valueOf((int) statement.getLong(workoutsExpectedIndex));
                        Integer activeDays = statement.isNull(activeDaysIndex) ? null : Integer.valueOf((int) statement.getLong(activeDaysIndex));
                        Integer currentStreak = statement.isNull(currentStreakIndex) ? null : Integer.valueOf((int) statement.getLong(currentStreakIndex));
                        Float adherenceRatio = statement.isNull(adherenceRatioIndex) ? null : Float.valueOf((float) statement.getDouble(adherenceRatioIndex));
                        result = new ScreeningCheckResultEntity(checkNumber, dayNumber, completedAt, comfortRating, symptomRatingsJson, consistencyDays, appSessionsCompleted, appSessionsScheduled, openTextResponse, comfortScore, symptomScore, consistencyScore, eyeHealthScore, ehsBand, isComplete, partialAnswersJson, partialSavedAt, partialOpenTextJson, behavioralScore, workoutsCompleted, workoutsExpected, activeDays, currentStreak, adherenceRatio);
                    }
                    return result;
                } finally {
                    // Runs on every exit from the try, including an exception while reading a
                    // column, so the prepared statement is closed before the result or the
                    // exception leaves.
                    statement.close();
                }
            case 28: {
                SQLiteConnection rowsConnection = (SQLiteConnection) argument;
                Intrinsics.checkNotNullParameter(rowsConnection, "_connection");
                // Returns every row, complete or not, in ascending check_number order.
                SQLiteStatement rowsStatement = rowsConnection.prepare("SELECT * FROM screening_check_results ORDER BY check_number ASC");
                try {
                    int checkNumberIndex = CursorUtil.getColumnIndex(rowsStatement, "check_number");
                    int dayNumberIndex = CursorUtil.getColumnIndex(rowsStatement, "day_number");
                    int completedAtIndex = CursorUtil.getColumnIndex(rowsStatement, "completed_at");
                    int comfortRatingIndex = CursorUtil.getColumnIndex(rowsStatement, "comfort_rating");
                    int symptomRatingsJsonIndex = CursorUtil.getColumnIndex(rowsStatement, "symptom_ratings_json");
                    int consistencyDaysIndex = CursorUtil.getColumnIndex(rowsStatement, "consistency_days");
                    int appSessionsCompletedIndex = CursorUtil.getColumnIndex(rowsStatement, "app_sessions_completed");
                    int appSessionsScheduledIndex = CursorUtil.getColumnIndex(rowsStatement, "app_sessions_scheduled");
                    int openTextResponseIndex = CursorUtil.getColumnIndex(rowsStatement, "open_text_response");
                    int comfortScoreIndex = CursorUtil.getColumnIndex(rowsStatement, "comfort_score");
                    int symptomScoreIndex = CursorUtil.getColumnIndex(rowsStatement, "symptom_score");
                    int consistencyScoreIndex = CursorUtil.getColumnIndex(rowsStatement, "consistency_score");
                    int eyeHealthScoreIndex = CursorUtil.getColumnIndex(rowsStatement, "eye_health_score");
                    int ehsBandIndex = CursorUtil.getColumnIndex(rowsStatement, "ehs_band");
                    int isCompleteIndex = CursorUtil.getColumnIndex(rowsStatement, "is_complete");
                    int partialAnswersJsonIndex = CursorUtil.getColumnIndex(rowsStatement, "partial_answers_json");
                    int partialSavedAtIndex = CursorUtil.getColumnIndex(rowsStatement, "partial_saved_at");
                    int partialOpenTextJsonIndex = CursorUtil.getColumnIndex(rowsStatement, "partial_open_text_json");
                    int behavioralScoreIndex = CursorUtil.getColumnIndex(rowsStatement, "behavioral_score");
                    int workoutsCompletedIndex = CursorUtil.getColumnIndex(rowsStatement, "workouts_completed");
                    int workoutsExpectedIndex = CursorUtil.getColumnIndex(rowsStatement, "workouts_expected");
                    int activeDaysIndex = CursorUtil.getColumnIndex(rowsStatement, "active_days");
                    int currentStreakIndex = CursorUtil.getColumnIndex(rowsStatement, "current_streak");
                    int adherenceRatioIndex = CursorUtil.getColumnIndex(rowsStatement, "adherence_ratio");
                    // An empty table gives an empty list, never null.
                    ArrayList results = new ArrayList();
                    // Each step moves to the next row and returns false after the last one. Every
                    // row becomes one entity with the same field mapping as kind 27.
                    while (rowsStatement.step()) {
                        int checkNumber = (int) rowsStatement.getLong(checkNumberIndex);
                        int dayNumber = (int) rowsStatement.getLong(dayNumberIndex);
                        long completedAt = rowsStatement.getLong(completedAtIndex);
                        int comfortRating = (int) rowsStatement.getLong(comfortRatingIndex);
                        String symptomRatingsJson = rowsStatement.getText(symptomRatingsJsonIndex);
                        Integer consistencyDays = rowsStatement.isNull(consistencyDaysIndex) ? null : Integer.valueOf((int) rowsStatement.getLong(consistencyDaysIndex));
                        int appSessionsCompleted = (int) rowsStatement.getLong(appSessionsCompletedIndex);
                        int appSessionsScheduled = (int) rowsStatement.getLong(appSessionsScheduledIndex);
                        String openTextResponse = rowsStatement.isNull(openTextResponseIndex) ? null : rowsStatement.getText(openTextResponseIndex);
                        float comfortScore = (float) rowsStatement.getDouble(comfortScoreIndex);
                        float symptomScore = (float) rowsStatement.getDouble(symptomScoreIndex);
                        Float consistencyScore = rowsStatement.isNull(consistencyScoreIndex) ? null : Float.valueOf((float) rowsStatement.getDouble(consistencyScoreIndex));
                        Float eyeHealthScore = rowsStatement.isNull(eyeHealthScoreIndex) ? null : Float.valueOf((float) rowsStatement.getDouble(eyeHealthScoreIndex));
                        String ehsBand = rowsStatement.isNull(ehsBandIndex) ? null : rowsStatement.getText(ehsBandIndex);
                        boolean isComplete = ((int) rowsStatement.getLong(isCompleteIndex)) != 0;
                        String partialAnswersJson = rowsStatement.isNull(partialAnswersJsonIndex) ? null : rowsStatement.getText(partialAnswersJsonIndex);
                        Long partialSavedAt = rowsStatement.isNull(partialSavedAtIndex) ? null : Long.valueOf(rowsStatement.getLong(partialSavedAtIndex));
                        String partialOpenTextJson = rowsStatement.isNull(partialOpenTextJsonIndex) ? null : rowsStatement.getText(partialOpenTextJsonIndex);
                        Float behavioralScore = rowsStatement.isNull(behavioralScoreIndex) ? null : Float.valueOf((float) rowsStatement.getDouble(behavioralScoreIndex));
                        Integer workoutsCompleted = rowsStatement.isNull(workoutsCompletedIndex) ? null : Integer.valueOf((int) rowsStatement.getLong(workoutsCompletedIndex));
                        Integer workoutsExpected = rowsStatement.isNull(workoutsExpectedIndex) ? null : Integer.valueOf((int) rowsStatement.getLong(workoutsExpectedIndex));
                        Integer activeDays = rowsStatement.isNull(activeDaysIndex) ? null : Integer.valueOf((int) rowsStatement.getLong(activeDaysIndex));
                        Integer currentStreak = rowsStatement.isNull(currentStreakIndex) ? null : Integer.valueOf((int) rowsStatement.getLong(currentStreakIndex));
                        Float adherenceRatio = rowsStatement.isNull(adherenceRatioIndex) ? null : Float.valueOf((float) rowsStatement.getDouble(adherenceRatioIndex));
                        results.add(new ScreeningCheckResultEntity(checkNumber, dayNumber, completedAt, comfortRating, symptomRatingsJson, consistencyDays, appSessionsCompleted, appSessionsScheduled, openTextResponse, comfortScore, symptomScore, consistencyScore, eyeHealthScore, ehsBand, isComplete, partialAnswersJson, partialSavedAt, partialOpenTextJson, behavioralScore, workoutsCompleted, workoutsExpected, activeDays, currentStreak, adherenceRatio));
                    }
                    return results;
                } finally {
                    // Closes the statement on every exit, as in kind 27.
                    rowsStatement.close();
                }
            }
            default:
                // Handles every kind not matched above. It uses the same mapping as kind 28, but
                // the query keeps only rows with is_complete = 1, so every returned entity has
                // isComplete true.
                SQLiteConnection rowsConnection = (SQLiteConnection) argument;
                Intrinsics.checkNotNullParameter(rowsConnection, "_connection");
                SQLiteStatement rowsStatement = rowsConnection.prepare("SELECT * FROM screening_check_results WHERE is_complete = 1 ORDER BY check_number ASC");
                try {
                    int checkNumberIndex = CursorUtil.getColumnIndex(rowsStatement, "check_number");
                    int dayNumberIndex = CursorUtil.getColumnIndex(rowsStatement, "day_number");
                    int completedAtIndex = CursorUtil.getColumnIndex(rowsStatement, "completed_at");
                    int comfortRatingIndex = CursorUtil.getColumnIndex(rowsStatement, "comfort_rating");
                    int symptomRatingsJsonIndex = CursorUtil.getColumnIndex(rowsStatement, "symptom_ratings_json");
                    int consistencyDaysIndex = CursorUtil.getColumnIndex(rowsStatement, "consistency_days");
                    int appSessionsCompletedIndex = CursorUtil.getColumnIndex(rowsStatement, "app_sessions_completed");
                    int appSessionsScheduledIndex = CursorUtil.getColumnIndex(rowsStatement, "app_sessions_scheduled");
                    int openTextResponseIndex = CursorUtil.getColumnIndex(rowsStatement, "open_text_response");
                    int comfortScoreIndex = CursorUtil.getColumnIndex(rowsStatement, "comfort_score");
                    int symptomScoreIndex = CursorUtil.getColumnIndex(rowsStatement, "symptom_score");
                    int consistencyScoreIndex = CursorUtil.getColumnIndex(rowsStatement, "consistency_score");
                    int eyeHealthScoreIndex = CursorUtil.getColumnIndex(rowsStatement, "eye_health_score");
                    int ehsBandIndex = CursorUtil.getColumnIndex(rowsStatement, "ehs_band");
                    int isCompleteIndex = CursorUtil.getColumnIndex(rowsStatement, "is_complete");
                    int partialAnswersJsonIndex = CursorUtil.getColumnIndex(rowsStatement, "partial_answers_json");
                    int partialSavedAtIndex = CursorUtil.getColumnIndex(rowsStatement, "partial_saved_at");
                    int partialOpenTextJsonIndex = CursorUtil.getColumnIndex(rowsStatement, "partial_open_text_json");
                    int behavioralScoreIndex = CursorUtil.getColumnIndex(rowsStatement, "behavioral_score");
                    int workoutsCompletedIndex = CursorUtil.getColumnIndex(rowsStatement, "workouts_completed");
                    int workoutsExpectedIndex = CursorUtil.getColumnIndex(rowsStatement, "workouts_expected");
                    int activeDaysIndex = CursorUtil.getColumnIndex(rowsStatement, "active_days");
                    int currentStreakIndex = CursorUtil.getColumnIndex(rowsStatement, "current_streak");
                    int adherenceRatioIndex = CursorUtil.getColumnIndex(rowsStatement, "adherence_ratio");
                    // No completed rows gives an empty list.
                    ArrayList results = new ArrayList();
                    while (rowsStatement.step()) {
                        int checkNumber = (int) rowsStatement.getLong(checkNumberIndex);
                        int dayNumber = (int) rowsStatement.getLong(dayNumberIndex);
                        long completedAt = rowsStatement.getLong(completedAtIndex);
                        int comfortRating = (int) rowsStatement.getLong(comfortRatingIndex);
                        String symptomRatingsJson = rowsStatement.getText(symptomRatingsJsonIndex);
                        Integer consistencyDays = rowsStatement.isNull(consistencyDaysIndex) ? null : Integer.valueOf((int) rowsStatement.getLong(consistencyDaysIndex));
                        int appSessionsCompleted = (int) rowsStatement.getLong(appSessionsCompletedIndex);
                        int appSessionsScheduled = (int) rowsStatement.getLong(appSessionsScheduledIndex);
                        String openTextResponse = rowsStatement.isNull(openTextResponseIndex) ? null : rowsStatement.getText(openTextResponseIndex);
                        float comfortScore = (float) rowsStatement.getDouble(comfortScoreIndex);
                        float symptomScore = (float) rowsStatement.getDouble(symptomScoreIndex);
                        Float consistencyScore = rowsStatement.isNull(consistencyScoreIndex) ? null : Float.valueOf((float) rowsStatement.getDouble(consistencyScoreIndex));
                        Float eyeHealthScore = rowsStatement.isNull(eyeHealthScoreIndex) ? null : Float.valueOf((float) rowsStatement.getDouble(eyeHealthScoreIndex));
                        String ehsBand = rowsStatement.isNull(ehsBandIndex) ? null : rowsStatement.getText(ehsBandIndex);
                        boolean isComplete = ((int) rowsStatement.getLong(isCompleteIndex)) != 0;
                        String partialAnswersJson = rowsStatement.isNull(partialAnswersJsonIndex) ? null : rowsStatement.getText(partialAnswersJsonIndex);
                        Long partialSavedAt = rowsStatement.isNull(partialSavedAtIndex) ? null : Long.valueOf(rowsStatement.getLong(partialSavedAtIndex));
                        String partialOpenTextJson = rowsStatement.isNull(partialOpenTextJsonIndex) ? null : rowsStatement.getText(partialOpenTextJsonIndex);
                        Float behavioralScore = rowsStatement.isNull(behavioralScoreIndex) ? null : Float.valueOf((float) rowsStatement.getDouble(behavioralScoreIndex));
                        Integer workoutsCompleted = rowsStatement.isNull(workoutsCompletedIndex) ? null : Integer.valueOf((int) rowsStatement.getLong(workoutsCompletedIndex));
                        Integer workoutsExpected = rowsStatement.isNull(workoutsExpectedIndex) ? null : Integer.valueOf((int) rowsStatement.getLong(workoutsExpectedIndex));
                        Integer activeDays = rowsStatement.isNull(activeDaysIndex) ? null : Integer.valueOf((int) rowsStatement.getLong(activeDaysIndex));
                        Integer currentStreak = rowsStatement.isNull(currentStreakIndex) ? null : Integer.valueOf((int) rowsStatement.getLong(currentStreakIndex));
                        Float adherenceRatio = rowsStatement.isNull(adherenceRatioIndex) ? null : Float.valueOf((float) rowsStatement.getDouble(adherenceRatioIndex));
                        results.add(new ScreeningCheckResultEntity(checkNumber, dayNumber, completedAt, comfortRating, symptomRatingsJson, consistencyDays, appSessionsCompleted, appSessionsScheduled, openTextResponse, comfortScore, symptomScore, consistencyScore, eyeHealthScore, ehsBand, isComplete, partialAnswersJson, partialSavedAt, partialOpenTextJson, behavioralScore, workoutsCompleted, workoutsExpected, activeDays, currentStreak, adherenceRatio));
                    }
                    return results;
                } finally {
                    // Closes the statement whether the loop finishes or throws.
                    rowsStatement.close();
                }
        }
    }
}
