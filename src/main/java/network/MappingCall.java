/*
 * The Call that the login REST layer's call adapter (app.imageconfig.ImageRequestHelper.adapt, whose
 * factory holds the error mapper ApiErrorMapper.map) hands to Retrofit: it runs the wrapped call and
 * passes every failure, an HTTP error status included, through the mapper before the caller sees it.
 * Missing from the first commit; written from its caller.
 */
package network;

import java.io.IOException;

import kotlin.jvm.functions.Function1;
import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public final class MappingCall<T> implements Call<T> {
    public final Call<T> delegate;
    public final Function1 errorMapper;

    public MappingCall(Call<T> delegate, Function1 errorMapper) {
        this.delegate = delegate;
        this.errorMapper = errorMapper;
    }

    @Override
    public void enqueue(Callback<T> callback) {
        delegate.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    callback.onResponse(MappingCall.this, response);
                } else {
                    callback.onFailure(MappingCall.this, (Throwable) errorMapper.invoke(new HttpException(response)));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                callback.onFailure(MappingCall.this, (Throwable) errorMapper.invoke(t));
            }
        });
    }

    @Override
    public Response<T> execute() throws IOException {
        return delegate.execute();
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public Call<T> clone() {
        return new MappingCall<>(delegate.clone(), errorMapper);
    }

    @Override
    public Request request() {
        return delegate.request();
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }
}
