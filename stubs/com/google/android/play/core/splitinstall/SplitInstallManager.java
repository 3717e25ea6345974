// Stand-in for com.google.android.play:feature-delivery's SplitInstallManager (not served): no dynamic module is
// installed here, and an install request fails, as it does where the store cannot deliver modules.
package com.google.android.play.core.splitinstall;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Set;

public class SplitInstallManager {

    public Set<String> getInstalledModules() {
        return Collections.emptySet();
    }

    public Task<Integer> startInstall(SplitInstallRequest request) {
        return Tasks.forException(new IllegalStateException("No module can be installed: " + request.getModuleNames()));
    }
}
