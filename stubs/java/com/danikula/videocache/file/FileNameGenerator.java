// A replacement written for this project, standing for AndroidVideoCache's FileNameGenerator
// (com.danikula.videocache.file).
package com.danikula.videocache.file;

/** Names the cache file a url is stored in, relative to the cache directory. */
public interface FileNameGenerator {
    String generate(String url);
}
