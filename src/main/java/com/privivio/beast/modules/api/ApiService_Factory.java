/*
 * Builds ApiService objects from three providers: a Retrofit builder, the configuration repository
 * and a MemoryCacheManager, which are passed to the constructor in that order. create wraps the
 * providers in a factory. Each get() asks every provider for an instance and calls newInstance,
 * which makes a new ApiService each time.
 */
package com.privivio.beast.modules.api;

import dagger.internal.Factory;

import com.privivio.beast.modules.system.ConfigurationRepository;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiService_Factory implements Factory<ApiService> {
    private final Provider<Retrofit.Builder> retrofitBuilderProvider;
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;
    private final Provider<MemoryCacheManager> cacheProvider;

    public ApiService_Factory(Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<MemoryCacheManager> cacheProvider) {
        this.retrofitBuilderProvider = retrofitBuilderProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public ApiService get() {
        // The providers are read on every call, not at construction, so each ApiService gets
        // whatever the providers return at that moment.
        return newInstance(retrofitBuilderProvider.get(), configurationRepositoryProvider.get(), cacheProvider.get());
    }

    public static ApiService_Factory create(Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<MemoryCacheManager> cacheProvider) {
        return new ApiService_Factory(retrofitBuilderProvider, configurationRepositoryProvider, cacheProvider);
    }

    /**
     * Builds directly from objects already in hand, with no providers involved.
     */
    public static ApiService newInstance(Retrofit.Builder retrofitBuilder, ConfigurationRepository configurationRepository, MemoryCacheManager cache) {
        return new ApiService(retrofitBuilder, configurationRepository, cache);
    }
}
