/*
 * Declares named int constants and nothing else: there are no methods, and no code here reads or
 * changes the values. Each field is public static final with a literal initializer, which makes it
 * a compile-time constant. javac copies the number into every class that reads it, so an edited
 * value reaches only code compiled afterwards. The fields can also be used as case labels in an
 * int switch. Declaration order does not follow numeric order: related names usually form runs of
 * consecutive values, but members of one run are often declared far apart.
 */
package com.belreren.customer;

/**
 * Final, with only static fields, so there is no instance state and each field is reached as
 * R$id.name. The dollar sign is an ordinary identifier character in Java, so this top-level class
 * name is legal as written.
 */
public final class R$id
{
  /**
   * These two, 2131624084 and 2131624087, complete a consecutive run with id_bind_phone_titlebar
   * 2131624083, id_bind_phone_head 2131624085 and id_bind_phone_register 2131624086, which are
   * declared near the middle of the class.
   */
  public static final int id_bind_phone_bg = 2131624084;
  public static final int id_bind_phone_relate = 2131624087;

  /**
   * Its value 2131624174 lies inside the id_l_r run, between id_l_r_code 2131624173 and id_l_r_pwd
   * 2131624175. Searching by prefix alone therefore misses that it belongs to that numeric block.
   */
  public static final int id_reg_get_code = 2131624174;

  /**
   * 2131624764 starts a run through id_city_recent_container 2131624768. The members, in value
   * order, are id_platform_city_current 2131624765, id_platform_city_area_container 2131624766 and
   * id_city_recent_title 2131624767, declared in scattered order. The ptr header ids take
   * 2131624769 onward.
   */
  public static final int clear_Edittext_search = 2131624764;
  /**
   * 2131624170 is the first value of the id_l_r run, which ends at id_l_r_third 2131624186. Its
   * members are declared at the top, in the middle and at the bottom of the class. The phone,
   * code_container and code ids, 2131624171 to 2131624173, appear near the end.
   */
  public static final int id_l_r_titlebar = 2131624170;
  /**
   * 2131624373 and 2131624374 pair with id_search_cancel through id_search_recommend_container,
   * 2131624375 to 2131624379, which are declared much later. Together they give seven consecutive
   * search values.
   */
  public static final int id_search_input = 2131624373;
  public static final int id_search_type_select = 2131624374;
  /**
   * The container, 2131624768, is declared before the title, 2131624767, so text order and value
   * order run opposite for this pair.
   */
  public static final int id_city_recent_container = 2131624768;
  public static final int id_city_recent_title = 2131624767;
  /**
   * 2131624747 opens a run that ends at end_padder 2131624758. In value order it continues with
   * cancel_action, status_bar_latest_event_content, media_actions, action_divider, line1, time,
   * chronometer, text2, line3 and info at 2131624748 to 2131624757, all declared elsewhere.
   */
  public static final int action0 = 2131624747;
  public static final int action_bar = 2131624048;
  /**
   * 2131623936 is the smallest value in the class. From here through titlebar at 2131624063, every
   * number is taken, a contiguous block of 128 values (2131624063 minus 2131623936 is 127, plus
   * one). id_about_logo at 2131624064 begins the next block.
   */
  public static final int action_bar_activity_content = 2131623936;
  public static final int action_bar_container = 2131624047;
  public static final int action_bar_root = 2131624043;
  public static final int action_bar_spinner = 2131623937;
  public static final int action_bar_subtitle = 2131624017;
  public static final int action_bar_title = 2131624016;
  public static final int action_context_bar = 2131624049;
  public static final int action_divider = 2131624751;
  public static final int action_menu_divider = 2131623938;
  public static final int action_menu_presenter = 2131623939;
  public static final int action_mode_bar = 2131624045;
  public static final int action_mode_bar_stub = 2131624044;
  public static final int action_mode_close_button = 2131624018;
  public static final int activity_chooser_view_content = 2131624019;
  public static final int alertTitle = 2131624031;
  /**
   * always 2131624007, collapseActionView 2131624008, ifRoom 2131624009, never 2131624010 and
   * withText 2131624011 are five consecutive values, though they are declared alphabetically among
   * unrelated names.
   */
  public static final int always = 2131624007;
  /**
   * 2131624427 sits between id_wallet_back 2131624426 and id_wallet_balance 2131624428. Despite
   * its different prefix, it is numerically part of the wallet run 2131624426 to 2131624431.
   */
  public static final int balance_text = 2131624427;
  public static final int base_top_container = 2131624761;
  /**
   * beginning 2131624005 and middle 2131624006 are consecutive, while end has 2131623978 in the
   * run shared with start, left and right. Similar names here do not imply neighbouring numbers.
   */
  public static final int beginning = 2131624005;
  /**
   * The birthday picker run is 2131624794 to 2131624798, but the declarations go datepicker
   * 2131624798, cancel 2131624796, layout 2131624795, layout_container 2131624794, sure
   * 2131624797.
   */
  public static final int birthday_datepicker = 2131624798;
  public static final int birthday_datepicker_cancel = 2131624796;
  public static final int birthday_datepicker_layout = 2131624795;
  public static final int birthday_datepicker_layout_container = 2131624794;
  public static final int birthday_datepicker_sure = 2131624797;
  /**
   * bottom 2131623974 begins a run of ten ending at top 2131623983, with center,
   * center_horizontal, center_vertical, end, fill_vertical, left, right and start between them.
   * fill 2131623991 and fill_horizontal 2131623992 lie outside it, beside clip_horizontal and
   * clip_vertical.
   */
  public static final int bottom = 2131623974;
  public static final int bottom_text = 2131624836;
  /**
   * 2131624433 lies in the run from image_grid 2131624432 to design_menu_item_action_area
   * 2131624457. That run holds commit, grid, timeline_area, footer, category_btn, preview,
   * iv_choose_area, cover, indicator, name, size, mask, checkmark, mScaleImageView, clip, tv_msg,
   * tv_save, the snackbar ids and the navigation ids.
   */
  public static final int btn_back = 2131624433;
  /**
   * 2131624580 comes right after id_category_item_text 2131624579, and tv_city_alpha 2131624581
   * and tv_city_name 2131624582 follow it.
   */
  public static final int btn_city_list = 2131624580;
  /**
   * The run from rl_custom_title 2131624790 to 2131624793 reads container, left button 2131624791,
   * tv_custom_title 2131624792, right button 2131624793 in value order.
   */
  public static final int btn_custom_title_left = 2131624791;
  public static final int btn_custom_title_right = 2131624793;
  /**
   * 2131624383 follows civ_user_instructions 2131624380, civ_about 2131624381 and civ_version
   * 2131624382. The next value, 2131624384, belongs to id_shop_homepage_image.
   */
  public static final int btn_logout = 2131624383;
  /**
   * 2131624158 closes the run that starts at et_edt_pwd_phonenumber 2131624153. Between them come
   * et_edt_code_container 2131624154, et_verification_code 2131624155, tv_get_verification_code
   * 2131624156 and et_edt_pwd 2131624157. id_feedback_titlebar takes 2131624159.
   */
  public static final int btn_register_next = 2131624158;
  public static final int buttonPanel = 2131624026;
  public static final int cancel_action = 2131624748;
  /**
   * The capture ids fill 2131624088 to 2131624096. Preview 2131624088 precedes container
   * 2131624089 and title bar 2131624090. crop_view 2131624092 and scan_line 2131624093 sit between
   * mask_top 2131624091 and mask_bottom 2131624094, so the four mask values are not contiguous.
   */
  public static final int capture_container = 2131624089;
  public static final int capture_crop_view = 2131624092;
  public static final int capture_mask_bottom = 2131624094;
  public static final int capture_mask_left = 2131624095;
  public static final int capture_mask_right = 2131624096;
  public static final int capture_mask_top = 2131624091;
  public static final int capture_preview = 2131624088;
  public static final int capture_scan_line = 2131624093;
  public static final int capture_title_bar = 2131624090;
  public static final int category_btn = 2131624438;
  public static final int center = 2131623975;
  public static final int center_horizontal = 2131623976;
  public static final int center_vertical = 2131623977;
  public static final int checkbox = 2131624040;
  public static final int checkmark = 2131624446;
  public static final int chronometer = 2131624754;
  /**
   * civ_about 2131624381 belongs to the settings run near btn_logout. The civ_info ids instead
   * span avatar 2131624413 to address 2131624422, interleaved with tv_line_top 2131624412 and
   * tv_line 2131624414.
   */
  public static final int civ_about = 2131624381;
  public static final int civ_info_address = 2131624422;
  public static final int civ_info_avatar = 2131624413;
  public static final int civ_info_birthday = 2131624417;
  public static final int civ_info_city = 2131624418;
  public static final int civ_info_desc = 2131624419;
  public static final int civ_info_nickName = 2131624415;
  public static final int civ_info_phoneNumber = 2131624420;
  public static final int civ_info_reset_pwd = 2131624421;
  public static final int civ_info_sex = 2131624416;
  public static final int civ_user_instructions = 2131624380;
  public static final int civ_version = 2131624382;
  /**
   * clip is 2131624448 in the image picker run, while clip_horizontal 2131623989 and clip_vertical
   * 2131623990 sit in the low block, so the three names share no run.
   */
  public static final int clip = 2131624448;
  public static final int clip_horizontal = 2131623989;
  public static final int clip_vertical = 2131623990;
  public static final int collapseActionView = 2131624008;
  public static final int commit = 2131624434;
  public static final int contentPanel = 2131624032;
  /**
   * contentText 2131624840 and contentTextSecond 2131624841 sit in the run 2131624832 to
   * 2131624844. It starts at ui_i_t_layout and ends with right_area_container, customArrowIcon and
   * tv_bottom_line.
   */
  public static final int contentText = 2131624840;
  public static final int contentTextSecond = 2131624841;
  public static final int cover = 2131624441;
  public static final int custom = 2131624038;
  public static final int customArrowIcon = 2131624843;
  public static final int customPanel = 2131624037;
  /**
   * The custom input ids take 2131624773 to 2131624777 in the value order layout, left drawable,
   * id_left_line, input, clear button. The declarations list them clear, input, line, then layout
   * and drawable.
   */
  public static final int custom_btn_clear = 2131624777;
  public static final int custom_input = 2131624776;
  public static final int id_left_line = 2131624775;
  public static final int id_platform_city_area_container = 2131624766;
  public static final int custom_input_layout = 2131624773;
  public static final int custom_input_left_drawable = 2131624774;
  /**
   * customempty spans 2131624786 to 2131624789 (container, image, text, btn in value order). It
   * directly follows customrecyclerview_ptr 2131624784 and customrecyclerview_recyclerview
   * 2131624785.
   */
  public static final int customempty_btn = 2131624789;
  public static final int customempty_container = 2131624786;
  public static final int customempty_image = 2131624787;
  public static final int customempty_text = 2131624788;
  public static final int id_platform_city_current = 2131624765;
  public static final int customrecyclerview_ptr = 2131624784;
  public static final int customrecyclerview_recyclerview = 2131624785;
  /**
   * datetime 2131623993 through text 2131623998 are six consecutive values (datetime, decimal,
   * number, password, phone, text). text2 is 2131624755, so a numeric suffix does not mean an
   * adjacent value.
   */
  public static final int datetime = 2131623993;
  public static final int decimal = 2131623994;
  /**
   * decode, decode_failed and decode_succeeded take 2131623940 to 2131623942. launch_product_query
   * is 2131623946, and quit, restart_preview and return_scan_result are 2131623949 to 2131623951,
   * all inside the low block.
   */
  public static final int decode = 2131623940;
  public static final int decode_failed = 2131623941;
  public static final int decode_succeeded = 2131623942;
  public static final int decor_content_parent = 2131624046;
  public static final int default_activity_button = 2131624022;
  /**
   * The seven default indicator values span 2131624740 to 2131624746. They are declared in the
   * order 2131624743, 2131624742, 2131624741, 2131624740, 2131624744, 2131624746, 2131624745.
   */
  public static final int default_bottom_left_indicator = 2131624743;
  public static final int default_bottom_right_indicator = 2131624742;
  public static final int default_center_bottom_indicator = 2131624741;
  public static final int default_center_indicator = 2131624740;
  public static final int default_center_top_indicator = 2131624744;
  public static final int default_center_top_left_indicator = 2131624746;
  public static final int default_center_top_right_indicator = 2131624745;
  /**
   * design_navigation_view is 2131624454, and the design_menu_item ids follow as text 2131624455,
   * action_area_stub 2131624456 and action_area 2131624457. That ends the run that starts at
   * image_grid.
   */
  public static final int design_menu_item_action_area = 2131624457;
  public static final int design_menu_item_action_area_stub = 2131624456;
  public static final int design_menu_item_text = 2131624455;
  public static final int design_navigation_view = 2131624454;
  public static final int disableHome = 2131623960;
  public static final int edit_query = 2131624050;
  public static final int end = 2131623978;
  public static final int end_padder = 2131624758;
  public static final int enterAlways = 2131623967;
  public static final int enterAlwaysCollapsed = 2131623968;
  public static final int et_edt_code_container = 2131624154;
  public static final int et_edt_pwd = 2131624157;
  public static final int et_edt_pwd_phonenumber = 2131624153;
  public static final int et_verification_code = 2131624155;
  /**
   * 2131624530 lies between id_usercenter_order_container 2131624529 and id_address_container
   * 2131624531.
   */
  public static final int etclear_nickname_modify = 2131624530;
  public static final int exitUntilCollapsed = 2131623969;
  public static final int expand_activities_button = 2131624020;
  public static final int expanded_menu = 2131624039;
  /**
   * Java identifiers are case-sensitive, so fill (2131623991) and FILL (2131624012) are separate
   * fields with different values. Writing the wrong case still compiles and yields the other
   * number.
   */
  public static final int fill = 2131623991;
  public static final int fill_horizontal = 2131623992;
  public static final int fill_vertical = 2131623979;
  public static final int fixed = 2131624014;
  public static final int footer = 2131624437;
  public static final int framelayout_container = 2131624127;
  public static final int grid = 2131624435;
  public static final int grid_item_image = 2131624640;
  public static final int gridview = 2131623943;
  /**
   * 2131624661 sits between id_message_notice_content 2131624660 and rl_item_loadmore 2131624662.
   */
  public static final int gv_img_add_selector = 2131624661;
  public static final int home = 2131623944;
  public static final int homeAsUp = 2131623961;
  /**
   * The ic_pic_code ids are input 2131624474, cancel 2131624475 and submit 2131624476, declared
   * cancel first. id_pic_code_image 2131624473 precedes them, making 2131624473 to 2131624476 one
   * run.
   */
  public static final int ic_pic_code_cancel = 2131624475;
  public static final int ic_pic_code_input = 2131624474;
  public static final int ic_pic_code_submit = 2131624476;
  public static final int icon = 2131624024;
  /**
   * 2131624064 is the first value after the contiguous low block, 128 above the smallest value,
   * 2131623936.
   */
  public static final int id_about_logo = 2131624064;
  public static final int id_about_version = 2131624065;
  public static final int id_add_address_area = 2131624069;
  public static final int id_add_address_info = 2131624070;
  public static final int id_add_address_name = 2131624067;
  public static final int id_add_address_phone = 2131624068;
  public static final int id_add_address_titlebar = 2131624066;
  /**
   * The address item ids run 2131624531 to 2131624537. In value order they are container, name,
   * phone, info, set_default_check, delete, edit; here they appear alphabetically.
   */
  public static final int id_address_container = 2131624531;
  public static final int id_address_delete = 2131624536;
  public static final int id_address_edit = 2131624537;
  public static final int id_address_info = 2131624534;
  public static final int id_address_manage_add = 2131624073;
  public static final int id_address_manage_recyclerview = 2131624072;
  public static final int id_address_manage_titlebar = 2131624071;
  public static final int id_address_name = 2131624532;
  public static final int id_address_phone = 2131624533;
  public static final int id_address_set_default_check = 2131624535;
  /**
   * The item-level after-service ids take 2131624538 to 2131624545 (top container, seller image,
   * seller, state, image, title, attr, money). They are separate from the screen-level run
   * 2131624074 to 2131624079 (titlebar, request_refund, record, point, online, recyclerview).
   */
  public static final int id_after_service_attr = 2131624544;
  public static final int id_after_service_image = 2131624542;
  public static final int id_after_service_money = 2131624545;
  public static final int id_after_service_online = 2131624078;
  public static final int id_after_service_point = 2131624077;
  public static final int id_after_service_record = 2131624076;
  public static final int id_after_service_recyclerview = 2131624079;
  public static final int id_after_service_request_refund = 2131624075;
  public static final int id_after_service_seller = 2131624540;
  public static final int id_after_service_seller_image = 2131624539;
  public static final int id_after_service_state = 2131624541;
  public static final int id_after_service_title = 2131624543;
  public static final int id_after_service_titlebar = 2131624074;
  public static final int id_after_service_top_container = 2131624538;
  /**
   * 2131624467 falls between id_city 2131624466 and id_date_calcel 2131624468, completing the
   * province, city and area sequence 2131624465 to 2131624467.
   */
  public static final int id_area = 2131624467;
  /**
   * id_attention_titlebar 2131624163 and this 2131624165 bracket id_follow_or_fans_num 2131624164,
   * which is declared over a hundred lines later.
   */
  public static final int id_attention_recyclerview = 2131624165;
  public static final int id_attention_titlebar = 2131624163;
  public static final int id_balance_detail_date = 2131624548;
  public static final int id_balance_detail_money = 2131624549;
  public static final int id_balance_detail_title = 2131624547;
  public static final int id_balance_recyclerview = 2131624081;
  public static final int id_balance_titlebar = 2131624080;
  /**
   * 2131624460 falls between id_dialog_sure 2131624459 and id_service_to_home 2131624461. The bank
   * comment further down stands at that numeric position.
   */
  public static final int id_bank = 2131624460;
  public static final int id_base_container = 2131624082;
  public static final int id_base_webiew = 2131624498;
  public static final int id_base_webview_title = 2131624497;
  /**
   * The beautician info ids run 2131624712 to 2131624717 in the value order image,
   * project_container, nickname, shop, desc, image_grid.
   */
  public static final int id_beautician_info_desc = 2131624716;
  public static final int id_beautician_info_image = 2131624712;
  public static final int id_beautician_info_image_grid = 2131624717;
  public static final int id_beautician_info_nickname = 2131624714;
  public static final int id_beautician_info_project_container = 2131624713;
  public static final int id_beautician_info_shop = 2131624715;
  /**
   * The beautician item ids run 2131624563 to 2131624571. The order is image, name, desc, score,
   * score_text, sale, then the big variants image 2131624569, name 2131624570 and desc 2131624571.
   */
  public static final int id_beautician_item_big_desc = 2131624571;
  public static final int id_beautician_item_big_image = 2131624569;
  public static final int id_beautician_item_big_name = 2131624570;
  public static final int id_beautician_item_desc = 2131624565;
  public static final int id_beautician_item_image = 2131624563;
  public static final int id_beautician_item_name = 2131624564;
  public static final int id_beautician_item_sale = 2131624568;
  public static final int id_beautician_item_score = 2131624566;
  public static final int id_beautician_item_score_text = 2131624567;
  public static final int id_bind_phone_head = 2131624085;
  public static final int id_bind_phone_register = 2131624086;
  public static final int id_bind_phone_titlebar = 2131624083;
  /**
   * The card item ids take 2131624572 to 2131624577 (item_container, lifelong_flag, shop_name,
   * title, number_container, catename). The card screen ids are titlebar 2131624097 and
   * recyclerview 2131624098.
   */
  public static final int id_card_catename = 2131624577;
  public static final int id_card_item_container = 2131624572;
  public static final int id_card_lifelong_flag = 2131624573;
  public static final int id_card_number_container = 2131624576;
  public static final int id_card_recyclerview = 2131624098;
  public static final int id_card_shop_name = 2131624574;
  public static final int id_card_title = 2131624575;
  public static final int id_card_titlebar = 2131624097;
  public static final int id_category_item_container = 2131624546;
  /**
   * select_flag 2131624578 and id_category_item_text 2131624579 directly follow the card item run.
   * id_category_item_container is 2131624546, thirty-two lower.
   */
  public static final int id_category_item_select_flag = 2131624578;
  public static final int id_category_item_text = 2131624579;
  /**
   * The category screen run is titlebar 2131624499, left_listview 2131624500, right_recyclerview
   * 2131624501, project_titlebar 2131624502 and project_recyclerview 2131624503. It comes right
   * after id_base_webview_title 2131624497 and id_base_webiew 2131624498.
   */
  public static final int id_category_left_listview = 2131624500;
  public static final int id_category_project_image = 2131624550;
  public static final int id_category_project_now_price = 2131624552;
  public static final int id_category_project_original_price = 2131624553;
  public static final int id_category_project_recyclerview = 2131624503;
  public static final int id_category_project_title = 2131624551;
  public static final int id_category_project_titlebar = 2131624502;
  public static final int id_category_right_recyclerview = 2131624501;
  public static final int id_category_titlebar = 2131624499;
  /**
   * 2131624099 to 2131624101 hold the change order phone titlebar, input and sumbit.
   * id_choose_order_titlebar and its recyclerview continue at 2131624102 and 2131624103.
   */
  public static final int id_change_order_phone_input = 2131624100;
  public static final int id_change_order_phone_sumbit = 2131624101;
  public static final int id_change_order_phone_titlebar = 2131624099;
  public static final int id_choose_order_recyclerview = 2131624103;
  public static final int id_choose_order_titlebar = 2131624102;
  public static final int id_choose_recyclerview = 2131624104;
  /**
   * The sort ids list radiogroup 2131624105, then synthesis, volume, score and distance at
   * 2131624106 to 2131624109. They follow id_choose_recyclerview 2131624104.
   */
  public static final int id_sort_radiogroup = 2131624105;
  public static final int id_sort_synthesis = 2131624106;
  public static final int id_sort_volume = 2131624107;
  public static final int id_sort_score = 2131624108;
  public static final int id_sort_distance = 2131624109;
  public static final int id_search_title_container = 2131624110;
  /**
   * id_search_title_container 2131624110 precedes this 2131624111. Radiogroup, shop, beautician,
   * screen and flag bar follow at 2131624112 to 2131624116, then the choose tag ids at 2131624117
   * to 2131624119.
   */
  public static final int id_choose_shop_back = 2131624111;
  public static final int id_choose_radiogroup = 2131624112;
  public static final int id_choose_shop = 2131624113;
  public static final int id_choose_beautician = 2131624114;
  public static final int id_choose_screen = 2131624115;
  public static final int id_choose_flag_bar = 2131624116;
  public static final int id_choose_tag_titlebar = 2131624117;
  public static final int id_choose_tag_first_container = 2131624118;
  public static final int id_choose_tag_second_container = 2131624119;
  /**
   * The city list ids run 2131624120 to 2131624124 in the order lv_city, myletter_city,
   * lv_search_result, tv_no_search_result, tv_overlay.
   */
  public static final int lv_city = 2131624120;
  public static final int myletter_city = 2131624121;
  public static final int lv_search_result = 2131624122;
  public static final int tv_no_search_result = 2131624123;
  public static final int tv_overlay = 2131624124;
  /**
   * titlebar_common 2131624125 and recyclerView_common 2131624126 precede framelayout_container
   * 2131624127, which is declared far earlier.
   */
  public static final int titlebar_common = 2131624125;
  public static final int recyclerView_common = 2131624126;
  /**
   * The community detail ids fill 2131624128 to 2131624133. The coupon screen follows at
   * 2131624134 to 2131624138, ending with id_coupon_not, and customer service starts at
   * 2131624139.
   */
  public static final int id_community_detail_titlebar = 2131624128;
  public static final int id_community_detail_recyclerview = 2131624129;
  public static final int id_community_detail_comment_container = 2131624130;
  public static final int id_community_detail_comment_input = 2131624131;
  public static final int id_community_detail_praise = 2131624132;
  public static final int id_community_detail_collect = 2131624133;
  public static final int id_coupon_titlebar = 2131624134;
  public static final int id_coupon_code_input = 2131624135;
  public static final int id_coupon_code_sure = 2131624136;
  public static final int id_coupon_recyclerview = 2131624137;
  public static final int id_coupon_not = 2131624138;
  public static final int id_customer_service_titlebar = 2131624139;
  public static final int id_customer_service_online = 2131624140;
  public static final int id_customer_service_phone_container = 2131624141;
  public static final int id_customer_service_phone = 2131624142;
  /**
   * The edit address fields 2131624143 to 2131624146 keep the name, phone, area, info order used
   * by the add address fields 2131624067 to 2131624070.
   */
  public static final int id_edit_address_name = 2131624143;
  public static final int id_edit_address_phone = 2131624144;
  public static final int id_edit_address_area = 2131624145;
  public static final int id_edit_address_info = 2131624146;
  /**
   * The edit phone ids run 2131624147 to 2131624152. After sumbit at 2131624152, the run continues
   * with et_edt_pwd_phonenumber 2131624153.
   */
  public static final int id_edit_phone_titlebar = 2131624147;
  public static final int id_edit_phone_or_pwd = 2131624148;
  public static final int id_edit_phone_code_container = 2131624149;
  public static final int id_edit_phone_code_input = 2131624150;
  public static final int id_edit_phone_get_code = 2131624151;
  public static final int id_edit_phone_sumbit = 2131624152;
  public static final int tv_get_verification_code = 2131624156;
  public static final int id_feedback_titlebar = 2131624159;
  public static final int id_feedback_contact = 2131624160;
  public static final int id_feedback_content = 2131624161;
  public static final int id_feedback_submit = 2131624162;
  public static final int id_follow_or_fans_num = 2131624164;
  public static final int id_invite_titlebar = 2131624166;
  public static final int id_invite_qrcode = 2131624167;
  public static final int id_invite_qrcode_time = 2131624168;
  public static final int id_invite_share = 2131624169;

  /**
   * 2131624175 directly follows id_reg_get_code 2131624174.
   */
  public static final int id_l_r_pwd = 2131624175;

  public static final int id_l_r_sex_container = 2131624176;
  public static final int id_l_r_sex = 2131624177;
  public static final int id_l_r_birth_container = 2131624178;
  public static final int id_l_r_birth = 2131624179;
  public static final int id_l_r_city_container = 2131624180;
  public static final int id_l_r_city = 2131624181;
  public static final int id_l_r_protocol_check = 2131624182;
  public static final int id_l_r_protocol = 2131624183;
  public static final int id_l_r_submit = 2131624184;
  public static final int id_l_r_forget_pwd_or_login = 2131624185;
  public static final int id_l_r_third = 2131624186;
  /**
   * 2131624187 sits right after id_l_r_third 2131624186 and before id_message_titlebar 2131624188.
   */
  public static final int realtabcontent = 2131624187;
  /**
   * The message screen ids run 2131624188 to 2131624198. The two _wran fields take 2131624195 and
   * 2131624196, after community_num 2131624194.
   */
  public static final int id_message_titlebar = 2131624188;
  public static final int id_message_radiogroup = 2131624189;
  public static final int id_message_community = 2131624190;
  public static final int id_message_activity = 2131624191;
  public static final int id_message_notice = 2131624192;
  public static final int id_message_num_container = 2131624193;
  public static final int id_message_community_num = 2131624194;
  public static final int id_message_activity_wran = 2131624195;
  public static final int id_message_notice_wran = 2131624196;
  public static final int id_message_flag_bar = 2131624197;
  public static final int id_message_recyclerview = 2131624198;
  /**
   * My collect spans 2131624199 to 2131624206. Publish follows at 2131624207 to 2131624212 with
   * the same pattern: titlebar, radiogroup, option buttons, flag bar, recyclerview.
   */
  public static final int id_my_collect_titlebar = 2131624199;
  public static final int id_my_collect_radiogroup = 2131624200;
  public static final int id_my_collect_project = 2131624201;
  public static final int id_my_collect_community = 2131624202;
  public static final int id_my_collect_shop = 2131624203;
  public static final int id_my_collect_beautician = 2131624204;
  public static final int id_my_collect_flag_bar = 2131624205;
  public static final int id_my_collect_recyclerview = 2131624206;
  public static final int id_publish_titlebar = 2131624207;
  public static final int id_publish_radiogroup = 2131624208;
  public static final int id_publish_diary = 2131624209;
  public static final int id_publish_forum = 2131624210;
  public static final int id_publish_flag_bar = 2131624211;
  public static final int id_publish_recyclerview = 2131624212;
  public static final int id_order_titlebar = 2131624213;
  public static final int id_order_recyclerview = 2131624214;
  /**
   * The order detail run covers 2131624215 to 2131624240, 26 consecutive values, and includes
   * id_title_state_container 2131624216 despite its prefix. btn_1 to btn_3 are its last three,
   * 2131624238 to 2131624240.
   */
  public static final int id_order_detail_titlebar = 2131624215;
  public static final int id_title_state_container = 2131624216;
  public static final int id_order_detail_state = 2131624217;
  public static final int id_order_detail_desc = 2131624218;
  public static final int id_order_detail_service_way = 2131624219;
  public static final int id_order_detail_service_code = 2131624220;
  public static final int id_order_detail_address_container = 2131624221;
  public static final int id_order_detail_address_name = 2131624222;
  public static final int id_order_detail_address_phone = 2131624223;
  public static final int id_order_detail_address_info = 2131624224;
  public static final int id_order_detail_number_container = 2131624225;
  public static final int id_order_detail_seller_head = 2131624226;
  public static final int id_order_detail_seller_name = 2131624227;
  public static final int id_order_detail_project_container = 2131624228;
  public static final int id_order_detail_project_image = 2131624229;
  public static final int id_order_detail_project_name = 2131624230;
  public static final int id_order_detail_project_attr = 2131624231;
  public static final int id_order_detail_project_price = 2131624232;
  public static final int id_order_detail_coupon_price = 2131624233;
  public static final int id_order_detail_final_price = 2131624234;
  public static final int id_order_detail_order_id = 2131624235;
  public static final int id_order_detail_info_container = 2131624236;
  public static final int id_order_detail_refund_info_container = 2131624237;
  public static final int id_order_detail_btn_1 = 2131624238;
  public static final int id_order_detail_btn_2 = 2131624239;
  public static final int id_order_detail_btn_3 = 2131624240;
  /**
   * The pay ids run 2131624241 to 2131624251, ending at id_pay_goto_pay, and pay result continues
   * at 2131624252 to 2131624258. image, title, attr, price and num take 2131624242 to 2131624246
   * here and 2131624289 to 2131624293 in the preview order run.
   */
  public static final int id_pay_titlebar = 2131624241;
  public static final int id_pay_order_image = 2131624242;
  public static final int id_pay_order_title = 2131624243;
  public static final int id_pay_order_attr = 2131624244;
  public static final int id_pay_order_price = 2131624245;
  public static final int id_pay_order_num = 2131624246;
  public static final int id_pay_order_service_mode = 2131624247;
  public static final int id_pay_order_coupon = 2131624248;
  public static final int id_pay_order_final_price = 2131624249;
  public static final int id_pay_order_balance = 2131624250;
  public static final int id_pay_goto_pay = 2131624251;
  public static final int id_pay_result_titlebar = 2131624252;
  public static final int id_pay_result_logo = 2131624253;
  public static final int id_pay_result_card = 2131624254;
  public static final int id_pay_result_state = 2131624255;
  public static final int id_pay_result_desc = 2131624256;
  public static final int id_pay_result_look_order = 2131624257;
  public static final int id_pay_result_contact = 2131624258;
  /**
   * The project detail values 2131624259 to 2131624287 form one run of 29. It also contains the
   * id_project_shop ids at 2131624270 to 2131624276 and id_project_total at 2131624281.
   */
  public static final int id_project_detail_verticalviewpager = 2131624259;
  public static final int id_project_detail_scrollview = 2131624260;
  public static final int id_project_detail_container = 2131624261;
  public static final int id_project_detail_viewpager = 2131624262;
  public static final int id_project_detail_title = 2131624263;
  public static final int id_project_detail_desc = 2131624264;
  public static final int id_project_detail_price_now = 2131624265;
  public static final int id_project_detail_price_original = 2131624266;
  public static final int id_project_detail_sale = 2131624267;
  public static final int id_project_detail_package_container = 2131624268;
  public static final int id_project_detail_treat_desc = 2131624269;
  public static final int id_project_shop_container = 2131624270;
  public static final int id_project_shop_image = 2131624271;
  public static final int id_project_shop_name = 2131624272;
  public static final int id_project_shop_score = 2131624273;
  public static final int id_project_shop_qualification = 2131624274;
  public static final int id_project_shop_address = 2131624275;
  public static final int id_project_shop_un_sale = 2131624276;
  public static final int id_project_detail_bottom_view = 2131624277;
  public static final int id_project_detail_title_text = 2131624278;
  public static final int id_project_detail_back = 2131624279;
  public static final int id_project_detail_share = 2131624280;
  public static final int id_project_total = 2131624281;
  public static final int id_project_detail_collect = 2131624282;
  public static final int id_project_detail_call = 2131624283;
  public static final int id_project_detail_buy_now = 2131624284;
  public static final int id_project_detail_un_sale = 2131624285;
  public static final int id_project_detail_choose_shop = 2131624286;
  public static final int id_project_detail_un_sale_by_shop = 2131624287;
  /**
   * The preview order ids run 2131624288 to 2131624305, ending with submit. service_mode_title
   * 2131624294, service_mode_home 2131624295 and service_mode 2131624296 precede store 2131624297
   * and home 2131624298.
   */
  public static final int id_proview_order_titlebar = 2131624288;
  public static final int id_proview_order_image = 2131624289;
  public static final int id_proview_order_title = 2131624290;
  public static final int id_proview_order_attr = 2131624291;
  public static final int id_proview_order_price = 2131624292;
  public static final int id_proview_order_num = 2131624293;
  public static final int id_proview_order_service_mode_title = 2131624294;
  public static final int id_proview_order_service_mode_home = 2131624295;
  public static final int id_proview_order_service_mode = 2131624296;
  public static final int id_proview_order_store = 2131624297;
  public static final int id_proview_order_home = 2131624298;
  public static final int id_proview_order_address_container = 2131624299;
  public static final int id_proview_order_location = 2131624300;
  public static final int id_proview_order_address_name = 2131624301;
  public static final int id_proview_order_address_phone = 2131624302;
  public static final int id_proview_order_address_info = 2131624303;
  public static final int id_proview_order_pay_money = 2131624304;
  public static final int id_proview_order_submit = 2131624305;
  /**
   * Publish after spans 2131624306 to 2131624314 and puts score 2131624310 before title
   * 2131624311. Publish before spans 2131624315 to 2131624320 and puts pic_selector 2131624319
   * before score 2131624320.
   */
  public static final int id_publish_after_titlebar = 2131624306;
  public static final int id_publish_after_name = 2131624307;
  public static final int id_publish_after_tag = 2131624308;
  public static final int id_publish_after_date = 2131624309;
  public static final int id_publish_after_score = 2131624310;
  public static final int id_publish_after_title = 2131624311;
  public static final int id_publish_after_content = 2131624312;
  public static final int id_publish_after_pic_container = 2131624313;
  public static final int id_publish_after_pic_selector = 2131624314;
  public static final int id_publish_before_titlebar = 2131624315;
  public static final int id_publish_before_name = 2131624316;
  public static final int id_publish_before_tag = 2131624317;
  public static final int id_publish_before_date = 2131624318;
  public static final int id_publish_before_pic_selector = 2131624319;
  public static final int id_publish_before_score = 2131624320;
  public static final int id_publish_forum_titlebar = 2131624321;
  public static final int id_publish_forum_tag = 2131624322;
  public static final int id_publish_forum_title_input = 2131624323;
  public static final int id_publish_forum_content_input = 2131624324;
  public static final int id_publish_forum_pic_selector = 2131624325;
  /**
   * The qrcode ids run 2131624326 to 2131624329, and recharge begins right after, at 2131624330.
   */
  public static final int id_qrcode_title_bar = 2131624326;
  public static final int id_qrcode_user_phone = 2131624327;
  public static final int id_qrcode_surplusTimes = 2131624328;
  public static final int id_qrcode_detail_image = 2131624329;
  /**
   * The recharge run 2131624330 to 2131624338 includes tv_top_line 2131624333 and
   * id_payment_item_icon 2131624336. Each checkbox is therefore two above its view: wx_view
   * 2131624332 and wx_checkbox 2131624334, alipay_view 2131624335 and alipay_checkbox 2131624337.
   */
  public static final int id_recharge_titlebar = 2131624330;
  public static final int id_recharge_money = 2131624331;
  public static final int id_recharge_wx_view = 2131624332;
  public static final int tv_top_line = 2131624333;
  public static final int id_recharge_wx_checkbox = 2131624334;
  public static final int id_recharge_alipay_view = 2131624335;
  public static final int id_payment_item_icon = 2131624336;
  public static final int id_recharge_alipay_checkbox = 2131624337;
  public static final int id_recharge_submit = 2131624338;
  public static final int id_recharge_success_titlebar = 2131624339;
  public static final int id_recharge_complete = 2131624340;
  /**
   * Without gaps, refund detail takes 2131624341 to 2131624344, refund order 2131624345 to
   * 2131624346, refund result 2131624347 to 2131624349 and refund service complete 2131624350 to
   * 2131624355.
   */
  public static final int id_refund_detail_titlebar = 2131624341;
  public static final int id_refund_detail_money = 2131624342;
  public static final int id_refund_detail_reason = 2131624343;
  public static final int id_refund_detail_remark = 2131624344;
  public static final int id_refund_order_titlebar = 2131624345;
  public static final int id_refund_order_recyclerview = 2131624346;
  public static final int id_refund_result_titlebar = 2131624347;
  public static final int id_refund_result_money = 2131624348;
  public static final int id_refund_result_sure = 2131624349;
  public static final int id_refund_service_complete_titlebar = 2131624350;
  public static final int id_refund_service_complete_reason = 2131624351;
  public static final int id_refund_service_complete_content = 2131624352;
  public static final int id_refund_service_complete_pic_selector = 2131624353;
  public static final int id_refund_service_complete_name = 2131624354;
  public static final int id_refund_service_complete_phone = 2131624355;
  /**
   * Service complete result spans 2131624356 to 2131624368. Its reason, content, pic_selector,
   * name and phone at 2131624364 to 2131624368 repeat the suffixes of refund service complete at
   * 2131624351 to 2131624355. Request refund follows at 2131624369 to 2131624372.
   */
  public static final int id_service_complete_result_titlebar = 2131624356;
  public static final int id_service_complete_result_progress_line = 2131624357;
  public static final int id_service_complete_result_progress_image = 2131624358;
  public static final int id_service_complete_result_progress_text = 2131624359;
  public static final int id_service_complete_result_desc = 2131624360;
  public static final int id_service_complete_result_shop_verify = 2131624361;
  public static final int id_service_complete_result_platform_verify = 2131624362;
  public static final int id_service_complete_result_time = 2131624363;
  public static final int id_service_complete_result_reason = 2131624364;
  public static final int id_service_complete_result_content = 2131624365;
  public static final int id_service_complete_result_pic_selector = 2131624366;
  public static final int id_service_complete_result_name = 2131624367;
  public static final int id_service_complete_result_phone = 2131624368;
  public static final int id_request_refund_titlebar = 2131624369;
  public static final int id_request_refund_money = 2131624370;
  public static final int id_request_refund_reason = 2131624371;
  public static final int id_request_refund_remark = 2131624372;
  public static final int id_search_cancel = 2131624375;
  public static final int id_search_recyclerview = 2131624376;
  public static final int id_search_container = 2131624377;
  public static final int id_search_hot_container = 2131624378;
  public static final int id_search_recommend_container = 2131624379;
  /**
   * These four are declared in falling value order: 2131624387, 2131624386, 2131624385,
   * 2131624384. From back at 2131624388 to recyclerview at 2131624400, the declarations ascend.
   */
  public static final int id_shop_homepage_un_sale = 2131624387;
  public static final int id_shop_homepage_collect = 2131624386;
  public static final int id_shop_homepage_name = 2131624385;
  public static final int id_shop_homepage_image = 2131624384;
  public static final int id_shop_homepage_back = 2131624388;
  public static final int id_shop_homepage_radiogroup = 2131624389;
  public static final int id_shop_homepage = 2131624390;
  public static final int id_shop_homepage_beautician_intro = 2131624391;
  public static final int id_shop_homepage_category = 2131624392;
  public static final int id_shop_homepage_relate_diary = 2131624393;
  public static final int id_shop_homepage_info_view = 2131624394;
  public static final int id_shop_homepage_beautician_view = 2131624395;
  public static final int id_shop_homepage_beautician_container = 2131624396;
  public static final int id_shop_homepage_category_view = 2131624397;
  public static final int id_shop_homepage_category_left = 2131624398;
  public static final int id_shop_homepage_category_right = 2131624399;
  public static final int id_shop_homepage_recyclerview = 2131624400;
  /**
   * The show picture ids 2131624401 to 2131624406 mix the spellings pictrue and picture. Each is a
   * distinct identifier, so a reference must use the exact spelling declared.
   */
  public static final int show_picture_pagerview = 2131624401;
  public static final int show_pictrue_head = 2131624402;
  public static final int show_pictrue_exit = 2131624403;
  public static final int tv_picture_position_total = 2131624404;
  public static final int iv_delete_picture = 2131624405;
  public static final int show_picture_pointsHintview = 2131624406;
  /**
   * The splash ids take 2131624407 to 2131624409. splash_item_image 2131624762 and
   * splash_item_button 2131624763 sit in a separate run after base_top_container 2131624761.
   */
  public static final int splash_viewpager = 2131624407;
  public static final int splash_center_indicator = 2131624408;
  public static final int splash_imageview = 2131624409;
  /**
   * 2131624410 and 2131624411 are followed by tv_line_top 2131624412 and then the civ_info run.
   */
  public static final int id_user_desc_titlebar = 2131624410;
  public static final int id_user_desc_content = 2131624411;
  public static final int tv_line_top = 2131624412;
  public static final int tv_line = 2131624414;
  public static final int id_user_homepage_recyclerview = 2131624423;
  public static final int id_user_homepage_titlebar = 2131624424;
  public static final int id_user_homepage_back = 2131624425;
  /**
   * The wallet run spans 2131624426 to 2131624431: back, balance_text, balance, detail, question,
   * recharge. The next value, 2131624432, is image_grid.
   */
  public static final int id_wallet_back = 2131624426;
  public static final int id_wallet_balance = 2131624428;
  public static final int id_wallet_detail = 2131624429;
  public static final int id_wallet_question = 2131624430;
  public static final int id_wallet_recharge = 2131624431;
  public static final int image_grid = 2131624432;
  public static final int timeline_area = 2131624436;
  public static final int preview = 2131624439;
  public static final int iv_choose_area = 2131624440;
  public static final int indicator = 2131624442;
  public static final int name = 2131624443;

  public static final int size = 2131624444;

  public static final int mask = 2131624445;

  public static final int mScaleImageView = 2131624447;

  public static final int tv_msg = 2131624449;

  /** 保存*/
  public static final int tv_save = 2131624450;

  public static final int snackbar_text = 2131624451;
  public static final int snackbar_action = 2131624452;
  public static final int navigation_header_container = 2131624453;

  /**
   * 2131624458 and 2131624459 open a dialog section that continues with id_bank 2131624460 and the
   * service ids. id_date_calcel and id_date_sure repeat the calcel and sure pairing at 2131624468
   * and 2131624469.
   */
  public static final int id_dialog_calcel = 2131624458;
  public static final int id_dialog_sure = 2131624459;

  /** 银行*/

  public static final int id_service_to_home = 2131624461;

  /**
   * id_service_to_home 2131624461 and this 2131624462 are adjacent. id_sex_man and id_sex_woman
   * follow at 2131624463 and 2131624464.
   */
  public static final int id_service_to_shop = 2131624462;

  /** 性别 (男 女)*/
  public static final int id_sex_man = 2131624463;
  /**
   * The next value, 2131624465, is id_province, so sex, province, city and area run unbroken from
   * 2131624463 to 2131624467.
   */
  public static final int id_sex_woman = 2131624464;

  /** 省份地区*/
  public static final int id_province = 2131624465;

  /** 城市*/
  public static final int id_city = 2131624466;

  /**
   * The date picker ids take 2131624468 to 2131624472 (calcel, sure, year, month, day). The
   * graphic code image follows at 2131624473.
   */
  public static final int id_date_calcel = 2131624468;
  public static final int id_date_sure = 2131624469;
  public static final int id_year = 2131624470;
  public static final int id_month = 2131624471;
  public static final int id_day = 2131624472;
  /** 图形验证码*/
  public static final int id_pic_code_image = 2131624473;
  /**
   * Cancel, sure and image are 2131624477 to 2131624479, right after ic_pic_code_submit
   * 2131624476. id_publish_topic and id_publish_cancel continue at 2131624480 and 2131624481.
   */
  public static final int id_picture_cancel = 2131624477;
  public static final int id_picture_sure = 2131624478;
  public static final int id_picture_image = 2131624479;
  public static final int id_publish_topic = 2131624480;
  public static final int id_publish_cancel = 2131624481;
  /**
   * 2131624482 to 2131624485 are close, pwd_money, pwd_input_container and pwd_edit.
   * id_refund_reason_container takes 2131624486.
   */
  public static final int id_dialog_close = 2131624482;
  public static final int id_dialog_pwd_money = 2131624483;
  public static final int id_dialog_pwd_input_container = 2131624484;
  public static final int id_dialog_pwd_edit = 2131624485;
  public static final int id_refund_reason_container = 2131624486;

  /** 分享*/
  public static final int id_share_qq_qzone = 2131624487;
  /**
   * The share ids run 2131624487 to 2131624495: qq_qzone, qq, wx, wx_circle, weibo, then
   * copy_link, report, delete and close.
   */
  public static final int id_share_qq = 2131624488;
  public static final int id_share_wx = 2131624489;
  public static final int id_share_wx_circle = 2131624490;
  public static final int id_share_weibo = 2131624491;
  /** 分享复制链接*/
  public static final int id_share_copy_link = 2131624492;
  /** 分享举报*/
  public static final int id_share_report = 2131624493;
  /** 分享删除*/
  public static final int id_share_delete = 2131624494;
  /** 分享关闭*/
  public static final int id_share_close = 2131624495;

  /**
   * 2131624496 directly precedes id_base_webview_title 2131624497.
   */
  public static final int rl_keyboardLayout = 2131624496;
  /**
   * The forum ids fill 2131624504 to 2131624511 in the order titlebar, container, radiogroup, all,
   * essence, popular, flag_bar, recyclerview.
   */
  public static final int id_forum_titlebar = 2131624504;
  public static final int id_forum_container = 2131624505;
  public static final int id_forum_radiogroup = 2131624506;
  public static final int id_forum_all = 2131624507;
  public static final int id_forum_essence = 2131624508;
  public static final int id_forum_popular = 2131624509;
  public static final int id_forum_flag_bar = 2131624510;
  public static final int id_forum_recyclerview = 2131624511;
  /**
   * The main title ids fill 2131624512 to 2131624519. The usercenter ids follow at 2131624520 to
   * 2131624527, then id_main_service_container at 2131624528 and id_usercenter_order_container at
   * 2131624529.
   */
  public static final int id_main_recyclerview = 2131624512;
  public static final int id_main_title_bg_black = 2131624513;
  public static final int id_main_title_llayout = 2131624514;
  public static final int id_main_city = 2131624515;
  public static final int id_main_search = 2131624516;
  public static final int id_main_msg = 2131624517;
  public static final int id_main_msg_num = 2131624518;
  public static final int id_main_title_bottom_line = 2131624519;
  public static final int id_usercenter_container = 2131624520;
  public static final int id_usercenter_setting = 2131624521;
  public static final int id_usercenter_msg = 2131624522;
  public static final int id_usercenter_wran = 2131624523;
  public static final int id_usercenter_msg_num = 2131624524;
  public static final int id_usercenter_image = 2131624525;
  public static final int id_usercenter_name = 2131624526;
  public static final int id_usercenter_login = 2131624527;
  public static final int id_main_service_container = 2131624528;
  public static final int id_usercenter_order_container = 2131624529;
  /**
   * The diary detail header ids are 2131624554 to 2131624562. The body ids form a separate run,
   * from official_tag 2131624799 to after_container 2131624815.
   */
  public static final int id_diary_detail_container = 2131624554;
  public static final int id_diary_detail_image = 2131624555;
  public static final int id_diary_detail_nickname = 2131624556;
  public static final int id_diary_detail_follow = 2131624557;
  public static final int id_diary_detail_info_container = 2131624558;
  public static final int id_diary_detail_sex = 2131624559;
  public static final int id_diary_detail_age = 2131624560;
  public static final int id_diary_detail_city = 2131624561;
  public static final int id_diary_detail_tag_container = 2131624562;
  public static final int tv_city_alpha = 2131624581;
  public static final int tv_city_name = 2131624582;
  /**
   * 2131624583 precedes the comment item run 2131624584 to 2131624592. The other diary item ids
   * start at 2131624611.
   */
  public static final int id_diary_item_container = 2131624583;
  public static final int id_comment_item_image = 2131624584;
  public static final int id_comment_item_nickname = 2131624585;
  public static final int id_comment_item_info_container = 2131624586;
  public static final int id_comment_item_sex = 2131624587;
  public static final int id_comment_item_age = 2131624588;
  public static final int id_comment_item_city = 2131624589;
  public static final int id_comment_item_date = 2131624590;
  public static final int id_comment_item_content = 2131624591;
  public static final int id_comment_item_reply_container = 2131624592;
  /**
   * Community collect spans 2131624593 to 2131624609, seventeen values. After tv_delete
   * 2131624610, the diary item run 2131624611 to 2131624627 is also seventeen values. It starts at
   * image instead of sliding_delete and container, and adds time_score and time before title.
   */
  public static final int id_community_collect_sliding_delete = 2131624593;
  public static final int id_community_collect_container = 2131624594;
  public static final int id_community_collect_image = 2131624595;
  public static final int id_community_collect_nickname = 2131624596;
  public static final int id_community_collect_official_tag = 2131624597;
  public static final int id_community_collect_info_container = 2131624598;
  public static final int id_community_collect_sex = 2131624599;
  public static final int id_community_collect_age = 2131624600;
  public static final int id_community_collect_city = 2131624601;
  public static final int id_community_collect_title = 2131624602;
  public static final int id_community_collect_pic_container = 2131624603;
  public static final int id_community_collect_pic_state_container = 2131624604;
  public static final int id_community_collect_content = 2131624605;
  public static final int id_community_collect_bottom_container = 2131624606;
  public static final int id_community_collect_tag = 2131624607;
  public static final int id_community_collect_comments = 2131624608;
  public static final int id_community_collect_praise = 2131624609;
  public static final int tv_delete = 2131624610;
  public static final int id_diary_item_image = 2131624611;
  public static final int id_diary_item_nickname = 2131624612;
  public static final int id_diary_item_official_tag = 2131624613;
  public static final int id_diary_item_info_container = 2131624614;
  public static final int id_diary_item_sex = 2131624615;
  public static final int id_diary_item_age = 2131624616;
  public static final int id_diary_item_city = 2131624617;
  public static final int id_diary_item_time_score = 2131624618;
  public static final int id_diary_item_time = 2131624619;
  public static final int id_diary_item_title = 2131624620;
  public static final int id_diary_item_pic_container = 2131624621;
  public static final int id_diary_item_pic_state_container = 2131624622;
  public static final int id_diary_item_content = 2131624623;
  public static final int id_diary_item_bottom_container = 2131624624;
  public static final int id_diary_item_tag = 2131624625;
  public static final int id_diary_item_comments = 2131624626;
  public static final int id_diary_item_praise = 2131624627;
  /**
   * The coupon item ids take 2131624628 to 2131624633 in the order bg_container, invalid_flag,
   * money, condition, money_date, name.
   */
  public static final int id_coupon_bg_container = 2131624628;
  public static final int id_coupon_invalid_flag = 2131624629;
  public static final int id_coupon_money = 2131624630;
  public static final int id_coupon_condition = 2131624631;
  public static final int id_coupon_money_date = 2131624632;
  public static final int id_coupon_name = 2131624633;
  /**
   * The follow or fans item ids run 2131624634 to 2131624639, and grid_item_image takes the next
   * value, 2131624640.
   */
  public static final int id_follow_or_fans_image = 2131624634;
  public static final int id_follow_or_fans_nickname = 2131624635;
  public static final int id_follow_or_fans_sex = 2131624636;
  public static final int id_follow_or_fans_age = 2131624637;
  public static final int id_follow_or_fans_city = 2131624638;
  public static final int id_follow_or_fans_follow = 2131624639;
  /**
   * Index shop spans 2131624641 to 2131624647. It puts desc before distance, while shop item
   * (2131624728 to 2131624735) and shop collect (2131624718 to 2131624727) put distance before
   * desc and add a title_container.
   */
  public static final int id_index_shop_image = 2131624641;
  public static final int id_index_shop_title = 2131624642;
  public static final int id_index_shop_desc = 2131624643;
  public static final int id_index_shop_distance = 2131624644;
  public static final int id_index_shop_score = 2131624645;
  public static final int id_index_shop_score_text = 2131624646;
  public static final int id_index_shop_sale = 2131624647;
  /**
   * progressbar 2131624648, progress 2131624738, progress_circular 2131623947 and notify_progress
   * 2131624856 are four unrelated values despite their shared stem.
   */
  public static final int progressbar = 2131624648;

  /**
   * The message item ids run 2131624649 to 2131624660 in three groups: activity time, title,
   * image; community image, name, content, state_image, time; notice time, title, image, content.
   */
  public static final int id_message_activity_time = 2131624649;
  public static final int id_message_activity_title = 2131624650;
  public static final int id_message_activity_image = 2131624651;
  public static final int id_message_community_image = 2131624652;
  public static final int id_message_community_name = 2131624653;
  public static final int id_message_community_content = 2131624654;
  public static final int id_message_community_state_image = 2131624655;
  public static final int id_message_community_time = 2131624656;
  public static final int id_message_notice_time = 2131624657;
  public static final int id_message_notice_title = 2131624658;
  public static final int id_message_notice_image = 2131624659;
  public static final int id_message_notice_content = 2131624660;
  /**
   * rl_item_loadmore 2131624662 and tv_text_loadmore 2131624663 are adjacent. The notice item ids
   * follow at 2131624664 to 2131624668.
   */
  public static final int rl_item_loadmore = 2131624662;
  public static final int tv_text_loadmore = 2131624663;

  public static final int id_notice_item_container = 2131624664;
  public static final int id_notice_item_image = 2131624665;
  public static final int id_notice_item_title = 2131624666;
  public static final int id_notice_item_views = 2131624667;
  public static final int id_notice_item_date = 2131624668;
  /**
   * id_number_list_time 2131624669 and id_number_list_verify_doctor 2131624670 directly precede
   * the order item run, which starts at 2131624671.
   */
  public static final int id_number_list_time = 2131624669;
  public static final int id_number_list_verify_doctor = 2131624670;
  /**
   * The order item ids span 2131624671 to 2131624681. Their btn_1 to btn_3 at 2131624679 to
   * 2131624681 mirror the order detail buttons at 2131624238 to 2131624240.
   */
  public static final int id_order_item_top_container = 2131624671;
  public static final int id_order_item_seller_image = 2131624672;
  public static final int id_order_item_seller = 2131624673;
  public static final int id_order_item_image = 2131624674;
  public static final int id_order_item_title = 2131624675;
  public static final int id_order_item_attr = 2131624676;
  public static final int id_order_item_final_price = 2131624677;
  public static final int id_order_item_bottom_container = 2131624678;
  public static final int id_order_item_btn_1 = 2131624679;
  public static final int id_order_item_btn_2 = 2131624680;
  public static final int id_order_item_btn_3 = 2131624681;
  /**
   * Project collect takes 2131624682 to 2131624688, and project item follows at 2131624689 to
   * 2131624693 with the same image, title, now_price, original_price, sale order.
   */
  public static final int id_project_collect_sliding_delete = 2131624682;
  public static final int id_project_collect_container = 2131624683;
  public static final int id_project_collect_image = 2131624684;
  public static final int id_project_collect_title = 2131624685;
  public static final int id_project_collect_now_price = 2131624686;
  public static final int id_project_collect_original_price = 2131624687;
  public static final int id_project_collect_sale = 2131624688;
  public static final int id_project_item_image = 2131624689;
  public static final int id_project_item_title = 2131624690;
  public static final int id_project_item_now_price = 2131624691;
  public static final int id_project_item_original_price = 2131624692;
  public static final int id_project_item_sale = 2131624693;
  /**
   * The refund order item ids run 2131624694 to 2131624701, and the diary relate ids continue at
   * 2131624702 to 2131624711.
   */
  public static final int id_refund_order_item_title_container = 2131624694;
  public static final int id_refund_order_item_top_container = 2131624695;
  public static final int id_refund_order_item_seller_image = 2131624696;
  public static final int id_refund_order_item_seller = 2131624697;
  public static final int id_refund_order_item_state = 2131624698;
  public static final int id_refund_order_item_order_id = 2131624699;
  public static final int id_refund_order_item_project_name = 2131624700;
  public static final int id_refund_order_item_attr = 2131624701;
  public static final int id_diary_relate_day_container = 2131624702;
  public static final int id_diary_relate_day = 2131624703;
  public static final int id_diary_relate_delete = 2131624704;
  public static final int id_diary_relate_title_container = 2131624705;
  public static final int id_diary_relate_title = 2131624706;
  public static final int id_diary_relate_comments = 2131624707;
  public static final int id_diary_relate_praise = 2131624708;
  public static final int id_diary_relate_content = 2131624709;
  public static final int id_diary_relate_pic_scrollview = 2131624710;
  public static final int id_diary_relate_pic_container = 2131624711;
  public static final int id_shop_collect_sliding_delete = 2131624718;
  public static final int id_shop_collect_container = 2131624719;
  public static final int id_shop_collect_image = 2131624720;
  public static final int id_shop_collect_title_container = 2131624721;
  public static final int id_shop_collect_title = 2131624722;
  public static final int id_shop_collect_distance = 2131624723;
  public static final int id_shop_collect_desc = 2131624724;
  public static final int id_shop_collect_score = 2131624725;
  public static final int id_shop_collect_score_text = 2131624726;
  public static final int id_shop_collect_sale = 2131624727;
  public static final int id_shop_item_image = 2131624728;
  public static final int id_shop_item_title_container = 2131624729;
  public static final int id_shop_item_title = 2131624730;
  public static final int id_shop_item_distance = 2131624731;
  public static final int id_shop_item_desc = 2131624732;
  public static final int id_shop_item_score = 2131624733;
  public static final int id_shop_item_score_text = 2131624734;
  public static final int id_shop_item_sale = 2131624735;
  /**
   * show_pictrue_frameLayout 2131624736, show_picttrue_photoview 2131624737, progress 2131624738
   * and view_pager 2131624739 are consecutive. Note the two different misspellings in their names.
   */
  public static final int show_pictrue_frameLayout = 2131624736;
  public static final int show_picttrue_photoview = 2131624737;
  public static final int progress = 2131624738;

  public static final int view_pager = 2131624739;
  public static final int media_actions = 2131624750;
  /**
   * text is 2131623998, in the low block, while text2 is 2131624755, between chronometer
   * 2131624754 and line3 2131624756.
   */
  public static final int text = 2131623998;
  public static final int text2 = 2131624755;
  public static final int info = 2131624757;
  /**
   * slider_image 2131624759, loading_bar 2131624760 and base_top_container 2131624761 are
   * consecutive and lead into the splash item pair.
   */
  public static final int slider_image = 2131624759;
  public static final int loading_bar = 2131624760;
  public static final int splash_item_image = 2131624762;
  public static final int splash_item_button = 2131624763;
  /**
   * The ptr header ids take 2131624769 to 2131624772, with the rotate view last. The custom input
   * run starts at 2131624773.
   */
  public static final int ptr_classic_header_rotate_view_header_text = 2131624769;
  public static final int ptr_classic_header_rotate_view_header_title = 2131624770;
  public static final int ptr_classic_header_rotate_view_header_last_update = 2131624771;
  public static final int ptr_classic_header_rotate_view = 2131624772;
  /**
   * The web detail ids fill 2131624778 to 2131624783, ending at
   * id_project_detail_comment_recyclerview. customrecyclerview_ptr follows at 2131624784.
   */
  public static final int id_project_detail_web_title = 2131624778;
  public static final int id_project_web_detail = 2131624779;
  public static final int id_project_shop_web_intro = 2131624780;
  public static final int id_project_detail_diary = 2131624781;
  public static final int id_project_detail_webview = 2131624782;
  public static final int id_project_detail_comment_recyclerview = 2131624783;
  public static final int rl_custom_title = 2131624790;
  public static final int tv_custom_title = 2131624792;
  public static final int id_diary_detail_official_tag = 2131624799;
  public static final int id_diary_detail_diary_container = 2131624800;
  public static final int id_diary_detail_relate_diary = 2131624801;
  public static final int id_diary_detail_shop = 2131624802;
  public static final int id_diary_detail_relate_project = 2131624803;
  public static final int id_diary_detail_project_view = 2131624804;
  public static final int id_diary_detail_score = 2131624805;
  public static final int id_diary_detail_before_pic_container = 2131624806;
  public static final int id_diary_detail_day = 2131624807;
  public static final int id_diary_detail_forum_image_container = 2131624808;
  public static final int id_diary_detail_title = 2131624809;
  public static final int id_diary_detail_comments = 2131624810;
  public static final int id_diary_detail_praise_num = 2131624811;
  public static final int id_diary_detail_date = 2131624812;
  public static final int id_diary_detail_content = 2131624813;
  public static final int id_diary_detail_after_scrollview = 2131624814;
  public static final int id_diary_detail_after_container = 2131624815;
  /**
   * The forum or popular detail ids form a run of sixteen, 2131624816 to 2131624831, from
   * container to content.
   */
  public static final int id_forum_or_popular_detail_container = 2131624816;
  public static final int id_forum_or_popular_detail_image = 2131624817;
  public static final int id_forum_or_popular_detail_nickname = 2131624818;
  public static final int id_forum_or_popular_detail_official_tag = 2131624819;
  public static final int id_forum_or_popular_detail_info_container = 2131624820;
  public static final int id_forum_or_popular_detail_sex = 2131624821;
  public static final int id_forum_or_popular_detail_age = 2131624822;
  public static final int id_forum_or_popular_detail_city = 2131624823;
  public static final int id_forum_or_popular_detail_tag_container = 2131624824;
  public static final int id_forum_or_popular_detail_scrollview = 2131624825;
  public static final int id_forum_or_popular_detail_forum_image_container = 2131624826;
  public static final int id_forum_or_popular_detail_title = 2131624827;
  public static final int id_forum_or_popular_detail_comments = 2131624828;
  public static final int id_forum_or_popular_detail_praise_num = 2131624829;
  public static final int id_forum_or_popular_detail_date = 2131624830;
  public static final int id_forum_or_popular_detail_content = 2131624831;

  public static final int ui_i_t_layout = 2131624832;
  public static final int top_image_container = 2131624833;
  public static final int top_image = 2131624834;
  public static final int ui_i_t_red_circle = 2131624835;

  public static final int ll_linear_item = 2131624837;
  public static final int rl_item_icon_background = 2131624838;
  public static final int item_icon = 2131624839;
  public static final int right_area_container = 2131624842;
  public static final int tv_bottom_line = 2131624844;

  /**
   * The main page section ids run 2131624845 to 2131624853, from banner to project container. The
   * notify ids follow at 2131624854 to 2131624856.
   */
  public static final int id_main_banner = 2131624845;
  public static final int id_main_category_container = 2131624846;
  public static final int id_main_part_banner_container = 2131624847;
  public static final int id_part_banner_0 = 2131624848;
  public static final int id_part_banner_1 = 2131624849;
  public static final int id_main_beautician_title = 2131624850;
  public static final int id_main_beautician_container = 2131624851;
  public static final int id_main_shop_container = 2131624852;
  public static final int id_main_project_container = 2131624853;

  public static final int notify_logo = 2131624854;
  public static final int notify_title = 2131624855;
  public static final int notify_progress = 2131624856;

  /**
   * Relate detail forms one run of fifteen, 2131624857 to 2131624871. It carries suffixes that
   * diary detail splits between 2131624554 to 2131624562 and 2131624799 to 2131624806.
   */
  public static final int id_relate_detail_container = 2131624857;
  public static final int id_relate_detail_image = 2131624858;
  public static final int id_relate_detail_nickname = 2131624859;
  public static final int id_relate_detail_official_tag = 2131624860;
  public static final int id_relate_detail_info_container = 2131624861;
  public static final int id_relate_detail_sex = 2131624862;
  public static final int id_relate_detail_age = 2131624863;
  public static final int id_relate_detail_city = 2131624864;
  public static final int id_relate_detail_tag_container = 2131624865;
  public static final int id_relate_detail_diary_container = 2131624866;
  public static final int id_relate_detail_shop = 2131624867;
  public static final int id_relate_detail_relate_project = 2131624868;
  public static final int id_relate_detail_project_view = 2131624869;
  public static final int id_relate_detail_score = 2131624870;
  public static final int id_relate_detail_before_pic_container = 2131624871;

  /**
   * These seven shop homepage ids, 2131624872 to 2131624878, are far from the shop homepage run
   * 2131624384 to 2131624400.
   */
  public static final int id_shop_homepage_qualification = 2131624872;
  public static final int id_shop_homepage_address = 2131624873;
  public static final int id_shop_homepage_score = 2131624874;
  public static final int id_shop_homepage_score_text = 2131624875;
  public static final int id_shop_homepage_phone = 2131624876;
  public static final int id_shop_homepage_desc = 2131624877;
  public static final int id_shop_homepage_pic_container = 2131624878;
  /**
   * tab_iv_icon, tab_tv_title and tab_mes are 2131624879 to 2131624881. The third-party login ids
   * take 2131624882 to 2131624887, with qq, weixin and weibo last.
   */
  public static final int tab_iv_icon = 2131624879;
  public static final int tab_tv_title = 2131624880;
  public static final int tab_mes = 2131624881;

  /** 第三方登录*/
  public static final int thrid_login_remind_container = 2131624882;
  public static final int ll_login_mode = 2131624883;
  public static final int ll_login_method = 2131624884;
  public static final int iv_login_qq = 2131624885;
  public static final int iv_login_weixin = 2131624886;
  public static final int iv_login_weibo = 2131624887;

  /**
   * The user homepage ids run 2131624888 to 2131624902, ending at id_user_homepage_tag_container,
   * the largest value in the class. The screen-level recyclerview, titlebar and back ids are
   * 2131624423 to 2131624425.
   */
  public static final int id_user_homepage_image = 2131624888;
  public static final int id_user_homepage_nickname = 2131624889;
  public static final int id_user_homepage_attention_num = 2131624890;
  public static final int id_user_homepage_fans_num = 2131624891;
  public static final int id_user_homepage_attention = 2131624892;
  public static final int id_user_homepage_radiogroup = 2131624893;
  public static final int id_user_homepage = 2131624894;
  public static final int id_user_homepage_diary = 2131624895;
  public static final int id_user_homepage_forum = 2131624896;
  public static final int id_user_homepage_info_container = 2131624897;
  public static final int id_user_homepage_sex = 2131624898;
  public static final int id_user_homepage_age = 2131624899;
  public static final int id_user_homepage_city = 2131624900;
  public static final int id_user_homepage_desc = 2131624901;
  public static final int id_user_homepage_tag_container = 2131624902;

  /**
   * These three values, 2131624171 to 2131624173, sit between id_l_r_titlebar 2131624170 and
   * id_reg_get_code 2131624174, although they are declared at the end of the class.
   */
  public static final int id_l_r_phone = 2131624171;
  public static final int id_l_r_code_container = 2131624172;
  public static final int id_l_r_code = 2131624173;

  /**
   * FILL 2131624012 and STROKE 2131624013 precede fixed 2131624014 and scrollable 2131624015, and
   * withText 2131624011 lies just below them.
   */
  public static final int FILL = 2131624012;
  public static final int STROKE = 2131624013;
  public static final int ifRoom = 2131624009;
  public static final int image = 2131624021;
  /**
   * The three indicator ids are 2131624002 to 2131624004, right after mini 2131624001 and before
   * beginning 2131624005.
   */
  public static final int indicator_anim_circle = 2131624002;
  public static final int indicator_anim_line = 2131624003;
  public static final int indicator_default = 2131624004;
  public static final int item_touch_helper_previous_elevation = 2131623945;
  public static final int launch_product_query = 2131623946;
  public static final int left = 2131623980;
  public static final int line1 = 2131624752;
  public static final int line3 = 2131624756;
  public static final int listMode = 2131623957;
  public static final int list_item = 2131624023;
  public static final int match_parent = 2131623999;
  public static final int middle = 2131624006;
  public static final int mini = 2131624001;
  public static final int multiply = 2131623984;
  public static final int never = 2131624010;
  public static final int none = 2131623962;
  public static final int normal = 2131623958;
  public static final int number = 2131623995;
  public static final int parallax = 2131623972;
  public static final int parentPanel = 2131624028;
  public static final int password = 2131623996;
  public static final int phone = 2131623997;
  public static final int pin = 2131623973;
  public static final int progress_circular = 2131623947;
  public static final int progress_horizontal = 2131623948;
  public static final int quit = 2131623949;
  public static final int radio = 2131624042;
  public static final int restart_preview = 2131623950;
  public static final int return_scan_result = 2131623951;
  public static final int right = 2131623981;
  public static final int screen = 2131623985;
  public static final int scroll = 2131623970;
  public static final int scrollIndicatorDown = 2131624036;
  public static final int scrollIndicatorUp = 2131624033;
  /**
   * scrollView 2131624034 and scrollview 2131623952 differ only in case and are separate fields.
   * Each must be referenced with its exact spelling to get its own value.
   */
  public static final int scrollView = 2131624034;
  public static final int scrollable = 2131624015;
  public static final int scrollview = 2131623952;
  public static final int search_badge = 2131624052;
  public static final int search_bar = 2131624051;
  public static final int search_button = 2131624053;
  public static final int search_close_btn = 2131624058;
  public static final int search_edit_frame = 2131624054;
  public static final int search_go_btn = 2131624060;
  public static final int search_mag_icon = 2131624055;
  public static final int search_plate = 2131624056;
  public static final int search_src_text = 2131624057;
  public static final int search_voice_btn = 2131624061;
  public static final int select_dialog_listview = 2131624062;
  public static final int shortcut = 2131624041;
  public static final int showCustom = 2131623963;
  public static final int showHome = 2131623964;
  public static final int showTitle = 2131623965;
  public static final int snap = 2131623971;
  public static final int spacer = 2131624027;
  public static final int split_action_bar = 2131623953;
  public static final int src_atop = 2131623986;
  public static final int src_in = 2131623987;
  public static final int src_over = 2131623988;
  public static final int start = 2131623982;
  public static final int status_bar_latest_event_content = 2131624749;
  public static final int submit_area = 2131624059;
  public static final int tabMode = 2131623959;
  public static final int textSpacerNoButtons = 2131624035;
  public static final int time = 2131624753;
  /**
   * title is 2131624025, and titlebar is 2131624063, the highest value in the contiguous low
   * block.
   */
  public static final int title = 2131624025;
  public static final int title_template = 2131624030;
  public static final int titlebar = 2131624063;
  public static final int top = 2131623983;
  public static final int topPanel = 2131624029;
  public static final int up = 2131623954;
  public static final int useLogo = 2131623966;
  public static final int view_offset_helper = 2131623955;
  public static final int webview = 2131623956;
  public static final int withText = 2131624011;
  /**
   * wrap_content 2131624000 directly follows match_parent 2131623999.
   */
  public static final int wrap_content = 2131624000;
}
