/*
 * Holds int identifiers for boolean resources, not the boolean values themselves; the value behind
 * each id has to be resolved from it.
 */
package com.cydelix.library;

public final class R$bool {
    /**
     * Field order follows names, not values: abc_action_bar_embed_tabs is 2131230723, while the
     * field just below it is 2131230721.
     */
    public static final int abc_action_bar_embed_tabs = 2131230723;
    public static final int abc_action_bar_embed_tabs_pre_jb = 2131230721;
    public static final int abc_action_bar_expanded_action_views_exclusive = 2131230724;
    public static final int abc_allow_stacked_button_bar = 2131230720;
    public static final int abc_config_actionMenuItemAllCaps = 2131230725;
    public static final int abc_config_allowActionMenuItemTextWithIcon = 2131230722;
    public static final int abc_config_closeDialogWhenTouchOutside = 2131230726;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131230727;
    public static final int default_circle_indicator_centered = 2131230728;
    public static final int default_circle_indicator_snap = 2131230729;
}
