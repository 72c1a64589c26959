// A replacement written for this project, standing for AndroidVideoCache's FileNameGenerator
// (com.danikula.videocache), under the names the project's code calls.
package com.danikula.videocache.q;

/** Names the cache file a url is stored in, relative to the cache directory. */
public interface f {
    String a(String url);
}
