/*
 * Stand-in for the native library "aes_key", which is not part of this source tree. The real
 * library hands out the app's secrets; this one holds no secret: each function returns a plain
 * placeholder that says what it stands for, so the code that uses the keys runs against the
 * stand-ins of the services they open (the analytics token is the one that the collector stand-in,
 * stubs/servers/com/dorvira/splunk/collector, is started with).
 */
#include <jni.h>

static jstring placeholder(JNIEnv *env, const char *what) { return (*env)->NewStringUTF(env, what); }

JNIEXPORT jstring JNICALL Java_com_dorvira_tortedor_security_NativeSecrets_nativeSplunkToken(
        JNIEnv *env, jobject self, jstring applicationId, jstring signatureSha1) {
    return placeholder(env, "placeholder-analytics-token-not-a-secret");
}

JNIEXPORT jstring JNICALL Java_com_dorvira_tortedor_security_NativeSecrets_nativeNaverLoginNcsKey(
        JNIEnv *env, jobject self, jstring applicationId, jstring signatureSha1) {
    return placeholder(env, "placeholder-naver-login-key-not-a-secret");
}

JNIEXPORT jstring JNICALL Java_com_dorvira_tortedor_security_HmacCryptoProcessorImpl_getAESKey(
        JNIEnv *env, jobject self, jstring sourceKey) {
    return placeholder(env, "placeholder-aes-key-not-a-secret");
}
