/*
 * Stand-in for the native library "aes_key", which is not part of this source tree. The real
 * library hands out the app's secrets; this one holds no secret: every function returns an empty
 * string, so the code that uses the keys runs and the services they open stay closed.
 */
#include <jni.h>

static jstring empty(JNIEnv *env) { return (*env)->NewStringUTF(env, ""); }

JNIEXPORT jstring JNICALL Java_com_dorvira_tortedor_security_NativeSecrets_nativeSplunkToken(
        JNIEnv *env, jobject self, jstring applicationId, jstring signatureSha1) {
    return empty(env);
}

JNIEXPORT jstring JNICALL Java_com_dorvira_tortedor_security_NativeSecrets_nativeNaverLoginNcsKey(
        JNIEnv *env, jobject self, jstring applicationId, jstring signatureSha1) {
    return empty(env);
}

JNIEXPORT jstring JNICALL Java_com_dorvira_tortedor_security_HmacCryptoProcessorImpl_getAESKey(
        JNIEnv *env, jobject self, jstring sourceKey) {
    return empty(env);
}
