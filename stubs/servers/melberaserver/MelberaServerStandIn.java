/*
 * Stand-in for the member and auth server of the login SDK (test class path only): a small HTTP
 * server on 127.0.0.1 that answers the endpoints the Retrofit interfaces of app/network2 call, from
 * the data it was sent. Members join and then log in with their ID and password; a wrong password
 * is refused; tokens are issued, checked, refreshed and expire; the subscription benefit answers
 * "not provided". Tests alone can make a member premium or expire the tokens. It also answers as
 * Iamport's REST API (certification, not rebuilt): an access token for the key pair it is sent (the
 * app holds none), and for each certification id that the Iamport SDK's stand-in completes, one
 * certified placeholder person, kept under that id (its CI and DI are made from the id).
 */
package melberaserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class MelberaServerStandIn {
    private static final class Member {
        long id;
        String loginId;
        String password;
        String name;
        String email;
        String ci;
        String grade = "NORMAL";
        final Map<String, String> sns = new LinkedHashMap<>();
    }

    private static final class Token {
        Member member;
        boolean expired;
        String refreshToken;
    }

    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Member> refreshTokens = new HashMap<>();
    private final List<String> iamportTokens = new ArrayList<>();
    private final Map<String, Map<String, Object>> certifications = new HashMap<>();
    private final JsonAdapter<Map<String, Object>> json =
            new Moshi.Builder().build().adapter(Types.newParameterizedType(Map.class, String.class, Object.class));
    private HttpServer server;
    private long nextId = 1;

    /** Starts on a free port of the loopback interface; the app's al_*_base_url settings are pointed at {@link #baseUrl()}. */
    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                send(exchange, 500, error(500, String.valueOf(e)));
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    /** The base URL of this server, e.g. http://127.0.0.1:40123/. */
    public synchronized String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Test hook: the member's grade becomes PREMIUM. */
    public synchronized void makePremium(String loginId) {
        members.get(loginId).grade = "PREMIUM";
    }

    /** Test hook: every access token issued so far expires; refresh tokens stay valid. */
    public synchronized void expireAccessTokens() {
        for (Token token : accessTokens.values()) {
            token.expired = true;
        }
    }

    /** Test hook: every token expires, refresh tokens included. */
    public synchronized void expireAllTokens() {
        expireAccessTokens();
        refreshTokens.clear();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        Map<String, Object> body = readBody(exchange);
        String route = method + " " + path;
        if (route.startsWith("GET /certifications/imp_")) {
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            if (!iamportTokens.contains(token)) {
                send(exchange, 401, iamport(null, "Unauthorized"));
            } else {
                // Any id that starts with imp_ gets a certified person here, made on the first
                // request and kept for later ones, while the real Iamport REST API answers only
                // for certifications it actually made.
                send(exchange, 200, iamport(certifications.computeIfAbsent(path.substring(16), this::certified), null));
            }
            return;
        }
        switch (route) {
            case "POST /users/getToken": {
                // Any key pair, or a body with none, gets a token here, while the real Iamport
                // REST API answers 401 to a key pair it does not know.
                String token = UUID.randomUUID().toString();
                iamportTokens.add(token);
                Map<String, Object> issued = new LinkedHashMap<>();
                issued.put("access_token", token);
                issued.put("now", System.currentTimeMillis() / 1000);
                // The expired_at sent back is never checked: a token in iamportTokens stays
                // accepted for as long as this server runs, while the real Iamport REST API
                // refuses an access token once its expired_at has passed.
                issued.put("expired_at", System.currentTimeMillis() / 1000 + 1800);
                send(exchange, 200, iamport(issued, null));
                return;
            }
            case "GET /auth/health":
                send(exchange, 200, "");
                return;
            case "POST /members/v1/join": {
                String loginId = str(body, "loginId");
                if (members.containsKey(loginId)) {
                    send(exchange, 409, error(1001, "duplicate login id"));
                    return;
                }
                Member member = newMember(loginId, str(body, "password"), body);
                members.put(loginId, member);
                send(exchange, 200, "");
                return;
            }
            case "POST /members/v1/social-join": {
                String email = str(body, "email");
                String loginId = email != null ? email : str(body, "snsType") + "-" + nextId;
                Member member = newMember(loginId, null, body);
                member.sns.put(str(body, "snsType"), snsKey(body));
                members.put(loginId, member);
                send(exchange, 200, "");
                return;
            }
            case "POST /members/check/loginId":
                send(exchange, 200, result(members.containsKey(str(body, "loginId"))));
                return;
            case "POST /members/check/unlock-time":
                send(exchange, 200, result(0));
                return;
            case "POST /members/account": {
                Member member = byCi(str(body, "ci"));
                if (member == null) {
                    send(exchange, 404, error(1002, "no account"));
                    return;
                }
                Map<String, Object> found = new LinkedHashMap<>();
                found.put("loginId", member.password != null ? member.loginId : null);
                List<Object> social = new ArrayList<>();
                for (String type : member.sns.keySet()) {
                    Map<String, Object> account = new LinkedHashMap<>();
                    account.put("type", type);
                    account.put("email", member.email);
                    social.add(account);
                }
                found.put("socialAccountList", social);
                send(exchange, 200, result(found));
                return;
            }
            case "PATCH /members/password/reset": {
                Member member = byCi(str(body, "ci"));
                if (member == null) {
                    send(exchange, 404, error(3001, "no account"));
                    return;
                }
                member.password = str(body, "password");
                send(exchange, 200, "");
                return;
            }
            case "POST /auth/token/p": {
                Member member = members.get(str(body, "loginId"));
                if (member == null) {
                    send(exchange, 404, error(1002, "no such member"));
                } else if (member.password == null || !member.password.equals(str(body, "password"))) {
                    send(exchange, 400, error(1006, "wrong password"));
                } else {
                    send(exchange, 200, result(issue(member)));
                }
                return;
            }
            case "POST /auth/social/authorize": {
                Member member = bySns(str(body, "snsType"), snsKey(body));
                if (member == null) {
                    send(exchange, 404, error(4001, "unregistered sns account"));
                } else {
                    send(exchange, 200, result(issue(member)));
                }
                return;
            }
            case "POST /auth/refresh-sso": {
                Member member = refreshTokens.remove(str(body, "refreshToken"));
                if (member == null) {
                    send(exchange, 401, error(401, "refresh token refused"));
                } else {
                    accessTokens.remove(str(body, "accessToken"));
                    send(exchange, 200, result(issue(member)));
                }
                return;
            }
            case "POST /auth/sso/access-token":
            case "POST /auth/sso/refresh-token": {
                Member member = refreshTokens.get(str(body, "ssoToken"));
                if (member == null) {
                    send(exchange, 401, error(401, "sso token refused"));
                } else {
                    send(exchange, 200, result(issue(member)));
                }
                return;
            }
            default:
                break;
        }
        // Everything below needs a valid access token.
        Member member = authorized(exchange);
        if (member == null) {
            return;
        }
        switch (route) {
            case "GET /members/me": {
                Map<String, Object> me = new LinkedHashMap<>();
                me.put("loginId", member.loginId);
                me.put("name", member.name);
                me.put("grade", member.grade);
                me.put("isExpiredPassword", false);
                me.put("id", member.id);
                me.put("ci", member.ci);
                send(exchange, 200, result(me));
                return;
            }
            case "PATCH /members/password": {
                if (member.password == null || !member.password.equals(str(body, "password"))) {
                    send(exchange, 400, error(1006, "wrong password"));
                } else if (!String.valueOf(str(body, "newPassword")).equals(str(body, "confirmPassword"))) {
                    send(exchange, 400, error(1004, "passwords differ"));
                } else {
                    member.password = str(body, "newPassword");
                    send(exchange, 200, "");
                }
                return;
            }
            case "PATCH /members/password/next-change":
                send(exchange, 200, "");
                return;
            case "PUT /members/social-accounts":
                member.sns.remove(str(body, "snsType"));
                send(exchange, 200, "");
                return;
            case "POST /auth/social/register":
                member.sns.put(str(body, "snsType"), snsKey(body));
                send(exchange, 200, "");
                return;
            case "GET /v1/subscriptions/benefit": {
                // The subscription service answers for any service code that no benefit is given.
                Map<String, Object> benefit = new LinkedHashMap<>();
                benefit.put("isBenefitProvided", false);
                benefit.put("subscription", null);
                send(exchange, 200, result(benefit));
                return;
            }
            default:
                send(exchange, 404, error(404, "no endpoint " + route + (query != null ? "?" + query : "")));
        }
    }

    private Member newMember(String loginId, String password, Map<String, Object> body) {
        Member member = new Member();
        member.id = nextId++;
        member.loginId = loginId;
        member.password = password;
        member.name = str(body, "name");
        member.email = str(body, "email");
        Object cert = body.get("cert");
        if (cert instanceof Map) {
            member.ci = (String) ((Map<?, ?>) cert).get("ci");
        }
        return member;
    }

    /** The certification of a person whom nobody certified: placeholder data, the CI and DI made from the id. */
    private Map<String, Object> certified(String impUid) {
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> cert = new LinkedHashMap<>();
        cert.put("imp_uid", impUid);
        cert.put("merchant_uid", "cert_" + now);
        cert.put("pg_tid", null);
        cert.put("pg_provider", "placeholder");
        cert.put("name", "Certified Person " + (certifications.size() + 1));
        cert.put("gender", "female");
        cert.put("birth", 631152000);
        cert.put("birthday", "1990-01-01");
        cert.put("foreigner", false);
        cert.put("phone", String.format("010%08d", certifications.size() + 1));
        cert.put("carrier", "placeholder");
        cert.put("certified", true);
        cert.put("certified_at", now);
        cert.put("unique_key", "ci-" + impUid);
        cert.put("unique_in_site", "di-" + impUid);
        cert.put("origin", null);
        cert.put("foreigner_v2", false);
        return cert;
    }

    private String iamport(Object response, String message) {
        Map<String, Object> wrapped = new LinkedHashMap<>();
        wrapped.put("code", response == null ? -1 : 0);
        wrapped.put("message", message);
        wrapped.put("response", response);
        return json.serializeNulls().toJson(wrapped);
    }

    private Member byCi(String ci) {
        for (Member member : members.values()) {
            if (ci != null && ci.equals(member.ci)) return member;
        }
        return null;
    }

    private Member bySns(String snsType, String key) {
        for (Member member : members.values()) {
            if (key != null && key.equals(member.sns.get(snsType))) return member;
        }
        return null;
    }

    private static String snsKey(Map<String, Object> body) {
        String token = str(body, "authorizeToken");
        return token != null ? token : str(body, "authorizeCode");
    }

    /**
     * A 401 with body code 2005 answers an expired or unknown token (what the app refreshes on); one with
     * body code 6101 an expired token whose refresh token has expired too (the session is over).
     */
    private Member authorized(HttpExchange exchange) throws IOException {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        Token token = header != null && header.startsWith("Bearer ") ? accessTokens.get(header.substring(7)) : null;
        if (token != null && token.expired && !refreshTokens.containsKey(token.refreshToken)) {
            send(exchange, 401, error(6101, "session expired"));
            return null;
        }
        if (token == null || token.expired) {
            send(exchange, 401, error(2005, "expired token"));
            return null;
        }
        return token.member;
    }

    private Map<String, Object> issue(Member member) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        Token token = new Token();
        token.member = member;
        token.refreshToken = refresh;
        accessTokens.put(access, token);
        refreshTokens.put(refresh, member);
        Map<String, Object> issued = new LinkedHashMap<>();
        issued.put("grantType", "Bearer");
        issued.put("accessToken", access);
        issued.put("refreshToken", refresh);
        issued.put("expiresIn", 3600);
        return issued;
    }

    private static String str(Map<String, Object> body, String key) {
        Object value = body.get(key);
        return value == null ? null : value.toString();
    }

    private Map<String, Object> readBody(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (text.isEmpty()) return new HashMap<>();
        Map<String, Object> body = json.fromJson(text);
        return body != null ? body : new HashMap<>();
    }

    private String result(Object value) {
        Map<String, Object> wrapped = new LinkedHashMap<>();
        wrapped.put("message", null);
        wrapped.put("result", value);
        return json.serializeNulls().toJson(wrapped);
    }

    private String error(int code, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        return json.toJson(error);
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
