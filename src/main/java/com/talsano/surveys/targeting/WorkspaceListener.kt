/*
 * Workspace callback that, under the engine lock, replaces the engine's workspace, surveys, delays
 * and event suggestions, then re-checks surveys.
 */
package com.talsano.surveys.targeting

import com.talsano.surveys.entities.survey.Workspace

import kotlinx.coroutines.cancel

internal class WorkspaceListener(
    private val engine: TargetingEngine
) : (Workspace?) -> Unit {

    override fun invoke(workspace: Workspace?) {
        synchronized(engine.lock) {
            engine.workspace = workspace
            engine.surveys = workspace?.surveys ?: listOf()
            engine.applyWorkspaceDelays(workspace)

            // Contact-mode monitoring runs only when backend targeting is on and at least one
            // survey is in contact mode; otherwise it is stopped.
            if (workspace?.backendTargetingEnabled == true && workspace.surveys?.any { it.isContactMode } == true) {
                engine.contactModeMonitor.start()
            } else {
                engine.contactModeMonitor.stop()
            }

            if (workspace == null) {
                // A null workspace cancels the suggestion store's scope instead of updating it.
                engine.eventSuggestionsStore.scope.cancel()
            } else {
                engine.eventSuggestionsStore.eventSuggestions = workspace.eventSuggestions
                engine.eventSuggestionsStore.isEventSuggestionsEnabled = workspace.eventSuggestionsEnabled
            }
            engine.applyEventSuggestions(workspace)

            engine.challengeSurveys()
        }
    }
}
