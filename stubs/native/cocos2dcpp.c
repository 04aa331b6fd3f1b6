/* Stand-in for the game's native library: ChannelAPI's native callbacks, each of which reports its
 * call and its values through android.util.Log with the tag "cocos2d-x", as the game would get them. */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *message)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2d-x"),
			(*env)->NewStringUTF(env, message));
}

/* The string's UTF-8 bytes, or "null"; release with release_text. */
static const char *text(JNIEnv *env, jstring s)
{
	return s ? (*env)->GetStringUTFChars(env, s, NULL) : "null";
}

static void release_text(JNIEnv *env, jstring s, const char *chars)
{
	if (s)
		(*env)->ReleaseStringUTFChars(env, s, chars);
}

JNIEXPORT void JNICALL Java_com_ixbetia_channel_ChannelAPI_nativeLoginCallback(JNIEnv *env, jclass cls,
		jboolean result, jstring account_uid, jstring login_session, jint channelId, jstring xgToken, jint mobileType)
{
	char message[1024];
	const char *account = text(env, account_uid), *session = text(env, login_session), *token = text(env, xgToken);
	snprintf(message, sizeof message, "login %s account=%s session=%s channel=%d token=%s mobileType=%d",
			result ? "true" : "false", account, session, channelId, token, mobileType);
	release_text(env, account_uid, account);
	release_text(env, login_session, session);
	release_text(env, xgToken, token);
	report(env, message);
}

JNIEXPORT void JNICALL Java_com_ixbetia_channel_ChannelAPI_nativeAccountCallback(JNIEnv *env, jclass cls)
{
	report(env, "account");
}

JNIEXPORT void JNICALL Java_com_ixbetia_channel_ChannelAPI_nativeLoginToTokenCallback(JNIEnv *env, jclass cls,
		jboolean result, jstring accountInfo)
{
	char message[1024];
	const char *info = text(env, accountInfo);
	snprintf(message, sizeof message, "loginToToken %s accountInfo=%s", result ? "true" : "false", info);
	release_text(env, accountInfo, info);
	report(env, message);
}

static void report_result(JNIEnv *env, const char *call, jboolean result, jstring text_message)
{
	char message[1024];
	const char *chars = text(env, text_message);
	snprintf(message, sizeof message, "%s %s message=%s", call, result ? "true" : "false", chars);
	release_text(env, text_message, chars);
	report(env, message);
}

JNIEXPORT void JNICALL Java_com_ixbetia_channel_ChannelAPI_nativeLogoutCallback(JNIEnv *env, jclass cls,
		jboolean result, jstring message)
{
	report_result(env, "logout", result, message);
}

JNIEXPORT void JNICALL Java_com_ixbetia_channel_ChannelAPI_nativeQuitCallback(JNIEnv *env, jclass cls,
		jboolean result, jstring message)
{
	report_result(env, "quit", result, message);
}

JNIEXPORT void JNICALL Java_com_ixbetia_channel_ChannelAPI_nativePayCallback(JNIEnv *env, jclass cls,
		jboolean result, jint productId, jint type, jstring orderId, jint mobileType)
{
	char message[1024];
	const char *order = text(env, orderId);
	snprintf(message, sizeof message, "pay %s productId=%d type=%d orderId=%s mobileType=%d",
			result ? "true" : "false", productId, type, order, mobileType);
	release_text(env, orderId, order);
	report(env, message);
}
