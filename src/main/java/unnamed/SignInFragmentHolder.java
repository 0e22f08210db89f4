/*
 * Mutable holder for a display settings component and a sign-in fragment module. The int
 * constructor ignores its argument.
 */
package unnamed;

import fr.torralio.settings.features.googlesignin.di.GoogleSignInFragmentModule;

public final class SignInFragmentHolder {
  public DisplaySettingsComponent signInConfig;
  public GoogleSignInFragmentModule module;

  public SignInFragmentHolder(int i) {
    this();
  }

  private SignInFragmentHolder() {}
}
