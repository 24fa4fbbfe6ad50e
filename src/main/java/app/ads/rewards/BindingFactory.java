/*
 * Provides the construction code for a set of dependency-injection definitions in one Function2:
 * each instance carries a fixed index, and invoke switches on it to build one object. Cases 0–27
 * receive a Scope and a ParametersHolder, pull their dependencies from the scope by Kotlin class
 * and optional qualifier, and return a new object; the module classes wrap these instances in
 * singleton BeanDefinitions. The network cases form a chain: the JSON mapper and error parser feed
 * the HTTP clients, the clients feed REST clients, and the REST clients create the API interfaces
 * that repositories and login types then consume. Case 28 renders a composable loading indicator,
 * and every other index joins coroutine context elements into a string.
 */
package app.ads.rewards;

import android.content.Context;

import com.dorvira.altoolslogin.MelberaConfig;
import com.dorvira.tortedor.R;

import api.AccountApi;
import api.HeaderInterceptor;
import api.PublicApi;
import api.RefreshApi;
import api.SessionApi;
import api.TokenApi;
import api.TokenAuthenticator;
import app.json2.ApiCallbacks;
import calladapter.ErrorMappingCallAdapterFactory;
import client.HttpClient;
import client.HttpClientBuilder;
import converter.JsonConverterFactory;
import coroutines.ContextElement;
import app.ads.config.BoundDelegateHolder;
import flavor.ProductFlavor;
import functions.Function2;
import handler.LoginHandler;
import sso.UnsupportedSsoTokenAdapter;
import http.RestClient;
import interceptor.RequestInterceptor;
import json.AdapterFactory;
import json.JsonMapper;
import json.JsonMapperBuilder;
import jvm.Reflection;
import jvm.ReflectionFactory;
import logging.LoggingInterceptor;
import login.LoginCoordinator;
import login.LoginStateHolder;
import login.SessionCoordinator;
import mapper.AnalyticsTracker;
import app.api.error.ApiErrorMapper;
import parameter.ParametersHolder;
import app.api.ApiErrorParser;
import qualifier.Qualifier;
import range.RangeProvider;
import repository.AccountRepository;
import repository.AccountTokenHolder;
import repository.ConfigRepository;
import app.login.LoginEventHolder;
import repository.SettingsRepository;
import app.login.TokenHolder;
import repository.TokenRepository;
import rest.RestClientBuilder;
import scope.Scope;
import source.ErrorSource;
import storage.LocalStorage;
import time.Clock;
import sns.login.ui.SnsLoginComposables;
import unit.Unit;

import java.util.ArrayList;

/** Definition lambdas of the DI modules; the index selects which one runs. */
public final class BindingFactory implements Function2 {
    /**
     * Fixed at construction and read on every invoke call; it alone decides which case runs, so
     * one instance always builds the same kind of object. Indices outside 0–28 fall to the default
     * string-joining case.
     */
    public final int index;

    // Always selects the composable restart lambda; the argument is ignored.
    public BindingFactory(int unused) {
        this.index = 28;
    }

    /**
     * The byte argument is never read; it only separates this overload from the single-int
     * constructor above, so any index can be chosen here. For example, (byte) 0, 6 builds the JSON
     * mapper.
     */
    public BindingFactory(byte unused, int index) {
        this.index = index;
    }

    /**
     * Arguments are untyped and each case casts them to what it expects, so passing a Scope to
     * index 28 or the default case, or a String to cases 0–27, ends in ClassCastException. The
     * result is the built object for cases 0–27, Unit for 28, or a String for the default.
     */
    @Override
    public final Object invoke(Object param1, Object param2) {
        switch (this.index) {
            case 0: {
                Scope _this$single = (Scope) param1;
                ParametersHolder _it = (ParametersHolder) param2;
                // Calling getClass on both arguments makes a null scope or parameter holder throw
                // NullPointerException at once. Every Scope case opens with the same pair of
                // calls, and the parameters are otherwise never used.
                _this$single.getClass();
                _it.getClass();
                // The RestClient is looked up under refreshableRetrofitQualifier, the same
                // qualifier case 13 uses to pick its HttpClient. SessionApi, AccountApi and
                // TokenApi share this source, while RefreshApi and PublicApi use
                // ModuleRegistry.serviceName.
                Qualifier qualifier = NetworkModule.refreshableRetrofitQualifier;
                return (SessionApi)
                        ((RestClient) _this$single.get(Reflection.factory.getOrCreateKotlinClass(RestClient.class), qualifier, null))
                                .create(SessionApi.class);
            }
            case 1: {
                Scope _this$single = (Scope) param1;
                ParametersHolder _it = (ParametersHolder) param2;
                _this$single.getClass();
                _it.getClass();
                Qualifier qualifier = NetworkModule.refreshableRetrofitQualifier;
                return (AccountApi)
                        ((RestClient) _this$single.get(Reflection.factory.getOrCreateKotlinClass(RestClient.class), qualifier, null))
                                .create(AccountApi.class);
            }
            case 2: {
                Scope _this$single = (Scope) param1;
                ParametersHolder _it = (ParametersHolder) param2;
                _this$single.getClass();
                _it.getClass();
                // RefreshApi comes from the serviceName RestClient rather than the refreshable
                // one. Case 12 feeds it into the TokenAuthenticator of its client, so a RefreshApi
                // that itself depended on that authenticated client would make the lookup
                // circular.
                Qualifier serviceName = ModuleRegistry.serviceName;
                return (RefreshApi)
                        ((RestClient) _this$single.get(Reflection.factory.getOrCreateKotlinClass(RestClient.class), serviceName, null))
                                .create(RefreshApi.class);
            }
            case 3: {
                Scope _this$single = (Scope) param1;
                ParametersHolder _it = (ParametersHolder) param2;
                _this$single.getClass();
                _it.getClass();
                Qualifier qualifier = NetworkModule.refreshableRetrofitQualifier;
                return (TokenApi)
                        ((RestClient) _this$single.get(Reflection.factory.getOrCreateKotlinClass(RestClient.class), qualifier, null))
                                .create(TokenApi.class);
            }
            case 4: {
                Scope _this$single = (Scope) param1;
                ParametersHolder _it = (ParametersHolder) param2;
                _this$single.getClass();
                _it.getClass();
                // The parser depends only on the JsonMapper that case 6 creates; NetworkBindings
                // registers both.
                JsonMapper moshi = (JsonMapper) _this$single.get(Reflection.factory.getOrCreateKotlinClass(JsonMapper.class), null, null);
                return new ApiErrorParser(moshi);
            }
            case 5: {
                Scope _this$single = (Scope) param1;
                ParametersHolder _it = (ParametersHolder) param2;
                _this$single.getClass();
                _it.getClass();
                Context context = (Context) _this$single.get(Reflection.factory.getOrCreateKotlinClass(Context.class), null, null);
                return new LocalStorage(context);
            }
            case 6: {
                Scope _this$single = (Scope) param1;
                ParametersHolder _it = (ParametersHolder) param2;
                _this$single.getClass();
                _it.getClass();
                JsonMapperBuilder builder = new JsonMapperBuilder(0);
                AdapterFactory adapterFactory = new AdapterFactory(6);
                // The AdapterFactory is inserted at index 0 rather than appended, so it sits ahead
                // of every factory already in builder.factories when the JsonMapper is built from
                // the builder. This case takes nothing from the scope.
                builder.factories.add(0, adapterFactory);
                return new JsonMapper(builder);
            }
            case 7: {
                Scope _this$single = (Scope) param1;
                ParametersHolder _it = (ParametersHolder) param2;
                _this$single.getClass();
                _it.getClass();
                Clock clock = (Clock) _this$single.get(Reflection.factory.getOrCreateKotlinClass(Clock.class), null, null);
                return new AnalyticsTracker();
            }
            case 8: {
                Scope _this$single = (Scope) param1;
                ParametersHolder _it = (ParametersHolder) param2;
                _this$single.getClass();
                _it.getClass();
                ApiErrorParser parser =
                        (ApiErrorParser) _this$single.get(Reflection.factory.getOrCreateKotlinClass(ApiErrorParser.class), null, null);
                // Combines the scoped ApiErrorParser with helper objects created fresh in this
                // call. Cases 10 and 13 resolve this mapper and hand its map method to their call
                // adapters.
                return new ApiErrorMapper(
                        parser,
                        new ErrorSource(6),
                        new ApiCallbacks(),
                        new BoundDelegateHolder((byte) 0, 16),
                        new RangeProvider(2));
            }
            case 9: {
                Scope _this$single = (Scope) param1;
                ParametersHolder _it = (ParametersHolder) param2;
                _this$single.getClass();
                _it.getClass();
                // Builds the HttpClient without an authenticator: it gets only the Context-based
                // request interceptor, the header interceptor and logging, unlike case 12.
                HttpClientBuilder builder = new HttpClientBuilder();
                ReflectionFactory factory = Reflection.factory;
                Context context =
                        (Context) _this$single.get(factory.getOrCreateKotlinClass(Context.class), null, null);
                builder.interceptors.add(new RequestInterceptor(context));
                Context context2 =
                        (Context) _this$single.get(factory.getOrCreateKotlinClass(Context.class), null, null);
                MelberaConfig config =
                        (MelberaConfig) _this$single.get(factory.getOrCreateKotlinClass(MelberaConfig.class), null, null);
                builder.interceptors.add(new HeaderInterceptor(context2, config));
                // Logging is added after the request and header interceptors. Cases 9 and 12 both
                // take the logger from the same NetworkModule holder through getValue.
                builder.addInterceptor((LoggingInterceptor) NetworkModule.loggingInterceptor.getValue());
                return new HttpClient(builder);
            }
            case 10: {
                Scope _this$single = (Scope) param1;
                ParametersHolder _it = (ParametersHolder) param2;
                _this$single.getClass();
                _it.getClass();
                ReflectionFactory factory = Reflection.factory;
                Context context = (Context) _this$single.get(factory.getOrCreateKotlinClass(Context.class), null, null);
                MelberaConfig config =
                        (MelberaConfig) _this$single.get(factory.getOrCreateKotlinClass(MelberaConfig.class), null, null);
                ApiErrorMapper mapper =
                        (ApiErrorMapper) _this$single.get(factory.getOrCreateKotlinClass(ApiErrorMapper.class), null, null);
                // Builds a RestClient over the HttpClient registered under retrofitQualifier, with
                // JSON conversion and error mapping. Case 13 repeats these steps for the
                // refreshable qualifier, so a change here usually belongs there too.
                RestClientBuilder builder = new RestClientBuilder(22);
                Qualifier qualifier = NetworkModule.retrofitQualifier;
                builder.client =
                        (HttpClient) _this$single.get(factory.getOrCreateKotlinClass(HttpClient.class), qualifier, null);
                JsonMapper moshi =
                        (JsonMapper) _this$single.get(factory.getOrCreateKotlinClass(JsonMapper.class), null, null);
                ((ArrayList) builder.converterFactories).add(new JsonConverterFactory(moshi, 1));
                // Wraps the mapper's Throwable-to-Throwable map method as a reference the call
                // adapter factory can invoke. The last constructor argument is 0 here and 1 in
                // case 13.
                ErrorMapReference mapReference = new ErrorMapReference(1, mapper, ApiErrorMapper.class, "map",
                        "map(Ljava/lang/Throwable;)Ljava/lang/Throwable;", 0, 0);
                ((ArrayList) builder.callAdapterFactories).add(new ErrorMappingCallAdapterFactory(mapReference));
                // The base URL comes from NetworkModule.getBaseUrl using the Context and the
                // config's product flavor, so the server this client targets follows the flavor.
                ProductFlavor flavor = config.getProductFlavor();
                builder.baseUrl(NetworkModule.getBaseUrl(context, flavor));
                return builder.build();
            }
            case 11: {
                Scope _this$single = (Scope) param1;
                ParametersHolder _it = (ParametersHolder) param2;
                _this$single.getClass();
                _it.getClass();
                ReflectionFactory factory = Reflection.factory;
                LocalStorage hVar = (LocalStorage) _this$single.get(factory.getOrCreateKotlinClass(LocalStorage.class), null, null);
                ApiErrorParser parser =
                        (ApiErrorParser) _this$single.get(factory.getOrCreateKotlinClass(ApiErrorParser.class), null, null);
                RefreshApi registry =
                        (RefreshApi) _this$single.get(factory.getOrCreateKotlinClass(RefreshApi.class), null, null);
                return new TokenAuthenticator(hVar, parser, registry);
            }
            case 12: {
                Scope _this$single = (Scope) param1;
                ParametersHolder _it = (ParametersHolder) param2;
                _this$single.getClass();
                _it.getClass();
                ReflectionFactory factory = Reflection.factory;
                LocalStorage hVar = (LocalStorage) _this$single.get(factory.getOrCreateKotlinClass(LocalStorage.class), null, null);
                // Builds the authenticated HttpClient with the same Context-based request and
                // header interceptors as case 9, plus a storage-backed RequestInterceptor and a
                // TokenAuthenticator.
                HttpClientBuilder builder = new HttpClientBuilder();
                Context context = (Context) _this$single.get(factory.getOrCreateKotlinClass(Context.class), null, null);
                builder.interceptors.add(new RequestInterceptor(context));
                Context context2 = (Context) _this$single.get(factory.getOrCreateKotlinClass(Context.class), null, null);
                MelberaConfig config =
                        (MelberaConfig) _this$single.get(factory.getOrCreateKotlinClass(MelberaConfig.class), null, null);
                builder.interceptors.add(new HeaderInterceptor(context2, config));
                // This second RequestInterceptor is built from LocalStorage hVar instead of the
                // Context and comes after the header interceptor in the list.
                builder.interceptors.add(new RequestInterceptor(hVar));
                ApiErrorParser parser =
                        (ApiErrorParser) _this$single.get(factory.getOrCreateKotlinClass(ApiErrorParser.class), null, null);
                RefreshApi registry =
                        (RefreshApi) _this$single.get(factory.getOrCreateKotlinClass(RefreshApi.class), null, null);
                // A new TokenAuthenticator is created here over the same kinds of dependencies
                // case 11 uses, instead of resolving case 11's binding. This client and that
                // binding therefore hold different authenticator objects, and a change to case 11
                // does not reach this client.
                builder.authenticator = new TokenAuthenticator(hVar, parser, registry);
                builder.addInterceptor((LoggingInterceptor) NetworkModule.loggingInterceptor.getValue());
                return new HttpClient(builder);
            }
            case 13: {
                Scope _this$single = (Scope) param1;
                ParametersHolder _it = (ParametersHolder) param2;
                _this$single.getClass();
                _it.getClass();
                ReflectionFactory factory = Reflection.factory;
                Context context = (Context) _this$single.get(factory.getOrCreateKotlinClass(Context.class), null, null);
                MelberaConfig config =
                        (MelberaConfig) _this$single.get(factory.getOrCreateKotlinClass(MelberaConfig.class), null, null);
                ApiErrorMapper mapper =
                        (ApiErrorMapper) _this$single.get(factory.getOrCreateKotlinClass(ApiErrorMapper.class), null, null);
                RestClientBuilder builder = new RestClientBuilder(22);
                // Follows the same steps as case 10, except that the HttpClient comes from
                // refreshableRetrofitQualifier and the map reference's last argument is 1.
                Qualifier qualifier = NetworkModule.refreshableRetrofitQualifier;
                builder.client =
                        (HttpClient) _this$single.get(factory.getOrCreateKotlinClass(HttpClient.class), qualifier, null);
                JsonMapper moshi =
                        (JsonMapper) _this$single.get(factory.getOrCreateKotlinClass(JsonMapper.class), null, null);
                ((ArrayList) builder.converterFactories).add(new JsonConverterFactory(moshi, 1));
                ErrorMapReference mapReference = new ErrorMapReference(1, mapper, ApiErrorMapper.class, "map",
                        "map(Ljava/lang/Throwable;)Ljava/lang/Throwable;", 0, 1);
                ((ArrayList) builder.callAdapterFactories).add(new ErrorMappingCallAdapterFactory(mapReference));
                ProductFlavor flavor = config.getProductFlavor();
                builder.baseUrl(NetworkModule.getBaseUrl(context, flavor));
                return builder.build();
            }
            case 14: {
                Scope _this$single = (Scope) param1;
                ParametersHolder _it = (ParametersHolder) param2;
                _this$single.getClass();
                _it.getClass();
                // Wraps the TokenApi that case 3 creates from the refreshable RestClient.
                TokenApi tokenStore =
                        (TokenApi) _this$single.get(Reflection.factory.getOrCreateKotlinClass(TokenApi.class), null, null);
                return new TokenRepository(tokenStore);
            }
            case 15: {
                Scope _this$single = (Scope) param1;
                ParametersHolder _it = (ParametersHolder) param2;
                _this$single.getClass();
                _it.getClass();
                // TokenHolder reads only LocalStorage; case 22 passes it on to LoginHandler.
                LocalStorage hVar = (LocalStorage) _this$single.get(Reflection.factory.getOrCreateKotlinClass(LocalStorage.class), null, null);
                return new TokenHolder(hVar);
            }
            case 16: {
                Scope _this$single = (Scope) param1;
                ParametersHolder _it = (ParametersHolder) param2;
                _this$single.getClass();
                _it.getClass();
                Context context =
                        (Context) _this$single.get(Reflection.factory.getOrCreateKotlinClass(Context.class), null, null);
                return new SettingsRepository(0);
            }
            case 17: {
                Scope _this$single = (Scope) param1;
                ParametersHolder _it = (ParametersHolder) param2;
                _this$single.getClass();
                _it.getClass();
                return new Clock();
            }
            case 18: {
                Scope _this$single = (Scope) param1;
                ParametersHolder _it = (ParametersHolder) param2;
                _this$single.getClass();
                _it.getClass();
                ReflectionFactory factory = Reflection.factory;
                MelberaConfig config =
                        (MelberaConfig) _this$single.get(factory.getOrCreateKotlinClass(MelberaConfig.class), null, null);
                SessionApi sessionStore =
                        (SessionApi) _this$single.get(factory.getOrCreateKotlinClass(SessionApi.class), null, null);
                LocalStorage hVar = (LocalStorage) _this$single.get(factory.getOrCreateKotlinClass(LocalStorage.class), null, null);
                // Resolves SessionApi (case 0) and LocalStorage (case 5) alongside the config.
                return new AccountTokenHolder(config, sessionStore, hVar);
            }
            case 19: {
                Scope _this$single = (Scope) param1;
                ParametersHolder _it = (ParametersHolder) param2;
                _this$single.getClass();
                _it.getClass();
                ReflectionFactory factory = Reflection.factory;
                AccountApi accountStore =
                        (AccountApi) _this$single.get(factory.getOrCreateKotlinClass(AccountApi.class), null, null);
                LocalStorage hVar = (LocalStorage) _this$single.get(factory.getOrCreateKotlinClass(LocalStorage.class), null, null);
                // Combines AccountApi from case 1 with the shared LocalStorage.
                return new AccountRepository(accountStore, hVar);
            }
            case 20: {
                Scope _this$single = (Scope) param1;
                ParametersHolder _it = (ParametersHolder) param2;
                _this$single.getClass();
                _it.getClass();
                AnalyticsTracker analytics =
                        (AnalyticsTracker) _this$single.get(Reflection.factory.getOrCreateKotlinClass(AnalyticsTracker.class), null, null);
                return new UnsupportedSsoTokenAdapter(3);
            }
            case 21: {
                Scope _this$single = (Scope) param1;
                ParametersHolder _it = (ParametersHolder) param2;
                _this$single.getClass();
                _it.getClass();
                Qualifier serviceName = ModuleRegistry.serviceName;
                // PublicApi shares the serviceName RestClient with RefreshApi; case 25 consumes it
                // to build ConfigRepository.
                return (PublicApi)
                        ((RestClient) _this$single.get(Reflection.factory.getOrCreateKotlinClass(RestClient.class), serviceName, null))
                                .create(PublicApi.class);
            }
            case 22: {
                Scope _this$single = (Scope) param1;
                ParametersHolder _it = (ParametersHolder) param2;
                _this$single.getClass();
                _it.getClass();
                ReflectionFactory factory = Reflection.factory;
                ConfigRepository config =
                        (ConfigRepository) _this$single.get(factory.getOrCreateKotlinClass(ConfigRepository.class), null, null);
                TokenHolder holder =
                        (TokenHolder) _this$single.get(factory.getOrCreateKotlinClass(TokenHolder.class), null, null);
                // LoginHandler needs ConfigRepository (case 25, which in turn needs PublicApi) and
                // TokenHolder (case 15). Cases 23 and 24 both build their coordinators over
                // whatever the scope returns for LoginHandler.
                return new LoginHandler(config, holder);
            }
            case 23: {
                Scope _this$single = (Scope) param1;
                ParametersHolder _it = (ParametersHolder) param2;
                _this$single.getClass();
                _it.getClass();
                ReflectionFactory factory = Reflection.factory;
                // None of the cases in this class builds LoginEventHolder.
                LoginHandler handler = (LoginHandler) _this$single.get(factory.getOrCreateKotlinClass(LoginHandler.class), null, null);
                LoginEventHolder eventHolder =
                        (LoginEventHolder) _this$single.get(factory.getOrCreateKotlinClass(LoginEventHolder.class), null, null);
                return new LoginCoordinator(handler, eventHolder);
            }
            case 24: {
                Scope _this$single = (Scope) param1;
                ParametersHolder _it = (ParametersHolder) param2;
                _this$single.getClass();
                _it.getClass();
                LoginHandler handler =
                        (LoginHandler) _this$single.get(Reflection.factory.getOrCreateKotlinClass(LoginHandler.class), null, null);
                return new SessionCoordinator(handler);
            }
            case 25: {
                Scope _this$single = (Scope) param1;
                ParametersHolder _it = (ParametersHolder) param2;
                _this$single.getClass();
                _it.getClass();
                ReflectionFactory factory = Reflection.factory;
                MelberaConfig config =
                        (MelberaConfig) _this$single.get(factory.getOrCreateKotlinClass(MelberaConfig.class), null, null);
                PublicApi registry =
                        (PublicApi) _this$single.get(factory.getOrCreateKotlinClass(PublicApi.class), null, null);
                return new ConfigRepository(config, registry);
            }
            case 26: {
                Scope _this$single = (Scope) param1;
                ParametersHolder _it = (ParametersHolder) param2;
                _this$single.getClass();
                _it.getClass();
                return new LoginStateHolder();
            }
            case 27: {
                Scope _this$single = (Scope) param1;
                ParametersHolder _it = (ParametersHolder) param2;
                _this$single.getClass();
                _it.getClass();
                ReflectionFactory factory = Reflection.factory;
                Context context = (Context) _this$single.get(factory.getOrCreateKotlinClass(Context.class), null, null);
                MelberaConfig config =
                        (MelberaConfig) _this$single.get(factory.getOrCreateKotlinClass(MelberaConfig.class), null, null);
                // Builds a third RestClient over the retrofitQualifier HttpClient with JSON
                // conversion only. It adds no error-mapping call adapter, and it picks the base
                // URL here from string resources instead of NetworkModule.getBaseUrl.
                RestClientBuilder builder2 = new RestClientBuilder(22);
                Qualifier qualifier = NetworkModule.retrofitQualifier;
                builder2.client =
                        (HttpClient) _this$single.get(factory.getOrCreateKotlinClass(HttpClient.class), qualifier, null);
                JsonMapper moshi =
                        (JsonMapper) _this$single.get(factory.getOrCreateKotlinClass(JsonMapper.class), null, null);
                ((ArrayList) builder2.converterFactories).add(new JsonConverterFactory(moshi, 1));
                ProductFlavor flavor = config.getProductFlavor();
                String baseUrl;
                // STORE maps to the store URL resource, and every other flavor falls to default
                // and gets the QA URL, so a newly added flavor also lands on QA.
                switch (flavor) {
                    case STORE:
                        baseUrl = context.getString(R.string.al_estoneid_auth_api_store_base_url);
                        break;
                    default:
                        baseUrl = context.getString(R.string.al_estoneid_auth_api_qa_base_url);
                        break;
                }
                // Throws NullPointerException if the resource lookup returned null, before the URL
                // reaches the builder.
                baseUrl.getClass();
                builder2.baseUrl(baseUrl);
                return builder2.build();
            }
            case 28: {
                // In this composable body param1 is the Compose composer and param2 an Integer.
                // The Integer is cast and null-checked, but its value is never passed on.
                androidx.compose.runtime.r_2 composer = (androidx.compose.runtime.r_2) param1;
                ((Integer) param2).getClass();
                // LoadingIndicator always receives r(1), whatever param2 holds.
                int current = androidx.compose.runtime.b_2.r(1);
                SnsLoginComposables.LoadingIndicator(composer, current);
                return Unit.INSTANCE;
            }
            // Fold step for context elements, where acc is the text so far and element the next
            // item. Every index not matched above, including values past 28, lands here.
            default: {
                String acc = (String) param1;
                ContextElement element = (ContextElement) param2;
                acc.getClass();
                element.getClass();
                // The first element is written without a separator, so folding A then B gives "" →
                // "A" → "A, B".
                if (acc.length() == 0) {
                    return element.toString();
                }
                // Concatenation calls element.toString, matching what the first-element branch
                // returns.
                return acc + ", " + element;
            }
        }
    }
}
