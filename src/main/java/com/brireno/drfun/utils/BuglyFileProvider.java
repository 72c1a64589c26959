/*
 * An empty subclass of androidx FileProvider; all of its behaviour is inherited.
 */
package com.brireno.drfun.utils;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
