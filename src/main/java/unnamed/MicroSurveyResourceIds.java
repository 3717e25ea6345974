/*
 * Gathers 234 Android view resource ids used by the micro survey screens into one set of int
 * constants. Code that imports only this class can use them. Each field holds the same int as the
 * R.id field with the same name, and no field reads another, so the order of declarations changes
 * no value. The ids come in families: a few generic ones, shared widgets, one card layout group
 * per question type, list row items, fragment roots and two accessibility states. Because the
 * app's R.id fields are final ints, these copies are constants too, and javac may inline them into
 * the classes that read them; those classes then pick up a changed id only when they are
 * recompiled.
 */
package unnamed;

import com.dalbenex.eyecareplus.R;

/**
 * Every constant below copies the R.id field of the same name from the app's R class.
 * Renaming or deleting an id in a layout therefore stops this file from compiling until the
 * matching line is changed too. The annotation silences warnings for constants that nothing in
 * this module reads. Being abstract, the class cannot be instantiated directly, and it has no
 * instance members that an object could use.
 */
@SuppressWarnings("unused")
public abstract class MicroSurveyResourceIds {
	/**
	 * Four generic ids open the class, and none of them carries a view_, item_ or fragment_
	 * prefix. Like every field here, each one equals its R.id twin. Comparing one to View.getId(),
	 * or passing it to findViewById, therefore behaves exactly as using R.id directly would.
	 */
	public static final int form = R.id.form;
	public static final int standalone = R.id.standalone;
	public static final int nested = R.id.nested;
	/**
	 * The field name has to match the R.id name exactly, including case. This camelCase name
	 * therefore cannot be brought into line with its snake_case neighbours without also renaming
	 * the resource id.
	 */
	public static final int textAnswer = R.id.textAnswer;

	/**
	 * The 190 fields from here through item_micro_single_radio_button form one unbroken run. Up to
	 * the personalization container id, the run is sorted by name, which makes it quick to check
	 * whether an id is already listed. Adding the same name twice would not compile, because a
	 * class cannot declare two fields with one name.
	 */
	public static final int view_micro_comment_input_text = R.id.view_micro_comment_input_text;
	public static final int view_micro_comment_label = R.id.view_micro_comment_label;
	public static final int view_micro_comment_label_space = R.id.view_micro_comment_label_space;
	/**
	 * Eleven disclaimer ids run from here through the title spacer. The checkbox has separate ids
	 * for itself, its label, its section and its touch area, so code that looks up any one of them
	 * gets a different view from the others.
	 */
	public static final int view_micro_disclaimer_checkbox = R.id.view_micro_disclaimer_checkbox;
	public static final int view_micro_disclaimer_checkbox_label = R.id.view_micro_disclaimer_checkbox_label;
	public static final int view_micro_disclaimer_checkbox_section = R.id.view_micro_disclaimer_checkbox_section;
	public static final int view_micro_disclaimer_checkbox_touch_area = R.id.view_micro_disclaimer_checkbox_touch_area;
	public static final int view_micro_disclaimer_description = R.id.view_micro_disclaimer_description;
	public static final int view_micro_disclaimer_divider_middle = R.id.view_micro_disclaimer_divider_middle;
	public static final int view_micro_disclaimer_divider_top = R.id.view_micro_disclaimer_divider_top;
	public static final int view_micro_disclaimer_scroll = R.id.view_micro_disclaimer_scroll;
	public static final int view_micro_disclaimer_text_section = R.id.view_micro_disclaimer_text_section;
	public static final int view_micro_disclaimer_title = R.id.view_micro_disclaimer_title;
	public static final int view_micro_disclaimer_title_space = R.id.view_micro_disclaimer_title_space;
	/**
	 * Three dot ids, left, center and right, belong to the dots progress bar. The
	 * item_micro_dots_progress_bar id further down is a separate field with its own R.id entry, so
	 * a change to either one leaves the other untouched.
	 */
	public static final int view_micro_dots_progress_bar_dot_center = R.id.view_micro_dots_progress_bar_dot_center;
	public static final int view_micro_dots_progress_bar_dot_left = R.id.view_micro_dots_progress_bar_dot_left;
	public static final int view_micro_dots_progress_bar_dot_right = R.id.view_micro_dots_progress_bar_dot_right;
	/**
	 * Only the back control of the navigation button has ids here, one for its icon and one for
	 * its text. No forward or next id appears in this class.
	 */
	public static final int view_micro_navigation_button_back_icon = R.id.view_micro_navigation_button_back_icon;
	public static final int view_micro_navigation_button_back_text = R.id.view_micro_navigation_button_back_text;
	/**
	 * Four ids for the plain progress bar: background, guideline, progress and root. These are
	 * separate from the three dot ids above and from the card header progress bar id further down,
	 * so each of the three bars is looked up by its own constant.
	 */
	public static final int view_micro_progress_bar_background = R.id.view_micro_progress_bar_background;
	public static final int view_micro_progress_bar_guideline = R.id.view_micro_progress_bar_guideline;
	public static final int view_micro_progress_bar_progress = R.id.view_micro_progress_bar_progress;
	public static final int view_micro_progress_bar_root = R.id.view_micro_progress_bar_root;
	/**
	 * Five question header ids: the answer-required label, the image, the introduction, the root
	 * and the title. The cta card group and the item_micro_question_header_view id further down
	 * each have their own question header id, which is a different field from all of these.
	 */
	public static final int view_micro_question_header_answer_required_label = R.id.view_micro_question_header_answer_required_label;
	public static final int view_micro_question_header_image = R.id.view_micro_question_header_image;
	public static final int view_micro_question_header_introduction = R.id.view_micro_question_header_introduction;
	public static final int view_micro_question_header_root = R.id.view_micro_question_header_root;
	public static final int view_micro_question_header_title = R.id.view_micro_question_header_title;
	/**
	 * Two legend label ids, left and right. The smiley card group has its own content_legend id,
	 * so a smiley legend and this legend are reached through different constants.
	 */
	public static final int view_micro_question_legend_label_left = R.id.view_micro_question_legend_label_left;
	public static final int view_micro_question_legend_label_right = R.id.view_micro_question_legend_label_right;
	/**
	 * Three ids for the shared submit row: back, submit and a divider. Every card group below also
	 * declares its own submit id, so the group submit id and these button ids are never
	 * interchangeable.
	 */
	public static final int view_micro_submit_button_back = R.id.view_micro_submit_button_back;
	public static final int view_micro_submit_button_submit = R.id.view_micro_submit_button_submit;
	public static final int view_micro_submit_divider = R.id.view_micro_submit_divider;
	/**
	 * Twelve card groups start here, one per question type, each sorted by suffix. Every group has
	 * card, container, disclaimer, footer, submit and survey_header ids. Eleven of them also have
	 * content and wrapper ids; cta is the one without. The csat group spans 11 ids, from card to
	 * wrapper, and the nps, numerical and shape groups use exactly the same eleven suffixes.
	 */
	public static final int view_micro_survey_point_csat_card = R.id.view_micro_survey_point_csat_card;
	public static final int view_micro_survey_point_csat_container = R.id.view_micro_survey_point_csat_container;
	public static final int view_micro_survey_point_csat_content = R.id.view_micro_survey_point_csat_content;
	public static final int view_micro_survey_point_csat_content_comment_field = R.id.view_micro_survey_point_csat_content_comment_field;
	public static final int view_micro_survey_point_csat_content_header = R.id.view_micro_survey_point_csat_content_header;
	public static final int view_micro_survey_point_csat_content_recycler = R.id.view_micro_survey_point_csat_content_recycler;
	public static final int view_micro_survey_point_csat_disclaimer = R.id.view_micro_survey_point_csat_disclaimer;
	public static final int view_micro_survey_point_csat_footer = R.id.view_micro_survey_point_csat_footer;
	public static final int view_micro_survey_point_csat_submit = R.id.view_micro_survey_point_csat_submit;
	public static final int view_micro_survey_point_csat_survey_header = R.id.view_micro_survey_point_csat_survey_header;
	public static final int view_micro_survey_point_csat_wrapper = R.id.view_micro_survey_point_csat_wrapper;
	/**
	 * The cta group has 7 ids, the fewest of the twelve groups. It has no content, recycler or
	 * wrapper id. In their place it carries a question_header id, which none of the other groups
	 * declares.
	 */
	public static final int view_micro_survey_point_cta_card = R.id.view_micro_survey_point_cta_card;
	public static final int view_micro_survey_point_cta_container = R.id.view_micro_survey_point_cta_container;
	public static final int view_micro_survey_point_cta_disclaimer = R.id.view_micro_survey_point_cta_disclaimer;
	public static final int view_micro_survey_point_cta_footer = R.id.view_micro_survey_point_cta_footer;
	public static final int view_micro_survey_point_cta_question_header = R.id.view_micro_survey_point_cta_question_header;
	public static final int view_micro_survey_point_cta_submit = R.id.view_micro_survey_point_cta_submit;
	public static final int view_micro_survey_point_cta_survey_header = R.id.view_micro_survey_point_cta_survey_header;
	/**
	 * The date group is one of the larger groups, with 16 ids. Its comment id ends in
	 * content_comment rather than content_comment_field. The selected date container holds
	 * separate year, month and day ids, with a year_month divider and a month_day divider placed
	 * between them in that order.
	 */
	public static final int view_micro_survey_point_date_card = R.id.view_micro_survey_point_date_card;
	public static final int view_micro_survey_point_date_container = R.id.view_micro_survey_point_date_container;
	public static final int view_micro_survey_point_date_content = R.id.view_micro_survey_point_date_content;
	public static final int view_micro_survey_point_date_content_comment = R.id.view_micro_survey_point_date_content_comment;
	public static final int view_micro_survey_point_date_content_header = R.id.view_micro_survey_point_date_content_header;
	public static final int view_micro_survey_point_date_content_month_day_divider = R.id.view_micro_survey_point_date_content_month_day_divider;
	public static final int view_micro_survey_point_date_content_selected_date_container = R.id.view_micro_survey_point_date_content_selected_date_container;
	public static final int view_micro_survey_point_date_content_selected_day = R.id.view_micro_survey_point_date_content_selected_day;
	public static final int view_micro_survey_point_date_content_selected_month = R.id.view_micro_survey_point_date_content_selected_month;
	public static final int view_micro_survey_point_date_content_selected_year = R.id.view_micro_survey_point_date_content_selected_year;
	public static final int view_micro_survey_point_date_content_year_month_divider = R.id.view_micro_survey_point_date_content_year_month_divider;
	public static final int view_micro_survey_point_date_disclaimer = R.id.view_micro_survey_point_date_disclaimer;
	public static final int view_micro_survey_point_date_footer = R.id.view_micro_survey_point_date_footer;
	public static final int view_micro_survey_point_date_submit = R.id.view_micro_survey_point_date_submit;
	public static final int view_micro_survey_point_date_survey_header = R.id.view_micro_survey_point_date_survey_header;
	public static final int view_micro_survey_point_date_wrapper = R.id.view_micro_survey_point_date_wrapper;
	/**
	 * The form group has 10 ids. It has a content_container and a content_header, but no recycler,
	 * unlike most groups that list their answers.
	 */
	public static final int view_micro_survey_point_form_card = R.id.view_micro_survey_point_form_card;
	public static final int view_micro_survey_point_form_container = R.id.view_micro_survey_point_form_container;
	public static final int view_micro_survey_point_form_content = R.id.view_micro_survey_point_form_content;
	public static final int view_micro_survey_point_form_content_container = R.id.view_micro_survey_point_form_content_container;
	public static final int view_micro_survey_point_form_content_header = R.id.view_micro_survey_point_form_content_header;
	public static final int view_micro_survey_point_form_disclaimer = R.id.view_micro_survey_point_form_disclaimer;
	public static final int view_micro_survey_point_form_footer = R.id.view_micro_survey_point_form_footer;
	public static final int view_micro_survey_point_form_submit = R.id.view_micro_survey_point_form_submit;
	public static final int view_micro_survey_point_form_survey_header = R.id.view_micro_survey_point_form_survey_header;
	public static final int view_micro_survey_point_form_wrapper = R.id.view_micro_survey_point_form_wrapper;
	/**
	 * The matrix group has 9 ids and the same suffixes as the multiple, single and text groups:
	 * card, container, content, content_recycler, disclaimer, footer, submit, survey_header and
	 * wrapper. Its row-level ids, such as column names, radio buttons and the answer header parts,
	 * are item_micro_matrix fields further down, not part of this group.
	 */
	public static final int view_micro_survey_point_matrix_card = R.id.view_micro_survey_point_matrix_card;
	public static final int view_micro_survey_point_matrix_container = R.id.view_micro_survey_point_matrix_container;
	public static final int view_micro_survey_point_matrix_content = R.id.view_micro_survey_point_matrix_content;
	public static final int view_micro_survey_point_matrix_content_recycler = R.id.view_micro_survey_point_matrix_content_recycler;
	public static final int view_micro_survey_point_matrix_disclaimer = R.id.view_micro_survey_point_matrix_disclaimer;
	public static final int view_micro_survey_point_matrix_footer = R.id.view_micro_survey_point_matrix_footer;
	public static final int view_micro_survey_point_matrix_submit = R.id.view_micro_survey_point_matrix_submit;
	public static final int view_micro_survey_point_matrix_survey_header = R.id.view_micro_survey_point_matrix_survey_header;
	public static final int view_micro_survey_point_matrix_wrapper = R.id.view_micro_survey_point_matrix_wrapper;
	/**
	 * The multiple group has the same 9 suffixes as the matrix group. Its checkbox, answer text
	 * and comment field ids are among the item_micro_multiple fields further down.
	 */
	public static final int view_micro_survey_point_multiple_card = R.id.view_micro_survey_point_multiple_card;
	public static final int view_micro_survey_point_multiple_container = R.id.view_micro_survey_point_multiple_container;
	public static final int view_micro_survey_point_multiple_content = R.id.view_micro_survey_point_multiple_content;
	public static final int view_micro_survey_point_multiple_content_recycler = R.id.view_micro_survey_point_multiple_content_recycler;
	public static final int view_micro_survey_point_multiple_disclaimer = R.id.view_micro_survey_point_multiple_disclaimer;
	public static final int view_micro_survey_point_multiple_footer = R.id.view_micro_survey_point_multiple_footer;
	public static final int view_micro_survey_point_multiple_submit = R.id.view_micro_survey_point_multiple_submit;
	public static final int view_micro_survey_point_multiple_survey_header = R.id.view_micro_survey_point_multiple_survey_header;
	public static final int view_micro_survey_point_multiple_wrapper = R.id.view_micro_survey_point_multiple_wrapper;
	/**
	 * The nps group has 11 ids and matches the csat suffixes one for one, including the
	 * content_comment_field, content_header and content_recycler ids.
	 */
	public static final int view_micro_survey_point_nps_card = R.id.view_micro_survey_point_nps_card;
	public static final int view_micro_survey_point_nps_container = R.id.view_micro_survey_point_nps_container;
	public static final int view_micro_survey_point_nps_content = R.id.view_micro_survey_point_nps_content;
	public static final int view_micro_survey_point_nps_content_comment_field = R.id.view_micro_survey_point_nps_content_comment_field;
	public static final int view_micro_survey_point_nps_content_header = R.id.view_micro_survey_point_nps_content_header;
	public static final int view_micro_survey_point_nps_content_recycler = R.id.view_micro_survey_point_nps_content_recycler;
	public static final int view_micro_survey_point_nps_disclaimer = R.id.view_micro_survey_point_nps_disclaimer;
	public static final int view_micro_survey_point_nps_footer = R.id.view_micro_survey_point_nps_footer;
	public static final int view_micro_survey_point_nps_submit = R.id.view_micro_survey_point_nps_submit;
	public static final int view_micro_survey_point_nps_survey_header = R.id.view_micro_survey_point_nps_survey_header;
	public static final int view_micro_survey_point_nps_wrapper = R.id.view_micro_survey_point_nps_wrapper;
	/**
	 * The numerical group is another 11 id group with the csat suffixes. Its horizontal and
	 * vertical label ids for list items are the item_micro_numerical fields further down.
	 */
	public static final int view_micro_survey_point_numerical_card = R.id.view_micro_survey_point_numerical_card;
	public static final int view_micro_survey_point_numerical_container = R.id.view_micro_survey_point_numerical_container;
	public static final int view_micro_survey_point_numerical_content = R.id.view_micro_survey_point_numerical_content;
	public static final int view_micro_survey_point_numerical_content_comment_field = R.id.view_micro_survey_point_numerical_content_comment_field;
	public static final int view_micro_survey_point_numerical_content_header = R.id.view_micro_survey_point_numerical_content_header;
	public static final int view_micro_survey_point_numerical_content_recycler = R.id.view_micro_survey_point_numerical_content_recycler;
	public static final int view_micro_survey_point_numerical_disclaimer = R.id.view_micro_survey_point_numerical_disclaimer;
	public static final int view_micro_survey_point_numerical_footer = R.id.view_micro_survey_point_numerical_footer;
	public static final int view_micro_survey_point_numerical_submit = R.id.view_micro_survey_point_numerical_submit;
	public static final int view_micro_survey_point_numerical_survey_header = R.id.view_micro_survey_point_numerical_survey_header;
	public static final int view_micro_survey_point_numerical_wrapper = R.id.view_micro_survey_point_numerical_wrapper;
	/**
	 * The shape group has 11 ids with the csat suffixes. Its item ids come in horizontal and
	 * vertical pairs, for both images and labels, and sit further down in the class.
	 */
	public static final int view_micro_survey_point_shape_card = R.id.view_micro_survey_point_shape_card;
	public static final int view_micro_survey_point_shape_container = R.id.view_micro_survey_point_shape_container;
	public static final int view_micro_survey_point_shape_content = R.id.view_micro_survey_point_shape_content;
	public static final int view_micro_survey_point_shape_content_comment_field = R.id.view_micro_survey_point_shape_content_comment_field;
	public static final int view_micro_survey_point_shape_content_header = R.id.view_micro_survey_point_shape_content_header;
	public static final int view_micro_survey_point_shape_content_recycler = R.id.view_micro_survey_point_shape_content_recycler;
	public static final int view_micro_survey_point_shape_disclaimer = R.id.view_micro_survey_point_shape_disclaimer;
	public static final int view_micro_survey_point_shape_footer = R.id.view_micro_survey_point_shape_footer;
	public static final int view_micro_survey_point_shape_submit = R.id.view_micro_survey_point_shape_submit;
	public static final int view_micro_survey_point_shape_survey_header = R.id.view_micro_survey_point_shape_survey_header;
	public static final int view_micro_survey_point_shape_wrapper = R.id.view_micro_survey_point_shape_wrapper;
	/**
	 * The single group has the 9 id pattern shared with matrix, multiple and text. Its radio
	 * button, answer text and comment field item ids are declared near the end of the class.
	 */
	public static final int view_micro_survey_point_single_card = R.id.view_micro_survey_point_single_card;
	public static final int view_micro_survey_point_single_container = R.id.view_micro_survey_point_single_container;
	public static final int view_micro_survey_point_single_content = R.id.view_micro_survey_point_single_content;
	public static final int view_micro_survey_point_single_content_recycler = R.id.view_micro_survey_point_single_content_recycler;
	public static final int view_micro_survey_point_single_disclaimer = R.id.view_micro_survey_point_single_disclaimer;
	public static final int view_micro_survey_point_single_footer = R.id.view_micro_survey_point_single_footer;
	public static final int view_micro_survey_point_single_submit = R.id.view_micro_survey_point_single_submit;
	public static final int view_micro_survey_point_single_survey_header = R.id.view_micro_survey_point_single_survey_header;
	public static final int view_micro_survey_point_single_wrapper = R.id.view_micro_survey_point_single_wrapper;
	/**
	 * The smiley group is the largest, with 18 ids. Beside the common suffixes, it has five
	 * separate face ids, from extremely_unhappy through unhappy, neutral and happy to
	 * extremely_happy, plus a barrier, a container, a legend, a header and a comment field. Each
	 * face therefore has its own constant, so code that refers to all five must name all five.
	 */
	public static final int view_micro_survey_point_smiley_card = R.id.view_micro_survey_point_smiley_card;
	public static final int view_micro_survey_point_smiley_container = R.id.view_micro_survey_point_smiley_container;
	public static final int view_micro_survey_point_smiley_content = R.id.view_micro_survey_point_smiley_content;
	public static final int view_micro_survey_point_smiley_content_barrier = R.id.view_micro_survey_point_smiley_content_barrier;
	public static final int view_micro_survey_point_smiley_content_comment_field = R.id.view_micro_survey_point_smiley_content_comment_field;
	public static final int view_micro_survey_point_smiley_content_container = R.id.view_micro_survey_point_smiley_content_container;
	public static final int view_micro_survey_point_smiley_content_extremely_happy = R.id.view_micro_survey_point_smiley_content_extremely_happy;
	public static final int view_micro_survey_point_smiley_content_extremely_unhappy = R.id.view_micro_survey_point_smiley_content_extremely_unhappy;
	public static final int view_micro_survey_point_smiley_content_happy = R.id.view_micro_survey_point_smiley_content_happy;
	public static final int view_micro_survey_point_smiley_content_header = R.id.view_micro_survey_point_smiley_content_header;
	public static final int view_micro_survey_point_smiley_content_legend = R.id.view_micro_survey_point_smiley_content_legend;
	public static final int view_micro_survey_point_smiley_content_neutral = R.id.view_micro_survey_point_smiley_content_neutral;
	public static final int view_micro_survey_point_smiley_content_unhappy = R.id.view_micro_survey_point_smiley_content_unhappy;
	public static final int view_micro_survey_point_smiley_disclaimer = R.id.view_micro_survey_point_smiley_disclaimer;
	public static final int view_micro_survey_point_smiley_footer = R.id.view_micro_survey_point_smiley_footer;
	public static final int view_micro_survey_point_smiley_submit = R.id.view_micro_survey_point_smiley_submit;
	public static final int view_micro_survey_point_smiley_survey_header = R.id.view_micro_survey_point_smiley_survey_header;
	public static final int view_micro_survey_point_smiley_wrapper = R.id.view_micro_survey_point_smiley_wrapper;
	/**
	 * The text group has the same 9 suffixes as the single group. Its item_micro_text_input and
	 * item_micro_text_header ids appear later, outside this sorted run.
	 */
	public static final int view_micro_survey_point_text_card = R.id.view_micro_survey_point_text_card;
	public static final int view_micro_survey_point_text_container = R.id.view_micro_survey_point_text_container;
	public static final int view_micro_survey_point_text_content = R.id.view_micro_survey_point_text_content;
	public static final int view_micro_survey_point_text_content_recycler = R.id.view_micro_survey_point_text_content_recycler;
	public static final int view_micro_survey_point_text_disclaimer = R.id.view_micro_survey_point_text_disclaimer;
	public static final int view_micro_survey_point_text_footer = R.id.view_micro_survey_point_text_footer;
	public static final int view_micro_survey_point_text_submit = R.id.view_micro_survey_point_text_submit;
	public static final int view_micro_survey_point_text_survey_header = R.id.view_micro_survey_point_text_survey_header;
	public static final int view_micro_survey_point_text_wrapper = R.id.view_micro_survey_point_text_wrapper;
	/**
	 * Six ids for the text input widget: the field, its character limit, its error text, error
	 * icon and error popup, and its label. The label_and_error_barrier id below is declared apart
	 * from these, outside the sorted order.
	 */
	public static final int view_micro_talsano_text_input = R.id.view_micro_talsano_text_input;
	public static final int view_micro_talsano_text_input_char_limit = R.id.view_micro_talsano_text_input_char_limit;
	public static final int view_micro_talsano_text_input_error = R.id.view_micro_talsano_text_input_error;
	public static final int view_micro_talsano_text_input_error_icon = R.id.view_micro_talsano_text_input_error_icon;
	public static final int view_micro_talsano_text_input_error_popup = R.id.view_micro_talsano_text_input_error_popup;
	public static final int view_micro_talsano_text_input_label = R.id.view_micro_talsano_text_input_label;
	/**
	 * Four card header ids (close button, image, progress bar and short message) are followed by
	 * the header, its barrier and a personalization container. These seven close the sorted part
	 * of the run.
	 */
	public static final int view_talsano_micro_card_header_close_btn = R.id.view_talsano_micro_card_header_close_btn;
	public static final int view_talsano_micro_card_header_image = R.id.view_talsano_micro_card_header_image;
	public static final int view_talsano_micro_card_header_progress_bar = R.id.view_talsano_micro_card_header_progress_bar;
	public static final int view_talsano_micro_card_header_short_message = R.id.view_talsano_micro_card_header_short_message;
	public static final int view_talsano_micro_header = R.id.view_talsano_micro_header;
	public static final int view_talsano_micro_header_barrier = R.id.view_talsano_micro_header_barrier;
	public static final int view_talsano_micro_personalization_container = R.id.view_talsano_micro_personalization_container;
	/**
	 * From here to the end of the run, 13 ids follow no sort order. A lookup by name here has to
	 * scan rather than rely on alphabetical placement.
	 */
	public static final int label_and_error_barrier = R.id.label_and_error_barrier;
	public static final int item_micro_multiple_comment_field = R.id.item_micro_multiple_comment_field;
	/**
	 * Eight item_micro_matrix ids are spread over this run and the two blocks below: the column
	 * radio button, the answer header with its title, subtitle and toggle, the column name, the
	 * comment field and the answer columns container.
	 */
	public static final int item_micro_matrix_column_radio_button = R.id.item_micro_matrix_column_radio_button;
	public static final int item_micro_multiple_checkbox = R.id.item_micro_multiple_checkbox;
	public static final int item_micro_shape_horizontal_image = R.id.item_micro_shape_horizontal_image;
	public static final int item_micro_shape_vertical_image = R.id.item_micro_shape_vertical_image;
	public static final int item_micro_numerical_vertical_label = R.id.item_micro_numerical_vertical_label;
	public static final int item_micro_single_answer_text = R.id.item_micro_single_answer_text;
	/**
	 * Five micro_survey_point_image ids are scattered across this run and the next block: the
	 * image, its description, its progress, its progress container and its root. Because they are
	 * not kept together, editing one of them means searching the whole class for the others.
	 */
	public static final int micro_survey_point_image = R.id.micro_survey_point_image;
	/**
	 * Three layout_micro_powered_by ids are declared in separate places: this image, a clickable
	 * area and a label. Each one is a separate lookup.
	 */
	public static final int layout_micro_powered_by_talsano_image = R.id.layout_micro_powered_by_talsano_image;
	public static final int item_micro_matrix_answer_header = R.id.item_micro_matrix_answer_header;
	public static final int item_micro_dots_progress_bar = R.id.item_micro_dots_progress_bar;
	public static final int item_micro_single_radio_button = R.id.item_micro_single_radio_button;

	/**
	 * The 25 ids from here to the next blank line are unsorted and mix item rows, image parts,
	 * powered-by parts and fragment roots.
	 */
	public static final int micro_survey_point_image_description = R.id.micro_survey_point_image_description;
	public static final int layout_micro_powered_by_clickable_area = R.id.layout_micro_powered_by_clickable_area;
	/**
	 * Twelve fragment_micro_survey_point view ids are spread over this block and the next, one for
	 * each card group: form, smiley, shape, numerical, single, csat, multiple, text, nps, cta,
	 * date and matrix. This includes cta, which has no content or wrapper id of its own.
	 */
	public static final int fragment_micro_survey_point_form_view = R.id.fragment_micro_survey_point_form_view;
	public static final int item_micro_matrix_answer_header_subtitle = R.id.item_micro_matrix_answer_header_subtitle;
	public static final int item_micro_multiple_answer_text = R.id.item_micro_multiple_answer_text;
	public static final int item_micro_text_input = R.id.item_micro_text_input;
	public static final int item_micro_nps_portrait_horizontal_label = R.id.item_micro_nps_portrait_horizontal_label;
	public static final int item_micro_text_header = R.id.item_micro_text_header;
	public static final int layout_micro_powered_by_talsano_label = R.id.layout_micro_powered_by_talsano_label;
	public static final int item_micro_shape_horizontal_label = R.id.item_micro_shape_horizontal_label;
	public static final int item_micro_shape_vertical_label = R.id.item_micro_shape_vertical_label;
	public static final int micro_survey_point_image_progress_container = R.id.micro_survey_point_image_progress_container;
	public static final int micro_survey_point_image_root = R.id.micro_survey_point_image_root;
	public static final int item_micro_nps_vertical_label = R.id.item_micro_nps_vertical_label;
	public static final int fragment_micro_survey_point_smiley_view = R.id.fragment_micro_survey_point_smiley_view;
	public static final int micro_survey_point_image_progress = R.id.micro_survey_point_image_progress;
	public static final int item_micro_matrix_column_name = R.id.item_micro_matrix_column_name;
	public static final int item_micro_single_comment_field = R.id.item_micro_single_comment_field;
	/**
	 * This single survey_point_container id is separate from the twelve per-group container ids
	 * above. Using a group container constant where this one is meant resolves to a different
	 * view.
	 */
	public static final int survey_point_container = R.id.survey_point_container;
	public static final int item_micro_matrix_comment_field = R.id.item_micro_matrix_comment_field;
	public static final int item_micro_matrix_answer_columns_container = R.id.item_micro_matrix_answer_columns_container;
	public static final int fragment_micro_survey_point_shape_view = R.id.fragment_micro_survey_point_shape_view;
	/**
	 * This question header view id is distinct from the five view_micro_question_header ids and
	 * from the cta group question header id. All seven are separate fields with their own R.id
	 * entries.
	 */
	public static final int item_micro_question_header_view = R.id.item_micro_question_header_view;
	public static final int item_micro_csat_label = R.id.item_micro_csat_label;
	public static final int item_micro_numerical_horizontal_label = R.id.item_micro_numerical_horizontal_label;

	/**
	 * The last block holds 15 unsorted ids: fragment roots, matrix header parts, a csat label, a
	 * notification label, nps labels and the two accessibility state ids.
	 */
	public static final int fragment_micro_survey_point_numerical_view = R.id.fragment_micro_survey_point_numerical_view;
	/**
	 * The two accessibility state ids, expanded here and error further down, are the only fields
	 * with this prefix. Neither one belongs to a card group.
	 */
	public static final int talsano_accessibility_state_expanded = R.id.talsano_accessibility_state_expanded;
	public static final int fragment_micro_survey_point_single_view = R.id.fragment_micro_survey_point_single_view;
	public static final int item_micro_matrix_answer_header_title = R.id.item_micro_matrix_answer_header_title;
	public static final int fragment_micro_survey_point_csat_view = R.id.fragment_micro_survey_point_csat_view;
	public static final int item_micro_notification_label = R.id.item_micro_notification_label;
	public static final int fragment_micro_survey_point_multiple_view = R.id.fragment_micro_survey_point_multiple_view;
	public static final int talsano_accessibility_state_error = R.id.talsano_accessibility_state_error;
	public static final int item_micro_matrix_answer_header_toggle = R.id.item_micro_matrix_answer_header_toggle;
	public static final int fragment_micro_survey_point_text_view = R.id.fragment_micro_survey_point_text_view;
	public static final int fragment_micro_survey_point_nps_view = R.id.fragment_micro_survey_point_nps_view;
	public static final int fragment_micro_survey_point_cta_view = R.id.fragment_micro_survey_point_cta_view;
	public static final int fragment_micro_survey_point_date_view = R.id.fragment_micro_survey_point_date_view;
	public static final int fragment_micro_survey_point_matrix_view = R.id.fragment_micro_survey_point_matrix_view;
	/**
	 * The nps item labels come in three ids: horizontal, vertical and portrait_horizontal. Each is
	 * a separate constant, so code that handles all nps label orientations has to name all three.
	 */
	public static final int item_micro_nps_horizontal_label = R.id.item_micro_nps_horizontal_label;
}
