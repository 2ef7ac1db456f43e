/*
 * Produces DefaultApp name/version entries wrapped by T4.c_2. create takes a fixed version string.
 * createWithContext declares a Context dependency and leaves the version lookup to a
 * VersionExtractor, which runs when the container builds the entry.
 */
package app.components.version;

import T4.q_2;

import android.content.Context;

public class LibraryVersionComponent {
    public static T4.c_2<?> create(String name, String version) {
        return T4.c_2.l(DefaultApp.of(name, version), DefaultApp.class);
    }

    public static T4.c_2<?> createWithContext(String name, VersionExtractor<android.content.Context> extractor) {
        return T4.c_2.m(DefaultApp.class)
                .b(q_2.j(Context.class))
                .e(container -> createFromContext(name, extractor, container))
                .c();
    }

    /**
     * extractor is a raw VersionExtractor here, so the explicit Context cast is the only type
     * check on what it receives.
     */
    private static DefaultApp createFromContext(String name, VersionExtractor extractor, T4.d_2 container) {
        return DefaultApp.of(name, extractor.extract((Context) container.a(Context.class)));
    }

    /**
     * Turns a context object into a version string; createWithContext uses it with Android
     * Context.
     */
    public interface VersionExtractor<T> {
        String extract(T ctx);
    }
}
