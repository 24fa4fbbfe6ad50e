/*
 * Serves as the single entry point that initializes the SDK once and exposes the analytics
 * instance. Both initialize overloads go through initializeInternal with a platform step: the
 * Android overload stores the AppContext in AppContextHolder, while the config-only overload always throws
 * UnsupportedPlatformException. initializeInternal claims the atomic flag, sets DebugSettings.isLogEnabled from
 * enableLogging to gate every log call, validates the config, runs the platform step, and then
 * initializes the shared SplunkAnalyticsImpl.
 */
package com.dorvira.splunk.api

import appcontext.AppContextHolder
import debug.DebugSettings
import com.dorvira.splunk.internal.core.SplunkAnalyticsImpl
import com.dorvira.splunk.internal.domain.InvalidConfigException
import com.dorvira.splunk.internal.domain.UnsupportedPlatformException
import java.util.concurrent.atomic.AtomicBoolean
import log.Logger

/**
 * Splunk 로깅을 위한 진입점 객체입니다.
 * Splunk SDK를 초기화하고 사용할 수 있습니다.
 *
 */
object Splunk {
    /**
     * Created eagerly with the object, so getInstance returns this same instance whether or not
     * initialization has run or succeeded.
     */
    private var analyticsInstance = SplunkAnalyticsImpl()

    // 중복 초기화 방지 플래그 (AtomicBoolean 유사 기능)
    private val isInitialized = AtomicBoolean(false)

    /**
     * Android 환경에서 [AppContext]를 전달하여 Splunk SDK를 초기화합니다.
     * 애플리케이션의 시작점(예: `Application.onCreate()`)에서 한 번만 호출해야 합니다.
     *
     * 이미 초기화되어 있는 경우 중복 초기화를 시도해도 아무 동작도 하지 않습니다. (Idempotent)
     *
     * @param appContext Android 애플리케이션 [Context]를 포함하는 [AppContext] 객체.
     * @param config SDK 설정을 담은 [SplunkConfig] 객체.
     *
     * @throws InvalidConfigException [SplunkConfig]에 유효하지 않은 값이 포함된 경우 (예: 빈 URL, 빈 토큰).
     * @note [AppContext], [SplunkConfig] 등 해당 파라미터 중 하나라도 Null이면, 초기화가 실패합니다.
     */
    fun initialize(appContext: AppContext, config: SplunkConfig) =
        initializeInternal(config) {
            initializeWithContext(appContext)
        }

    /**
     * Android가 아닌 환경(예: iOS)에서 플랫폼별 설정 없이 SDK를 초기화합니다.
     * [SplunkConfig]만 사용하여 초기화하며, 이 플랫폼에서 호출하면 [UnsupportedPlatformException]이 발생합니다.
     *
     * @param config SDK 설정을 담은 [SplunkConfig] 객체.
     *
     * @throws InvalidConfigException [SplunkConfig]에 유효하지 않은 값이 포함된 경우 (예: 빈 URL, 빈 토큰).
     * @throws UnsupportedPlatformException 이 플랫폼에서 호출된 경우.
     * @note [AppContext], [SplunkConfig] 등 해당 파라미터 중 하나라도 Null이면, 초기화가 실패합니다.
     */
    fun initialize(config: SplunkConfig) =
        initializeInternal(config) {
            initializeUnsupported()
        }

    /**
     * Splunk SDK 초기화를 수행하는 내부 함수입니다.
     *
     * 중복 호출을 방지하고, 설정의 유효성을 검사한 후 플랫폼별 초기화 로직을 수행합니다.
     * 이 함수의 외부 [initialize] 함수를 통해 호출됩니다.
     *
     * @param config SDK 설정을 담은 [SplunkConfig] 객체.
     * @param additionalSetup 플랫폼별 초기화 로직을 담은 람다 함수입니다.
     *
     * @throws [InvalidConfigException] 필수 설정이 누락되었거나 값이 유효하지 않은 경우. 예: 빈 문자열(`""`)로 된 필드 등.
     * @throws [UnsupportedPlatformException] `IOS`가 아닌 플랫폼에서 [initializeUnsupported]를 호출할 경우. 
     */
    private fun initializeInternal(config: SplunkConfig, additionalSetup: () -> Unit) {

        // compareAndSet lets exactly one caller flip false to true, and every other call, whether
        // concurrent or later, returns here. The flag is claimed before validation and is released
        // again when validation or the platform step throws.
        if (!isInitialized.compareAndSet(false, true)) {
            if (DebugSettings.isLogEnabled) {
                Logger.log("이미 초기화 요청이 수행된 적이 있어 이 요청은 무시됩니다.", 2, null)
            }
            return
        }

        Result.runCatching {
            // Set first so that the start, success and failure messages below all follow this
            // config's logging choice.
            DebugSettings.isLogEnabled = config.enableLogging

            if (DebugSettings.isLogEnabled) {
                Logger.log("Splunk 초기화 시작", 1, null)
            }

            // Validation precedes the platform step, so an invalid config reports
            // InvalidConfigException even through the config-only overload.
            SplunkConfig.validate(config)
            additionalSetup()
            analyticsInstance.initialize(config)
        }.onSuccess {
            if (DebugSettings.isLogEnabled) {
                Logger.log("Splunk 초기화 성공", 1, null)
            }
        }.onFailure { e ->
            when (e) {
                is InvalidConfigException, is UnsupportedPlatformException -> {
                    isInitialized.set(false)
                    throw e
                }
                else -> {
                    // Any other failure, e.g. one thrown by analyticsInstance.initialize, is
                    // swallowed: it is logged only when logging is enabled, and initialize returns
                    // normally.
                    val message = "Splunk 초기화 실패: ${e.message}"
                    if (DebugSettings.isLogEnabled) {
                        Logger.log(message, 2, e)
                    }
                }
            }
        }
    }

    /**
     * [AppContext]를 SDK에서 사용할 수 있도록 저장합니다.
     *
     * @param context [AppContext] 객체 (플랫폼별 컨텍스트 포함).
     */
    fun initializeWithContext(context: AppContext) {
        // Runs after validation and before analyticsInstance.initialize, so the context is stored
        // before the analytics instance is set up.
        AppContextHolder.appContext = context
    }

    /**
     * Splunk SDK의 분석 기능을 제공하는 인스턴스를 반환합니다.
     *
     * 이 인스턴스는 이벤트 로깅 등의 기능을 사용할 때 사용합니다.
     *
     * @return [SplunkAnalytics] 인터페이스의 구현 객체입니다.
     */
    fun getInstance(): SplunkAnalytics { return analyticsInstance }

    /**
     * [AppContext] 없이 초기화를 시도할 때 예외를 발생시키는 메서드입니다.
     *
     * @throws [UnsupportedPlatformException] 이 플랫폼에서 호출된 경우.
     */
    private fun initializeUnsupported() {
        // Thrown inside runCatching and rethrown by the onFailure branch, so the caller of
        // initialize(config) receives it.
        throw UnsupportedPlatformException("This API is intended for iOS only.")
    }
}
