package app.network2;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

/**
 * 공용 {@link Moshi} 인스턴스를 보관하는 홀더.
 */
public final class NetworkClientHolder {

    public static final NetworkClientHolder INSTANCE = new NetworkClientHolder();

    public static final Moshi client;

    static {
        Moshi.Builder builder = new Moshi.Builder();
        KotlinJsonAdapterFactory factory = new KotlinJsonAdapterFactory();
        // 팩토리를 목록 맨 앞에 추가
        builder.add(factory);
        // Built once in the static initializer, so every caller shares this one client.
        client = builder.build();
    }
}
