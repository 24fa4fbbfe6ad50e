/*
 * Fails each OkHttp call with LoginNetworkException before it is sent unless the active network
 * offers Wi-Fi or cellular transport; otherwise the request goes on unchanged.
 */
package app.network2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import loginerror.LoginNetworkException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 네트워크를 사용할 수 없을 때 모든 OkHttp 호출을 즉시 실패시키는 인터셉터.
 */
public final class ConnectivityInterceptor implements Interceptor {

    public final ConnectivityManager connectivityManager;

    public ConnectivityInterceptor(Context context) {
        Object systemService = context.getSystemService("connectivity");
        // getClass acts as a null check, so a missing connectivity service fails here with
        // NullPointerException.
        systemService.getClass();
        
        this.connectivityManager = (ConnectivityManager) systemService;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        chain.getClass();
        ConnectivityManager cm = connectivityManager;

        Network activeNetwork = cm.getActiveNetwork();
        NetworkCapabilities caps = cm.getNetworkCapabilities(activeNetwork);

        // 1: Wi-Fi, 0: 셀룰러
        boolean hasConnectivity = caps != null && (caps.hasTransport(1) || caps.hasTransport(0));

        // Null capabilities count as offline, and a network carrying only other transports, such
        // as ethernet, is rejected as well.
        if (!hasConnectivity) {
            throw new LoginNetworkException();
        }
        return chain.proceed(chain.request());
    }
}
