/*
 * Serializable pairing of a group array with an admin user.
 */
package com.brireno.drfun.data;

import java.io.Serializable;

public class BarInfo implements Serializable {
    private static final long serialVersionUID = 5356473509507701847L;
    public DiscussGroup[] groupArray;
    public UserInfo admin;

}
