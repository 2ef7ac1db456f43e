package app.inject;

public final class SingletonFactory implements uc.d_2<SystemUptimeProvider> {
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
         * The JVM initializes InstanceHolder only on first access, and class initialization is
         * thread-safe. The factory is therefore created exactly once without locking.
         */
        private static final SingletonFactory INSTANCE = new SingletonFactory();

        static SingletonFactory instance() {
            return INSTANCE;
        }
    }
}
