package app.di;

import api.redemption.RedemptionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class RedemptionApiModule implements Factory<RedemptionApi> {
    /**
     * The supplied Retrofit is handed straight to NetworkModule.INSTANCE.provideRedemptionApi;
     * nothing is configured here.
     */
    public static RedemptionApi provideRedemptionApi(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRedemptionApi(retrofit));
    }
}
