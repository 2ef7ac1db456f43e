package configvalidation;

import app.injection.ViewModelFactory;
import configvalidation.presentation.ConfigValidationFragment;

/**
 * Dagger members injector of ConfigValidationFragment: sets its @Inject field.
 */
public final class ConfigValidationFragment_MembersInjector {

  private ConfigValidationFragment_MembersInjector() {
  }

  public static void injectViewModelFactory(ConfigValidationFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
