/*
 * Builds a space-separated name/version string from a set of DefaultApp entries, fixed once in the
 * constructor. getVersion appends the entries reported by a SettingsEvent each time it is called.
 * component() registers the class as a DefaultListener built from a set of DefaultApp values drawn
 * from the container.
 */
package app.components.version;

import T4.q_2;

import java.util.Iterator;
import java.util.Set;

public class LibraryVersionInfo implements DefaultListener {

    private final SettingsEvent provider;
    private final String infoString;

    LibraryVersionInfo(Set<DefaultApp> versions, SettingsEvent provider) {
        this.infoString = joinVersions(versions);
        this.provider = provider;
    }

    /**
     * The library version string.
     */
    @Override
    public String getVersion() {
        // The provider's versions are read on every call, so entries added after construction
        // still appear; when the set is empty, no trailing space is added.
        if (provider.getVersions().isEmpty()) {
            return infoString;
        } else {
            return infoString + " " + joinVersions(provider.getVersions());
        }
    }

    /**
     * Example: entries a/1 and b/2 give "a/1 b/2". The space is appended only when another element
     * follows, so an empty set yields an empty string. Order follows the set's iterator.
     */
    private static String joinVersions(Set<DefaultApp> versions) {
        StringBuilder result = new StringBuilder();
        for (Iterator<DefaultApp> it = versions.iterator(); it.hasNext(); ) {
            DefaultApp value = it.next();
            result.append(value.getName());
            result.append('/');
            result.append(value.getVersion());
            if (it.hasNext()) {
                result.append(' ');
            }
        }
        return result.toString();
    }

    private static LibraryVersionInfo create(T4.d_2 container) {
        return new LibraryVersionInfo(
                container.g(DefaultApp.class),
                SettingsEvent.create()
        );
    }

    public static T4.c_2<DefaultListener> component() {
        return T4.c_2.e(DefaultListener.class)
                .b(q_2.m(DefaultApp.class))
                .e(container -> create(container))
                .c();
    }
}
