/* Stand-in for the security module's native library (libngsm), which can't be had. It does the
 * work com.callalin.ngsm.Ngsm asks of it:
 * - secure values by handle: create (type 1 a long, 2 a float, 3 a double) gives a handle that
 *   is never 0 and never given twice; set, get, add and sub work on the handle's own type; a
 *   released or unknown handle, or a call of another type, answers false (or 0);
 * - the module's state: init keeps the Ngsm object to call back and answers onInitComplete(0);
 *   run answers onRunComplete(0) once initialized, else onRunComplete(2) (not initialized);
 *   pause and resume set whether the module is paused. Each of these prints one line "ngsm: ...".
 * - abuse: nothing is scanned here. The control is the system property "ngsm.abuse", written
 *   "<response>:<finish 0|1>:<message>" (e.g. "3:1:Speed hack"): while it is set, every resume,
 *   and every run that is not paused, of an initialized module calls
 *   Ngsm.onAbuseDetect(response, message, finish).
 * ngsmNativeVersion answers this stand-in's own version. */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define VERSION "ngsm-standin-1.0"
#define NOT_INITIALIZED 2

enum { TYPE_LONG = 1, TYPE_FLOAT = 2, TYPE_DOUBLE = 3 };

typedef struct Value {
    jlong handle;
    int type;
    union { jlong l; jfloat f; jdouble d; } data;
    struct Value *next;
} Value;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static Value *values;
static jlong lastHandle;

static jobject module;   /* the Ngsm object that init gave, a global reference; NULL before init */
static int paused;

static Value *find(jlong handle, int type) {
    for (Value *value = values; value != NULL; value = value->next) {
        if (value->handle == handle) {
            return value->type == type ? value : NULL;
        }
    }
    return NULL;
}

JNIEXPORT jlong JNICALL Java_com_callalin_ngsm_Ngsm_ngsmNativeCreateSecuData(JNIEnv *env, jobject self, jint type) {
    if (type != TYPE_LONG && type != TYPE_FLOAT && type != TYPE_DOUBLE) {
        return 0;
    }
    Value *value = calloc(1, sizeof *value);
    if (value == NULL) {
        return 0;
    }
    pthread_mutex_lock(&lock);
    value->handle = ++lastHandle;
    value->type = type;
    value->next = values;
    values = value;
    pthread_mutex_unlock(&lock);
    return value->handle;
}

JNIEXPORT void JNICALL Java_com_callalin_ngsm_Ngsm_ngsmNativeReleaseSecuData(JNIEnv *env, jobject self, jlong handle) {
    pthread_mutex_lock(&lock);
    for (Value **link = &values; *link != NULL; link = &(*link)->next) {
        if ((*link)->handle == handle) {
            Value *value = *link;
            *link = value->next;
            free(value);
            break;
        }
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_callalin_ngsm_Ngsm_ngsmNativeReleaseSecuDataAll(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    while (values != NULL) {
        Value *value = values;
        values = value->next;
        free(value);
    }
    pthread_mutex_unlock(&lock);
}

/* Set (=), add (+=) or sub (-=) on the value of the handle, if it has that type. */
#define CHANGE(name, jtype, TYPE, field, OP) \
JNIEXPORT jboolean JNICALL Java_com_callalin_ngsm_Ngsm_ngsmNative##name(JNIEnv *env, jobject self, jlong handle, jtype data) { \
    pthread_mutex_lock(&lock); \
    Value *value = find(handle, TYPE); \
    if (value != NULL) { \
        value->data.field OP data; \
    } \
    pthread_mutex_unlock(&lock); \
    return value != NULL; \
}

#define GET(name, jtype, TYPE, field) \
JNIEXPORT jtype JNICALL Java_com_callalin_ngsm_Ngsm_ngsmNative##name(JNIEnv *env, jobject self, jlong handle) { \
    pthread_mutex_lock(&lock); \
    Value *value = find(handle, TYPE); \
    jtype data = value == NULL ? 0 : value->data.field; \
    pthread_mutex_unlock(&lock); \
    return data; \
}

CHANGE(SetSecuData, jlong, TYPE_LONG, l, =)
CHANGE(SetSecuDataFloat, jfloat, TYPE_FLOAT, f, =)
CHANGE(SetSecuDataDouble, jdouble, TYPE_DOUBLE, d, =)
CHANGE(AddSecuData, jlong, TYPE_LONG, l, +=)
CHANGE(AddSecuDataFloat, jfloat, TYPE_FLOAT, f, +=)
CHANGE(AddSecuDataDouble, jdouble, TYPE_DOUBLE, d, +=)
CHANGE(SubSecuData, jlong, TYPE_LONG, l, -=)
CHANGE(SubSecuDataFloat, jfloat, TYPE_FLOAT, f, -=)
CHANGE(SubSecuDataDouble, jdouble, TYPE_DOUBLE, d, -=)
GET(GetSecuData, jlong, TYPE_LONG, l)
GET(GetSecuDataFloat, jfloat, TYPE_FLOAT, f)
GET(GetSecuDataDouble, jdouble, TYPE_DOUBLE, d)

/* Prints one line "ngsm: ..." on the Java side's System.out (the native stdout is not the one
 * that the tests and the start show). */
static void say(JNIEnv *env, const char *format, ...) {
    char line[512] = "ngsm: ";
    va_list args;
    va_start(args, format);
    vsnprintf(line + 6, sizeof line - 6, format, args);
    va_end(args);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system, (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

static void callback(JNIEnv *env, jobject target, const char *method, int response) {
    jmethodID id = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, target), method, "(I)V");
    (*env)->CallVoidMethod(env, target, id, (jint) response);
}

/* Reports abuse to the module when the control "ngsm.abuse" is set. */
static void check(JNIEnv *env) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring control = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, (*env)->NewStringUTF(env, "ngsm.abuse"));
    if (control == NULL) {
        return;
    }
    const char *text = (*env)->GetStringUTFChars(env, control, NULL);
    int response = 0, finish = 0, start = 0;
    sscanf(text, "%d:%d:%n", &response, &finish, &start);
    jstring message = (*env)->NewStringUTF(env, text + start);
    (*env)->ReleaseStringUTFChars(env, control, text);
    say(env, "abuse %d (%s)", response, finish ? "finish" : "go on");
    jmethodID id = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, module), "onAbuseDetect", "(ILjava/lang/String;Z)V");
    (*env)->CallVoidMethod(env, module, id, (jint) response, message, finish ? JNI_TRUE : JNI_FALSE);
}

JNIEXPORT jstring JNICALL Java_com_callalin_ngsm_Ngsm_ngsmNativeVersion(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, VERSION);
}

JNIEXPORT void JNICALL Java_com_callalin_ngsm_Ngsm_ngsmNativeInit(JNIEnv *env, jobject self, jobject activity, jobject context, jobject ngsm, jint marketSignature) {
    if (module != NULL) {
        (*env)->DeleteGlobalRef(env, module);
    }
    module = (*env)->NewGlobalRef(env, ngsm);
    say(env, "init, market signature %d", (int) marketSignature);
    callback(env, module, "onInitComplete", 0);
}

JNIEXPORT void JNICALL Java_com_callalin_ngsm_Ngsm_ngsmNativeRun(JNIEnv *env, jobject self, jstring checker, jstring path) {
    if (module == NULL) {
        say(env, "run before init");
        callback(env, self, "onRunComplete", NOT_INITIALIZED);
        return;
    }
    const char *checkerText = (*env)->GetStringUTFChars(env, checker, NULL);
    const char *pathText = (*env)->GetStringUTFChars(env, path, NULL);
    say(env, "run, checker %s, path %s", checkerText, pathText);
    (*env)->ReleaseStringUTFChars(env, checker, checkerText);
    (*env)->ReleaseStringUTFChars(env, path, pathText);
    callback(env, module, "onRunComplete", 0);
    if (!paused) {
        check(env);
    }
}

JNIEXPORT void JNICALL Java_com_callalin_ngsm_Ngsm_ngsmNativeResume(JNIEnv *env, jobject self) {
    paused = 0;
    say(env, "resume%s", module == NULL ? " (not initialized)" : "");
    if (module != NULL) {
        check(env);
    }
}

JNIEXPORT void JNICALL Java_com_callalin_ngsm_Ngsm_ngsmNativePause(JNIEnv *env, jobject self) {
    paused = 1;
    say(env, "pause");
}
