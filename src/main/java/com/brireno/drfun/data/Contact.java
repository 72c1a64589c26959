/*
 * Phone contact with a name and a mobile number. The transient userType, which starts at
 * USER_TYPE_CONTACT, and the transient userInfo are skipped by serializers that ignore transient
 * fields.
 */
package com.brireno.drfun.data;

public class Contact{
	public static final int USER_TYPE_CONTACT = 0;
	public static final int USER_TYPE_DADA = 1;
	public static final int USER_TYPE_FRIEND = 2;
	
	
	public String name;
	public String mobile;
	
	//transient
	public transient int userType = USER_TYPE_CONTACT;
	public transient UserInfo userInfo;
}
