package feedback;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of DefaultFeedbackProvider (app.feedback4.DefaultFeedbackProvider): builds one from its constructor's
 * dependencies on each get().
 */
public final class DefaultFeedbackProvider_Factory implements Factory<app.feedback4.DefaultFeedbackProvider> {
  public DefaultFeedbackProvider_Factory() {
  }

  @Override
  public app.feedback4.DefaultFeedbackProvider get() {
    return new app.feedback4.DefaultFeedbackProvider();
  }

  public static DefaultFeedbackProvider_Factory create() {
    return new DefaultFeedbackProvider_Factory();
  }
}
