/*
 * Stand-in for the game's native library (the Cocos2d-x C++ side, not part of this build).
 * It implements the native methods that the Java code declares and prints what each received.
 * The build compiles it into libcocos2dcpp.so, which org.cocos2dx.letpiggo loads.
 */
#include <jni.h>
#include <stdio.h>

static void print_call(JNIEnv *env, const char *name, jstring data) {
    const char *text = data == NULL ? NULL : (*env)->GetStringUTFChars(env, data, NULL);
    printf("[game] %s(%s)\n", name, text == NULL ? "null" : text);
    fflush(stdout);
    if (text != NULL) {
        (*env)->ReleaseStringUTFChars(env, data, text);
    }
}

JNIEXPORT void JNICALL Java_com_renmeno_sdk_googlepay_GooglePay_PayCallBack(JNIEnv *env, jclass cls, jstring data) {
    print_call(env, "PayCallBack", data);
}

JNIEXPORT void JNICALL Java_com_renmeno_sdk_qixun_QiXunSDK_SDKCallBack(JNIEnv *env, jclass cls, jstring data) {
    print_call(env, "SDKCallBack", data);
}

JNIEXPORT void JNICALL Java_crazy_kt_tools_Tools_cocosReturnGame(JNIEnv *env, jclass cls) {
    print_call(env, "cocosReturnGame", NULL);
}

JNIEXPORT void JNICALL Java_crazy_kt_tools_Tools_cocosExitGame(JNIEnv *env, jclass cls) {
    print_call(env, "cocosExitGame", NULL);
}
