/*
 * Provides a new ContextOptions on each get(), built from the current Context and the options
 * field of the current RequestSettings.
 */
package unnamed;

import android.content.Context;

public final class ContextSettingsFactory implements InstanceProvider {
    public final Provider<Context> contextProvider;
    public final Provider<RequestSettings> settingsProvider;

    public ContextSettingsFactory(AdsModule module, Provider<Context> contextProvider, Provider<RequestSettings> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        RequestSettings settings = settingsProvider.get();
        // Both providers are queried on every call, so values are never cached between calls.
        return new ContextOptions(context, settings.options);
    }
}
