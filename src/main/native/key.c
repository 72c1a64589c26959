/*
 * The project's own native library "key" (libkey.so), loaded by com.brireno.util.Constants.
 * It gives the key that util.KeyedStringCodec encodes uploads ("encryptStr") with. The key is this
 * project's own choice, shared by the app and the stand-in API server (stubs/server), which reads
 * it through the same Constants class.
 */
#include <jni.h>

static const char *DRFUN_KEY = "drfun-key-7Qm2Xr9vLp4T";

JNIEXPORT jstring JNICALL Java_com_brireno_util_Constants_getKey(JNIEnv *env, jclass clazz)
{
    (void) clazz;
    return (*env)->NewStringUTF(env, DRFUN_KEY);
}
