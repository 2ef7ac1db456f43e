package batch;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of TimestampTrackerImpl (batch.domain.TimestampTrackerImpl): builds one from its constructor's
 * dependencies on each get().
 */
public final class TimestampTracker_Factory implements Factory<batch.domain.TimestampTrackerImpl> {
  private final Provider<app.inject.UptimeProvider> timeProviderProvider;

  public TimestampTracker_Factory(Provider<app.inject.UptimeProvider> timeProviderProvider) {
    this.timeProviderProvider = timeProviderProvider;
  }

  @Override
  public batch.domain.TimestampTrackerImpl get() {
    return new batch.domain.TimestampTrackerImpl(timeProviderProvider.get());
  }

  public static TimestampTracker_Factory create(Provider<app.inject.UptimeProvider> timeProviderProvider) {
    return new TimestampTracker_Factory(timeProviderProvider);
  }
}
