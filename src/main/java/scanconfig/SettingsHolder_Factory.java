package scanconfig;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of PelnoToConfigRepository (app.configdata.PelnoToConfigRepository): builds one from its constructor's
 * dependencies on each get().
 */
public final class SettingsHolder_Factory implements Factory<app.configdata.PelnoToConfigRepository> {
  public SettingsHolder_Factory() {
  }

  @Override
  public app.configdata.PelnoToConfigRepository get() {
    return new app.configdata.PelnoToConfigRepository();
  }

  public static SettingsHolder_Factory create() {
    return new SettingsHolder_Factory();
  }
}
