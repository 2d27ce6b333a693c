/*
 * Gives int IDs under the 0x7f05 prefix for three boolean resources, not the boolean values
 * themselves.
 */
package com.rentalia.http;

public final class R$bool {
    private R$bool() {
    }

    public static final int abc_action_bar_embed_tabs = 0x7f050000;
    public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;
    public static final int mtrl_btn_textappearance_all_caps = 0x7f050005;
}
