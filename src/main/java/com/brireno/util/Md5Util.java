/*
 * Computes the MD5 digest of the string's bytes in the platform default charset and returns it as
 * 32 lowercase hex digits.
 */
package com.brireno.util;

import java.security.MessageDigest;

public class Md5Util {
  public static String md5(String string) throws Exception {
    StringBuffer md5_value = new StringBuffer();
    MessageDigest digest = MessageDigest.getInstance("MD5");
    digest.update(string.getBytes());

    byte[] result = digest.digest();
    for (int i = 0; i < result.length; i++) {
      int v = result[i];
      // Bytes are signed, so -1 becomes 255 (ff). Values below 16 get a leading 0, so 10 becomes
      // 0a.
      if (v < 0)
        v += 256;
      if (v < 16)
        md5_value.append("" + 0);
      md5_value.append(Integer.toHexString(v));
    }
    return md5_value.toString();
  }
}
