/*
 * Static setters that write each collaborator straight into a field of a ConfigLoadPresenter, each
 * by a plain assignment with no check.
 */
package app.configload;

import app.user.UserRepository;

import config.service.ConfigService;

import resources.ResourceResolver;

import wedge3.WedgeDeploymentSource;

public final class ScanSessionInjector {
  public static void setConfig(ConfigLoadPresenter injectionTarget, ConfigService config) {
    injectionTarget.configService = config;
  }

  /**
   * The setter names do not match the fields they fill: this one fills downloadService, and
   * setTracker fills userService.
   */
  public static void setSession(ConfigLoadPresenter injectionTarget, WedgeDeploymentSource tracker) {
    injectionTarget.downloadService = tracker;
  }

  public static void setListener(ConfigLoadPresenter injectionTarget, ResourceResolver resolver) {
    injectionTarget.resourceResolver = resolver;
  }

  public static void setTracker(ConfigLoadPresenter injectionTarget, UserRepository tracker) {
    injectionTarget.userService = tracker;
  }
}
