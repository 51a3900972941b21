package app.di;

import app.api.ConsumerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class ApiServiceModule implements Factory<ConsumerApi> {
    public static ConsumerApi provideApiService(Retrofit retrofit) {
        // The supplied Retrofit goes to provideConsumerApi, and the result is typed ConsumerApi.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideConsumerApi(retrofit));
    }
}
