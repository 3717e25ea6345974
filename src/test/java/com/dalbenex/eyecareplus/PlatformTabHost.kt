package com.dalbenex.eyecareplus

import android.widget.TabHost
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup

/**
 * The phone's TabHost. Robolectric's own shadows of TabHost and its TabSpec keep the tabs in a list
 * without putting their indicator views into the TabWidget; with these shadows (no members of their
 * own) the platform's TabHost runs as is.
 */
@Implements(TabHost::class)
class PlatformTabHost : ShadowViewGroup()

@Implements(TabHost.TabSpec::class)
class PlatformTabSpec
