// Stand-in for the NativeObjectManager of Djinni's support library, which no package registry
// serves. Djinni-generated CppProxy classes register each proxy with its native handle; when the
// proxy is collected, the handle goes back through the proxy class's static nativeDestroy(long).
package com.snapchat.djinni;

import java.lang.ref.Cleaner;

public final class NativeObjectManager {
    private static final Cleaner CLEANER = Cleaner.create();

    private NativeObjectManager() {
    }

    public static void register(Object proxy, long nativeRef) {
        Class<?> proxyClass = proxy.getClass();
        CLEANER.register(proxy, () -> destroy(proxyClass, nativeRef));
    }

    private static void destroy(Class<?> proxyClass, long nativeRef) {
        try {
            proxyClass.getMethod("nativeDestroy", long.class).invoke(null, nativeRef);
        } catch (ReflectiveOperationException | LinkageError ignored) {
            // No native library is loaded here, so there is nothing to release.
        }
    }
}
