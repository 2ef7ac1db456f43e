/*
 * Dagger factory with no dependencies that returns a new SystemUptimeProvider on each get(), while
 * the factory itself is one shared instance kept in a nested holder class.
 */
package app.inject;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<SystemUptimeProvider> {
    @Override
    public SystemUptimeProvider get() {
        return newInstance();
    }

    public static SingletonFactory getInstance() {
        return InstanceHolder.instance();
    }

    public static SystemUptimeProvider newInstance() {
        return new SystemUptimeProvider();
    }

    // Holds the lazily created shared factory
    private static final class InstanceHolder {
        /**
         * The JVM runs this initialiser once, the first time InstanceHolder is used, which happens
         * on the first getInstance call.
         */
        private static final SingletonFactory INSTANCE = new SingletonFactory();

        static SingletonFactory instance() {
            return INSTANCE;
        }
    }
}
