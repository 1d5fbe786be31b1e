package com.privivio.beast.modules.api;

import c.c.c_2;

import com.privivio.beast.modules.system.ConfigurationRepository;

import e.a.a_2;

import retrofit2.Retrofit;

/**
 * Builds ApiService from three providers. Each get() call fetches its arguments from the providers
 * anew, so whether instances are shared depends on those providers.
 */
public final class ApiService_Factory implements c_2<ApiService> {
    private final a_2<Retrofit.Builder> retrofitBuilderProvider;
    private final a_2<ConfigurationRepository> configurationRepositoryProvider;
    private final a_2<MemoryCacheManager> cacheProvider;

    public ApiService_Factory(a_2<Retrofit.Builder> retrofitBuilderProvider, a_2<ConfigurationRepository> configurationRepositoryProvider, a_2<MemoryCacheManager> cacheProvider) {
        this.retrofitBuilderProvider = retrofitBuilderProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.cacheProvider = cacheProvider;
    }

    /**
     * Arguments are fetched in constructor order: builder, configuration repository, then cache.
     */
    @Override
    public ApiService get() {
        return newInstance(retrofitBuilderProvider.get(), configurationRepositoryProvider.get(), cacheProvider.get());
    }

    public static ApiService_Factory create(a_2<Retrofit.Builder> retrofitBuilderProvider, a_2<ConfigurationRepository> configurationRepositoryProvider, a_2<MemoryCacheManager> cacheProvider) {
        return new ApiService_Factory(retrofitBuilderProvider, configurationRepositoryProvider, cacheProvider);
    }

    /**
     * Builds an ApiService directly, without any provider.
     */
    public static ApiService newInstance(Retrofit.Builder retrofitBuilder, ConfigurationRepository configurationRepository, MemoryCacheManager cache) {
        return new ApiService(retrofitBuilder, configurationRepository, cache);
    }
}
