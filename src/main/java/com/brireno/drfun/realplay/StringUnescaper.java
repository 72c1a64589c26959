/*
 * Undoes backslash escapes in one left-to-right pass over a char array, writing into a buffer the
 * size of the input. unescape is the entry point and falls back to its argument when the scan
 * throws, while unescapeChars does the scan with one cursor into the input and one into the
 * output.
 */
package com.brireno.drfun.realplay;

/**
 * 还原字符串中的转义序列（\n、\t、\r、\f 和 \\uXXXX），其他转义保持原样。
 */
public class StringUnescaper {

    /**
     * Helper method to unescape strings.
     *
     * @param unescaped escaped string
     * @return unescaped string, or the input itself if unescaping fails
     */
    public static String unescape(String unescaped) {
        // A null argument makes toCharArray throw, which is caught, so null comes back as null.
        String result = null;
        try {
            // Get string as char array
            char[] ca = unescaped.toCharArray();
            result = unescapeChars(ca);
        } catch (Exception e) {
            e.printStackTrace();
            result = unescaped;
        }
        return result;

    }

    /**
     * 将转义序列转换为对应的字符
     *
     * @throws Exception
     */
    private static String unescapeChars(final char[] ca) throws Exception {
        // Each decoded escape shrinks the text and each kept escape is copied one for one, so the
        // output never outgrows this buffer. Only the first uPos characters are turned into the
        // result.
        char[] unescaped = new char[ca.length];
        int uPos = 0;// 转换后的位置
        int caPos = 0;// 原位置
        while (caPos < ca.length) {
            char c = ca[caPos++];
            switch (c) {
                case '\\':
                    // 在没有遍历完的情况
                    if (ca.length > caPos) {
                        c = ca[caPos++];
                        switch (c) {
                            case 'n':
                                unescaped[uPos++] = '\n';
                                break;
                            case 't':
                                unescaped[uPos++] = '\t';
                                break;
                            case 'r':
                                unescaped[uPos++] = '\r';
                                break;
                            case 'f':
                                unescaped[uPos++] = '\f';
                                break;

                            // The length check decides whether four digits are read. Otherwise the
                            // backslash and u are copied as they are, and scanning resumes right
                            // after the u.
                            case 'u': {
                                // 长度足够时才按 \\uXXXX 解析
                                if (ca.length > caPos + 4) {
                                    boolean isUnicode = true;
                                    int value = 0;
                                    for (int i = 0; i < 4; i++) {
                                        c = ca[caPos++];
                                        switch (c) {
                                            case '0':
                                            case '1':
                                            case '2':
                                            case '3':
                                            case '4':
                                            case '5':
                                            case '6':
                                            case '7':
                                            case '8':
                                            case '9': {
                                                // Each hex digit shifts the value one nibble left.
                                                // For the digits 0041 the running value goes 0, 0,
                                                // 4, then 4 * 16 + 1 = 65.
                                                value = (value << 4) + c - '0';
                                                break;
                                            }
                                            case 'a':
                                            case 'b':
                                            case 'c':
                                            case 'd':
                                            case 'e':
                                            case 'f': {
                                                // Letters map to 10 through 15; for example, 'c'
                                                // gives 10 + 2 = 12.
                                                value = (value << 4) + 10 + c - 'a';
                                                break;
                                            }
                                            case 'A':
                                            case 'B':
                                            case 'C':
                                            case 'D':
                                            case 'E':
                                            case 'F': {
                                                value = (value << 4) + 10 + c - 'A';
                                                break;
                                            }
                                            // A non-hex character marks the sequence invalid, but
                                            // the loop still consumes all four characters.
                                            default: {
                                                isUnicode = false;
                                            }
                                        }
                                    }
                                    // For an invalid sequence the cursor is rewound to the first
                                    // of the four characters, which is copied after the backslash
                                    // and u. The other three are scanned again, so an escape that
                                    // starts among them is still handled.
                                    if (!isUnicode) {
                                        unescaped[uPos++] = '\\';
                                        unescaped[uPos++] = 'u';
                                        caPos -= 4;
                                        unescaped[uPos++] = ca[caPos++];
                                    } else {
                                        unescaped[uPos++] = (char) value;
                                    }

                                } else {
                                    unescaped[uPos++] = '\\';
                                    unescaped[uPos++] = 'u';
                                }
                                break;

                            }
                            // Any other escaped character, including a second backslash, is kept
                            // together with its backslash, so an escaped backslash stays as two
                            // backslashes.
                            default:
                                unescaped[uPos++] = '\\';
                                unescaped[uPos++] = c;
                                break;
                        }

                    } else {
                        // 末尾单独的'\\'原样保留
                        unescaped[uPos++] = '\\';
                    }
                    break;
                default:
                    unescaped[uPos++] = c;
                    break;
            }
        }

        return new String(unescaped, 0, uPos);
    }

}
