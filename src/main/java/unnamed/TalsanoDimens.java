/*
 * Holds the survey UI's dimension resource ids as integer constants on an abstract class with no
 * methods or instance state. Each field's value is exactly one more than the field declared before
 * it, so the ids run without gaps from 2131167022 to 2131167140 in the same alphabetical order as
 * the names. Most fields get their value in the declaration, while thirty are blank finals filled
 * in by the static initializer at the end, which changes how callers read them. Nothing is shared
 * but these read-only values, so no call order matters beyond the JVM initializing the class on
 * its first runtime read.
 */
package unnamed;

/* Dimension resource ids used by the survey UI. */
public abstract class TalsanoDimens {
    /**
     * Blank final: it has no value in the declaration and gets 2131167022 in the static block, so
     * it is not a constant variable. Callers read it from the field at run time, which triggers
     * class initialization, and it cannot be used as a switch case label or inside another
     * constant expression.
     */
    public static final int talsano_horizontal_insets_extra_padding;
    /**
     * Initialized in place with a literal, so this is a compile-time constant. javac copies
     * 2131167023 into each class that reads it, and such a read does not initialize this class.
     * Changing the number means recompiling every caller, or they keep the old value.
     */
    public static final int talsano_input_text_size = 2131167023;
    public static final int talsano_micro_answer_required_label_text_size = 2131167024;
    public static final int talsano_micro_answer_required_label_top_margin = 2131167025;
    public static final int talsano_micro_answer_required_label_vertical_padding = 2131167026;
    public static final int talsano_micro_border_width_default;
    public static final int talsano_micro_button_focus_offset;
    public static final int talsano_micro_button_horizontal_padding;
    public static final int talsano_micro_button_min_height = 2131167030;
    public static final int talsano_micro_button_navigation_horizontal_padding;
    public static final int talsano_micro_button_navigation_tablet_width;
    public static final int talsano_micro_button_radius;
    public static final int talsano_micro_button_text_size = 2131167034;
    public static final int talsano_micro_button_vertical_padding;
    public static final int talsano_micro_card_header_avatar_width;
    public static final int talsano_micro_card_header_image_height = 2131167037;
    public static final int talsano_micro_card_header_logo_width = 2131167038;
    public static final int talsano_micro_card_header_short_message_text_size = 2131167039;
    /**
     * To get a field's id from its neighbour, add one. card_header_short_message_text_size is
     * 2131167039, so this is 2131167040, and the blank final close_button_focus_border_radius
     * continues at 2131167041 from the static block. The sequence runs across both field styles.
     */
    public static final int talsano_micro_card_radius = 2131167040;
    public static final int talsano_micro_close_button_focus_border_radius;
    public static final int talsano_micro_comment_standalone_label_text_size = 2131167042;
    public static final int talsano_micro_disclaimer_checkbox_label_text_size = 2131167043;
    public static final int talsano_micro_disclaimer_max_height_portrait = 2131167044;
    public static final int talsano_micro_disclaimer_text_size = 2131167045;
    public static final int talsano_micro_divider_height;
    public static final int talsano_micro_dots_progress_bar_dot_size = 2131167047;
    public static final int talsano_micro_error_arrow_height = 2131167048;
    public static final int talsano_micro_error_arrow_width = 2131167049;
    public static final int talsano_micro_error_icon_size = 2131167050;
    public static final int talsano_micro_error_text_size = 2131167051;
    public static final int talsano_micro_input_border_radius;
    public static final int talsano_micro_input_height_comment_nested;
    public static final int talsano_micro_input_height_comment_standalone;
    public static final int talsano_micro_input_height_text_answer;
    public static final int talsano_micro_input_label_character_limit_size = 2131167056;
    public static final int talsano_micro_input_label_text_size = 2131167057;
    public static final int talsano_micro_notification_background_corner_radius = 2131167058;
    public static final int talsano_micro_notification_text_size = 2131167059;
    /**
     * page_padding is a blank final, so layout code that needs this id in a constant expression
     * cannot use it, even though the neighbouring notification and powered_by ids can be used that
     * way.
     */
    public static final int talsano_micro_page_padding;
    public static final int talsano_micro_powered_by_height = 2131167061;
    public static final int talsano_micro_powered_by_spacing = 2131167062;
    public static final int talsano_micro_powered_by_text_size = 2131167063;
    public static final int talsano_micro_question_answer_text_size = 2131167064;
    public static final int talsano_micro_question_border_radius;
    public static final int talsano_micro_question_border_width = 2131167066;
    public static final int talsano_micro_question_checkbox_size = 2131167067;
    public static final int talsano_micro_question_comment_text_size = 2131167068;
    public static final int talsano_micro_question_csat_min_height = 2131167069;
    public static final int talsano_micro_question_date_component_text_size = 2131167070;
    public static final int talsano_micro_question_date_divider_text_size = 2131167071;
    public static final int talsano_micro_question_date_input_max_width = 2131167072;
    public static final int talsano_micro_question_date_input_min_height = 2131167073;
    public static final int talsano_micro_question_intro_text = 2131167074;
    public static final int talsano_micro_question_intro_vertical_padding = 2131167075;
    public static final int talsano_micro_question_legend_label_text_size = 2131167076;
    public static final int talsano_micro_question_legend_label_top_space = 2131167077;
    public static final int talsano_micro_question_matrix_column_min_height = 2131167078;
    public static final int talsano_micro_question_matrix_header_min_height = 2131167079;
    public static final int talsano_micro_question_matrix_header_subtitle_text_size = 2131167080;
    public static final int talsano_micro_question_matrix_header_title_text_size = 2131167081;
    public static final int talsano_micro_question_matrix_header_toggle_icon_size = 2131167082;
    public static final int talsano_micro_question_multiple_border_radius = 2131167083;
    public static final int talsano_micro_question_multiple_border_width = 2131167084;
    public static final int talsano_micro_question_multiple_checkbox_padding = 2131167085;
    public static final int talsano_micro_question_multiple_min_height = 2131167086;
    public static final int talsano_micro_question_multiple_size = 2131167087;
    public static final int talsano_micro_question_nps_description = 2131167088;
    public static final int talsano_micro_question_nps_horizontal_item_size = 2131167089;
    /**
     * These three nps spacing and size ids (2131167090 to 2131167092) are blank finals, but the
     * nps item size just above and the vertical min height just below are inline constants.
     * Callers of this one question type therefore see both kinds of field.
     */
    public static final int talsano_micro_question_nps_horizontal_item_spacing;
    public static final int talsano_micro_question_nps_portrait_horizontal_item_spacing;
    public static final int talsano_micro_question_nps_portrait_horizontal_max_item_size;
    public static final int talsano_micro_question_nps_vertical_min_height = 2131167093;
    public static final int talsano_micro_question_numerical_horizontal_item_size = 2131167094;
    public static final int talsano_micro_question_numerical_horizontal_item_spacing;
    public static final int talsano_micro_question_numerical_vertical_min_height = 2131167096;
    public static final int talsano_micro_question_radio_button_focus_padding = 2131167097;
    public static final int talsano_micro_question_radio_button_inner_circle_size = 2131167098;
    public static final int talsano_micro_question_radio_button_outer_circle_padding = 2131167099;
    public static final int talsano_micro_question_radio_button_outer_circle_size = 2131167100;
    public static final int talsano_micro_question_radio_button_outer_circle_stroke_width = 2131167101;
    public static final int talsano_micro_question_radio_button_size = 2131167102;
    public static final int talsano_micro_question_shape_horizontal_image_size = 2131167103;
    public static final int talsano_micro_question_shape_horizontal_item_spacing;
    public static final int talsano_micro_question_shape_horizontal_min_height = 2131167105;
    public static final int talsano_micro_question_shape_horizontal_min_width = 2131167106;
    public static final int talsano_micro_question_shape_vertical_image_height = 2131167107;
    public static final int talsano_micro_question_shape_vertical_image_width = 2131167108;
    public static final int talsano_micro_question_shape_vertical_min_height = 2131167109;
    public static final int talsano_micro_question_single_min_height = 2131167110;
    public static final int talsano_micro_question_smiley_scale_icon_size = 2131167111;
    public static final int talsano_micro_question_smiley_scale_spacing_between_icons;
    public static final int talsano_micro_question_smiley_scale_spacing_between_question_and_icons = 2131167113;
    public static final int talsano_micro_question_text_divider_bottom_spacing;
    public static final int talsano_micro_question_text_divider_height = 2131167115;
    public static final int talsano_micro_question_text_divider_top_spacing;
    public static final int talsano_micro_question_title_text = 2131167117;
    public static final int talsano_micro_question_title_top_margin = 2131167118;
    public static final int talsano_micro_question_title_vertical_padding = 2131167119;
    public static final int talsano_micro_scroll_thumb_input_inset_right = 2131167120;
    public static final int talsano_micro_scroll_thumb_radius = 2131167121;
    public static final int talsano_micro_scroll_thumb_small_radius = 2131167122;
    public static final int talsano_micro_scroll_thumb_small_width = 2131167123;
    public static final int talsano_micro_scroll_thumb_width = 2131167124;
    /**
     * The spacing names sort alphabetically (l, md, s, xl, xs, xxl, xxs, xxxl), and the ids follow
     * that sort: l is 2131167125, md 2131167126, xxxl 2131167132. Comparing these ids says nothing
     * about which spacing step is larger. The id only names the entry.
     */
    public static final int talsano_micro_space_l = 2131167125;
    public static final int talsano_micro_space_md;
    public static final int talsano_micro_space_s = 2131167127;
    public static final int talsano_micro_space_xl = 2131167128;
    public static final int talsano_micro_space_xs;
    public static final int talsano_micro_space_xxl = 2131167130;
    public static final int talsano_micro_space_xxs = 2131167131;
    public static final int talsano_micro_space_xxxl;
    public static final int talsano_micro_survey_dialog_top_space;
    public static final int talsano_micro_survey_point_image_container_height;
    public static final int talsano_micro_survey_point_image_corner_radius = 2131167135;
    public static final int talsano_micro_survey_point_image_description_text_size = 2131167136;
    public static final int talsano_micro_survey_point_image_progress_size = 2131167137;
    public static final int talsano_micro_survey_progress_height = 2131167138;
    public static final int talsano_micro_survey_progress_radius = 2131167139;
    /**
     * Highest id in the class. 2131167140 − 2131167022 + 1 = 119, which equals the number of
     * fields, so no value in the range is skipped or used twice.
     */
    public static final int talsano_micro_touch_target_size = 2131167140;

    static {
        // Runs once, when the class is initialized, for example on the first read of any blank
        // final above. Java requires each of the thirty blank finals to be definitely assigned
        // exactly once here, so dropping or repeating an assignment is a compile error. The order
        // inside the block does not matter because no assignment reads another field.
        talsano_horizontal_insets_extra_padding = 2131167022;
        talsano_micro_border_width_default = 2131167027;
        talsano_micro_button_focus_offset = 2131167028;
        talsano_micro_button_horizontal_padding = 2131167029;
        talsano_micro_button_navigation_horizontal_padding = 2131167031;
        talsano_micro_button_navigation_tablet_width = 2131167032;
        talsano_micro_button_radius = 2131167033;
        talsano_micro_button_vertical_padding = 2131167035;
        talsano_micro_card_header_avatar_width = 2131167036;
        talsano_micro_close_button_focus_border_radius = 2131167041;
        talsano_micro_divider_height = 2131167046;
        talsano_micro_input_border_radius = 2131167052;
        talsano_micro_input_height_comment_nested = 2131167053;
        talsano_micro_input_height_comment_standalone = 2131167054;
        talsano_micro_input_height_text_answer = 2131167055;
        talsano_micro_page_padding = 2131167060;
        talsano_micro_question_border_radius = 2131167065;
        talsano_micro_question_nps_horizontal_item_spacing = 2131167090;
        talsano_micro_question_nps_portrait_horizontal_item_spacing = 2131167091;
        talsano_micro_question_nps_portrait_horizontal_max_item_size = 2131167092;
        talsano_micro_question_numerical_horizontal_item_spacing = 2131167095;
        talsano_micro_question_shape_horizontal_item_spacing = 2131167104;
        talsano_micro_question_smiley_scale_spacing_between_icons = 2131167112;
        talsano_micro_question_text_divider_bottom_spacing = 2131167114;
        talsano_micro_question_text_divider_top_spacing = 2131167116;
        // md, xs and xxxl are the only spacing steps set here. The other five (l, s, xl, xxl, xxs)
        // are inline constants that callers can put in constant expressions. These three cannot be
        // used that way.
        talsano_micro_space_md = 2131167126;
        talsano_micro_space_xs = 2131167129;
        talsano_micro_space_xxxl = 2131167132;
        talsano_micro_survey_dialog_top_space = 2131167133;
        // Last assignment: 2131167134 fills the slot between survey_dialog_top_space (2131167133)
        // and the inline survey_point_image_corner_radius (2131167135). That keeps the full run
        // unbroken once initialization finishes.
        talsano_micro_survey_point_image_container_height = 2131167134;
    }
}
