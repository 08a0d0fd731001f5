/* Stand-in for the engine's native library (libUE4), which can't be had. It implements every
 * native method of the engine's Java classes and NPAForUnreal.onResult: each call is handed to
 * the engine's Java part (standin.Engine), which prints it; methods that return a value return a
 * default, and the region comes from the setting "ue4.hitRegion" (0 Korea, 1 Global, 2 China;
 * Global when unset). */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>

static void engine(JNIEnv *env, const char *method, const char *signature, ...) {
    jclass cls = (*env)->FindClass(env, "standin/Engine");
    if (cls == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    jmethodID id = (*env)->GetStaticMethodID(env, cls, method, signature);
    va_list args;
    va_start(args, signature);
    (*env)->CallStaticVoidMethodV(env, cls, id, args);
    va_end(args);
}

/* Reports a native call with its arguments, already written as text. */
static void report(JNIEnv *env, const char *name, const char *args) {
    char line[4096];
    snprintf(line, sizeof line, "%s(%s)", name, args);
    engine(env, "onNative", "(Ljava/lang/String;)V", (*env)->NewStringUTF(env, line));
}

static void reportStrings(JNIEnv *env, const char *name, const char *prefix, int count, jstring *strings) {
    char args[4000];
    int used = snprintf(args, sizeof args, "%s", prefix);
    for (int i = 0; i < count && used < (int) sizeof args; i++) {
        const char *text = strings[i] == NULL ? NULL : (*env)->GetStringUTFChars(env, strings[i], NULL);
        used += snprintf(args + used, sizeof args - used, "%s%s", used > 0 ? ", " : "", text == NULL ? "null" : text);
        if (text != NULL) {
            (*env)->ReleaseStringUTFChars(env, strings[i], text);
        }
    }
    report(env, name, args);
}

JNIEXPORT void JNICALL Java_kr_co_callalin_npaccount_NPAForUnreal_onResult(JNIEnv *env, jclass cls, jint requestCode, jint resultCode, jstring responseData) {
    engine(env, "onResult", "(IILjava/lang/String;)V", requestCode, resultCode, responseData);
}

JNIEXPORT jint JNICALL Java_com_evrivel_ue4_EHITRegionType_nativeGetHitRegion(JNIEnv *env, jclass cls) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, (*env)->NewStringUTF(env, "ue4.hitRegion"));
    if (value == NULL) {
        return 1;
    }
    const char *text = (*env)->GetStringUTFChars(env, value, NULL);
    int region = atoi(text);
    (*env)->ReleaseStringUTFChars(env, value, text);
    return region;
}

/* A shipping build when the setting ue4.shipping (a system property) is "true"; else a development one. */
static jboolean shipping(JNIEnv *env) {
    jclass boolean = (*env)->FindClass(env, "java/lang/Boolean");
    jmethodID getBoolean = (*env)->GetStaticMethodID(env, boolean, "getBoolean", "(Ljava/lang/String;)Z");
    return (*env)->CallStaticBooleanMethod(env, boolean, getBoolean, (*env)->NewStringUTF(env, "ue4.shipping"));
}

JNIEXPORT jboolean JNICALL Java_com_evrivel_ue4_GlobalApplication_nativeIsShippingBuild(JNIEnv *env, jobject self) {
    return shipping(env);
}

JNIEXPORT jboolean JNICALL Java_com_evrivel_ue4_GameActivity_nativeIsShippingBuild(JNIEnv *env, jobject self) {
    return shipping(env);
}

JNIEXPORT void JNICALL Java_com_evrivel_ue4_GameActivity_nativeVirtualKeyboardResult(JNIEnv *env, jobject self, jboolean success, jstring contents) {
    reportStrings(env, "nativeVirtualKeyboardResult", success ? "true" : "false", 1, &contents);
}

JNIEXPORT void JNICALL Java_com_evrivel_ue4_GameActivity_nativePurchaseAtPlacement(JNIEnv *env, jobject self, jstring productId) {
    reportStrings(env, "nativePurchaseAtPlacement", "", 1, &productId);
}

JNIEXPORT void JNICALL Java_com_evrivel_ue4_GameActivity_nativeSetCrashDescWhenXigncodeDetectHack(JNIEnv *env, jobject self, jint hackCode, jstring description) {
    char code[16];
    snprintf(code, sizeof code, "%d", (int) hackCode);
    reportStrings(env, "nativeSetCrashDescWhenXigncodeDetectHack", code, 1, &description);
}

JNIEXPORT void JNICALL Java_com_evrivel_ue4_OneStoreHelper_nativeSetStore(JNIEnv *env, jobject self) {
    report(env, "nativeSetStore", "");
}

JNIEXPORT void JNICALL Java_com_evrivel_ue4_OneStoreHelper_nativePurchaseComplete(JNIEnv *env, jobject self, jboolean purchased, jstring receipt, jstring transactionId, jstring productId, jstring errorReason) {
    jstring strings[] = {receipt, transactionId, productId, errorReason};
    reportStrings(env, "nativePurchaseComplete", purchased ? "true" : "false", 4, strings);
}

JNIEXPORT void JNICALL Java_com_evrivel_ue4_OneStoreHelper_nativeHavePurchaseComplete(JNIEnv *env, jobject self, jboolean purchased, jstring receipt, jstring transactionId, jstring productId, jstring errorReason) {
    jstring strings[] = {receipt, transactionId, productId, errorReason};
    reportStrings(env, "nativeHavePurchaseComplete", purchased ? "true" : "false", 4, strings);
}

JNIEXPORT void JNICALL Java_com_evrivel_ue4_GooglePlayStoreHelper_nativePurchaseComplete(JNIEnv *env, jobject self, jboolean success, jstring productId, jstring payload, jstring receiptData, jstring signature) {
    jstring strings[] = {productId, payload, receiptData, signature};
    reportStrings(env, "nativePurchaseComplete", success ? "true" : "false", 4, strings);
}

JNIEXPORT void JNICALL Java_com_evrivel_ue4_GooglePlayStoreHelper_nativeHavePurchaseComplete(JNIEnv *env, jobject self, jboolean success, jstring productId, jstring payload, jstring receiptData, jstring signature) {
    jstring strings[] = {productId, payload, receiptData, signature};
    reportStrings(env, "nativeHavePurchaseComplete", success ? "true" : "false", 4, strings);
}

JNIEXPORT void JNICALL Java_com_evrivel_ue4_GooglePlayStoreHelper_nativeHavePromotion(JNIEnv *env, jobject self, jstring productId, jstring receiptData, jstring signature) {
    jstring strings[] = {productId, receiptData, signature};
    reportStrings(env, "nativeHavePromotion", "", 3, strings);
}

/* The arrays are reported as [a b c], or null. */
JNIEXPORT void JNICALL Java_com_evrivel_ue4_GooglePlayStoreHelper_nativeQueryCurrencyCodeComplete(JNIEnv *env, jobject self, jboolean success, jobjectArray productIds, jobjectArray prices, jobjectArray currencyCodes) {
    jobjectArray arrays[] = {productIds, prices, currencyCodes};
    char args[4000];
    int used = snprintf(args, sizeof args, "%s", success ? "true" : "false");
    for (int a = 0; a < 3; a++) {
        if (arrays[a] == NULL) {
            used += snprintf(args + used, used < (int) sizeof args ? sizeof args - used : 0, ", null");
            continue;
        }
        jsize count = (*env)->GetArrayLength(env, arrays[a]);
        for (jsize i = 0; i < count && used < (int) sizeof args; i++) {
            jstring item = (jstring) (*env)->GetObjectArrayElement(env, arrays[a], i);
            const char *text = item == NULL ? NULL : (*env)->GetStringUTFChars(env, item, NULL);
            used += snprintf(args + used, sizeof args - used, "%s%s", i == 0 ? ", [" : " ", text == NULL ? "null" : text);
            if (text != NULL) {
                (*env)->ReleaseStringUTFChars(env, item, text);
            }
        }
        if (used < (int) sizeof args) {
            used += snprintf(args + used, sizeof args - used, count == 0 ? ", []" : "]");
        }
    }
    report(env, "nativeQueryCurrencyCodeComplete", args);
}
