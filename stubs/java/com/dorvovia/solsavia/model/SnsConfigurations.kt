/*
 * Stand-in for the web-login SDK's Kakao and Naver settings (see EstLoginManager).
 */
package com.dorvovia.solsavia.model

class KakaoConfiguration(val appKey: String, val authScheme: String)

class NaverConfiguration(val clientName: String, val clientId: String, val clientSecret: String)
