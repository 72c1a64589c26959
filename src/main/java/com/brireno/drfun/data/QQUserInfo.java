/*
 * Plain public strings that describe a QQ user profile, including several separate figureurl
 * image-address fields.
 */
package com.brireno.drfun.data;

public class QQUserInfo {
    public String gender;
    public String gender_type;
    public String nickname;
    public String figureurl_qq_1;
    public String figureurl_qq_2;
    public String figureurl;
    public String figureurl_1;
    public String figureurl_2;
}
