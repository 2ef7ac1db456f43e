// Stand-in for the keyboard engine SDK's user word manager (not published): keeps the user's
// words in memory.
package com.syntellia.syremex.api;

import java.util.LinkedHashSet;
import java.util.Set;

public class FLUserWordManager {
    private final boolean platformManaged;
    final Set<String> words = new LinkedHashSet<>();

    public FLUserWordManager(boolean platformManaged) {
        this.platformManaged = platformManaged;
    }

    public boolean isPlatformManaged() { return platformManaged; }
}
