/*
 * Reports contact mode by scanning the supplied audience list and returning true at the first
 * audience whose visitor type is IDENTIFIED.
 */
package com.talsano.surveys.entities.survey;

import com.talsano.surveys.entities.survey.audience.AudienceVisitorType;
import com.talsano.surveys.entities.survey.audience.NetworkAudience;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkSurveyKt {
    // Contact mode applies when any audience targets identified visitors
    public static final boolean isContactMode(NetworkSurvey networkSurvey, List<NetworkAudience> list) {
        Intrinsics.checkNotNullParameter(networkSurvey, "<this>");
        Intrinsics.checkNotNullParameter(list, "audiences");
        // An empty list gives false, and so does a list with no IDENTIFIED audience.
        if (list.isEmpty()) {
            return false;
        }
        Iterator<NetworkAudience> it = list.iterator();
        while (it.hasNext()) {
            if (it.next().getVisitorType() == AudienceVisitorType.IDENTIFIED) {
                return true;
            }
        }
        return false;
    }
}
