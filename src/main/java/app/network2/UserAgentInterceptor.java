/*
 * Builds the User-Agent value again on every call from the configured app name, this package's
 * versionName, the Android release and the device model. It cleans the value for use as a header
 * and sends the request on with it, replacing any existing User-Agent. A failed package lookup is
 * rethrown unchecked.
 */
package app.network2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.dorvira.altoolslogin.MelberaConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 앱 이름, 앱 버전, Android 버전, 기기 모델로 만든 User-Agent 헤더를 요청에 붙이는 인터셉터.
 */
public final class UserAgentInterceptor implements Interceptor {

    public final Context context;
    public final MelberaConfig config;

    public UserAgentInterceptor(Context context, MelberaConfig config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        chain.getClass();

        String appNameForUserAgent = config.getAppNameForUserAgent();
        Context context = this.context;

        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();

        PackageInfo packageInfo;
        try {
            // From API 33 the lookup uses the PackageInfoFlags overload; older releases take the
            // int-flags one.
            if (Build.VERSION.SDK_INT >= 33) {
                packageInfo = packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0));
            } else {
                packageInfo = packageManager.getPackageInfo(packageName, 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // 검사 예외를 선언 없이 그대로 다시 던진다
            throw rethrow(e);
        }

        String version = packageInfo.versionName;
        // A null versionName becomes empty, so the other example values give App/ (Android 13;
        // SM-G991N).
        if (version == null) {
            version = "";
        }

        String release = Build.VERSION.RELEASE;
        String model = Build.MODEL;

        StringBuilder sb = new StringBuilder();
        sb.append(appNameForUserAgent);
        sb.append("/");
        sb.append(version);
        sb.append(" (Android ");
        sb.append(release);
        sb.append("; ");
        sb.append(model);
        sb.append(")");
        // Example: name "App", version "2.1.0", release "13", model "SM-G991N" gives "App/2.1.0
        // (Android 13; SM-G991N)".
        // Characters that a header value cannot hold (outside tab and printable ASCII) become '?'.
        String userAgentHeader = sb.toString().replaceAll("[^\\t\\x20-\\x7e]", "?");

        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();
        builder.header("User-Agent", userAgentHeader);

        Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
