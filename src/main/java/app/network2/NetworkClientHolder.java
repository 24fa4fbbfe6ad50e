package app.network2;

import id.u_2;
import id.x_2;

/**
 * 공용 {@link x_2} 인스턴스를 보관하는 홀더.
 */
public final class NetworkClientHolder {

    public static final NetworkClientHolder INSTANCE = new NetworkClientHolder();

    public static final x_2 client;

    static {
        u_2 builder = new u_2();
        id.a_2 factory = new id.a_2(6);
        // 팩토리를 목록 맨 앞에 추가
        builder.a.add(0, factory);
        // Built once in the static initializer, so every caller shares this one client.
        client = new x_2(builder);
    }
}
