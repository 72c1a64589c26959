/*
 * Keeps one process-wide list of magazines, created eagerly when the class loads. Callers change
 * the list directly through its field.
 */
package com.brireno.drfun.app;

import com.brireno.drfun.data.MagazineInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Magazines of the square, kept while the app runs so the list survives its fragment.
 */
public class MagazineCache {

    private static final MagazineCache instance = new MagazineCache();

    /**
     * Only the reference is final; callers add to and clear the contents.
     */
    public final List<MagazineInfo> magazines = new ArrayList<MagazineInfo>();

    private MagazineCache() {
    }

    public static MagazineCache getInstance() {
        return instance;
    }
}
