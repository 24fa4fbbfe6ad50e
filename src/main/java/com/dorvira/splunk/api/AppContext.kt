package com.dorvira.splunk.api

import android.content.Context

/**
 * Android 환경에서 Splunk SDK를 초기화할 때 필요한 애플리케이션 컨텍스트를 감싸는 클래스입니다.
 *
 * @property context SDK가 사용할 애플리케이션 [Context]입니다. (Activity 컨텍스트가 아닌 Application Context 사용 권장)
 */
class AppContext(val context: Context)
