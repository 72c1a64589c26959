/*
 * Empty serializable type with no fields or behavior.
 */
package com.brireno.download;

import java.io.Serializable;

public class TaskInfo implements Serializable{

}
