package com.seltevo.networklib.mvp;

import android.content.Context;

/**
 * Gives the repositories (created once each) and the Retrofit services they call.
 */
public interface IRepositoryManager {

    <T> T createRetrofitService(Class<T> service);

    <T extends IModel> T createRepository(Class<T> repository);

    Context getContext();
}
