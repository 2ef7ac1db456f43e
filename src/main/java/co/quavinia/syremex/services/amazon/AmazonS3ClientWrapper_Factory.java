/*
 * Dagger factory that builds a new AmazonS3ClientWrapper on every get call. It pulls the Context
 * from the injected provider at that moment, not at construction.
 */
package co.quavinia.syremex.services.amazon;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AmazonS3ClientWrapper_Factory implements Factory<AmazonS3ClientWrapper> {
    private final Provider<Context> contextProvider;

    public AmazonS3ClientWrapper_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AmazonS3ClientWrapper_Factory create(Provider<Context> contextProvider) {
        return new AmazonS3ClientWrapper_Factory(contextProvider);
    }

    /**
     * Static entry point for callers that already hold a Context; get delegates here after
     * resolving the provider.
     */
    public static AmazonS3ClientWrapper newInstance(Context context) {
        return new AmazonS3ClientWrapper(context);
    }

    @Override
    public AmazonS3ClientWrapper get() {
        return newInstance(this.contextProvider.get());
    }
}
