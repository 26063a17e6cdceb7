/*
 * Stand-in for the app's native library (libnative-lib): it holds no value of its own. Each of App's
 * three external functions returns a setting: the Java system property named below, else the
 * environment variable, else "" (see README.md, "Settings").
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *property, const char *variable) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, property));
    if (value != NULL) return value;
    const char *fromEnv = getenv(variable);
    return (*env)->NewStringUTF(env, fromEnv != NULL ? fromEnv : "");
}

JNIEXPORT jstring JNICALL Java_com_melvemex_grannyhorrormcpe_App_getBaseUrl(JNIEnv *env, jobject app) {
    return setting(env, "app.baseUrl", "APP_BASE_URL");
}

JNIEXPORT jstring JNICALL Java_com_melvemex_grannyhorrormcpe_App_getSecretKeyName(JNIEnv *env, jobject app) {
    return setting(env, "app.secretKeyName", "APP_SECRET_KEY_NAME");
}

JNIEXPORT jstring JNICALL Java_com_melvemex_grannyhorrormcpe_App_getSecretKeyValue(JNIEnv *env, jobject app) {
    return setting(env, "app.secretKeyValue", "APP_SECRET_KEY_VALUE");
}
