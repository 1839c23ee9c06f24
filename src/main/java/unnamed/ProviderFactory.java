/*
 * Builds a new SessionManager on each get() call from the Context and AppSettings the two
 * suppliers return at that moment, with a fresh empty HashSet, so no set is shared between the
 * instances it returns.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;

public final class ProviderFactory implements InstanceProvider {

  public final ValueSupplier<Context> contextProvider;
  public final ValueSupplier<AppSettings> settingsProvider;

  public ProviderFactory(
    ValueSupplier<Context> contextProvider,
    ValueSupplier<AppSettings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public final Object get() {

    final Context context = contextProvider.get();
    final AppSettings settings = settingsProvider.get();

    return new SessionManager(
      context,
      new HashSet<>(),
      settings
    );
  }
}
