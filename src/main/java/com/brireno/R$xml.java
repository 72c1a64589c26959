/*
 * Holds integer identifiers of xml resources as constants, six fields in ascending order.
 */
package com.brireno;

public final class R$xml {
    public static final int anythink_bk_baidu_file_path = 2132082688;
    public static final int anythink_bk_gdt_file_path = 2132082689;
    public static final int anythink_bk_tt_file_path = 2132082690;
    public static final int anythink_file_paths = 2132082691;
    /**
     * The step up from 2132082691 skips two values.
     */
    public static final int gdt_file_path = 2132082694;
    public static final int network_security_config = 2132082695;

    private R$xml() {
    }
}
