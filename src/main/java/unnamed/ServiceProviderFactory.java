/*
 * Builds a new ServiceProvider on each get() call. It pulls a fresh value from each of the five
 * stored providers and creates a new UuidGenerator directly. The constructor arguments are passed
 * in a fixed order: context, executor, config, storage, events, then the generator. Callers
 * therefore receive a separate instance each time, not a shared one.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceProviderFactory implements InstanceProvider {
    public final Provider<EventReporter> eventProvider;
    public final Provider<AdConfigSource> configProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<Context> contextProvider;
    public final Provider<AdStorage> storageProvider;

    public ServiceProviderFactory(Provider<Context> contextProvider, Provider<Executor> executorProvider, Provider<AdConfigSource> configProvider, Provider<AdStorage> storageProvider, Provider<EventReporter> eventProvider, Provider<UuidGenerator> uuidGeneratorProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.configProvider = configProvider;
        this.storageProvider = storageProvider;
        this.eventProvider = eventProvider;
    }

    @Override
    public final Object get() {
        // Argument order must match ServiceProvider's constructor; the providers are queried left
        // to right.
        return new ServiceProvider(this.contextProvider.get(), this.executorProvider.get(), this.configProvider.get(), this.storageProvider.get(), this.eventProvider.get(), new UuidGenerator());
    }
}
