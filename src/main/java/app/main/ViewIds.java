/*
 * Declares named int values as public static fields of an abstract class, read directly by name
 * with no instance. The fields are not final, so an assignment elsewhere changes what every later
 * reader sees. Every field holds a distinct value, and the values rise strictly in declaration
 * order. Names run in ASCII order, where uppercase letters sort before the underscore, up to
 * webView. The last two fields are appended after it.
 */
package app.main;

public abstract class ViewIds {
    /**
     * The first two values are consecutive, 2131230815 and 2131230816, and the next field skips
     * 2131230817.
     */
    public static int bannerViewPager = 2131230815;
    public static int barcode_scanner = 2131230816;
    /**
     * The fourteen barrier_ fields take the unbroken run 2131230818 through 2131230831, one per
     * field in name order.
     */
    public static int barrier_banner_bottom = 2131230818;
    public static int barrier_bottom_btn_start = 2131230819;
    public static int barrier_bottom_btn_top = 2131230820;
    public static int barrier_bottom_top = 2131230821;
    public static int barrier_btn_bottom = 2131230822;
    public static int barrier_btn_top = 2131230823;
    public static int barrier_info_bottom = 2131230824;
    public static int barrier_nav_bottom = 2131230825;
    public static int barrier_order_bottom = 2131230826;
    public static int barrier_order_item_bottom = 2131230827;
    public static int barrier_selected_bottom = 2131230828;
    public static int barrier_service_bottom = 2131230829;
    public static int barrier_service_item_bottom = 2131230830;
    public static int barrier_title_bottom = 2131230831;
    /**
     * Values jump from 2131230831 to 2131230837, and the six bg_ fields then run unbroken to
     * 2131230842.
     */
    public static int bg_bottom_info = 2131230837;
    public static int bg_info = 2131230838;
    public static int bg_order_info = 2131230839;
    public static int bg_points_center = 2131230840;
    public static int bg_service_info = 2131230841;
    public static int bg_title = 2131230842;
    /**
     * bottomNavigationView sorts before bottom_select_view because uppercase N precedes the
     * underscore in ASCII. Their values, 2131230845 and 2131230846, are adjacent.
     */
    public static int bottomNavigationView = 2131230845;
    public static int bottom_select_view = 2131230846;
    /**
     * From here the values leave gaps: 2131230855, then 2131230857 and 2131230858, then the cl_
     * trio from 2131230870 to 2131230872.
     */
    public static int car_number_view = 2131230855;
    public static int cart_empty = 2131230857;
    public static int center = 2131230858;
    public static int cl_banner = 2131230870;
    public static int cl_bg = 2131230871;
    public static int cl_check = 2131230872;
    /**
     * customIndicator comes after the cl_ names because u follows l, and its value 2131230895 sits
     * well above its neighbour.
     */
    public static int customIndicator = 2131230895;
    /**
     * The seven et fields run unbroken from 2131230942 to 2131230948.
     */
    public static int et = 2131230942;
    public static int et_code = 2131230943;
    public static int et_content = 2131230944;
    public static int et_feedback = 2131230945;
    public static int et_phone = 2131230946;
    public static int et_psw = 2131230947;
    public static int et_search = 2131230948;
    public static int fl = 2131230963;
    public static int fl_content = 2131230964;
    /**
     * ic_delete precedes indicatorContainer because c sorts before n, and their values jump from
     * 2131230990 to 2131231003.
     */
    public static int ic_delete = 2131230990;
    public static int indicatorContainer = 2131231003;
    /**
     * The eighteen iv_ fields take the unbroken run 2131231010 through 2131231027.
     */
    public static int iv_add = 2131231010;
    public static int iv_avatar = 2131231011;
    public static int iv_back = 2131231012;
    public static int iv_banner = 2131231013;
    public static int iv_check1 = 2131231014;
    public static int iv_check2 = 2131231015;
    public static int iv_close = 2131231016;
    public static int iv_cover = 2131231017;
    public static int iv_delete = 2131231018;
    public static int iv_home = 2131231019;
    public static int iv_icon = 2131231020;
    public static int iv_img = 2131231021;
    public static int iv_input_end = 2131231022;
    public static int iv_pic = 2131231023;
    public static int iv_scan = 2131231024;
    public static int iv_select = 2131231025;
    public static int iv_selected_more = 2131231026;
    public static int iv_sub = 2131231027;
    public static int layout_title = 2131231032;
    /**
     * The five line_ fields run from 2131231038 to 2131231042 with no gap.
     */
    public static int line_bottom_top = 2131231038;
    public static int line_btn = 2131231039;
    public static int line_category = 2131231040;
    public static int line_color_classify = 2131231041;
    public static int line_content = 2131231042;
    /**
     * navigation_car holds 2131231118 and navigation_home holds 2131231120, so no field here takes
     * 2131231119.
     */
    public static int navigation_car = 2131231118;
    public static int navigation_home = 2131231120;
    public static int navigation_mine = 2131231121;
    public static int number_view = 2131231134;
    public static int progressBar = 2131231171;
    public static int refresh = 2131231177;
    /**
     * The seven rl_ fields run unbroken from 2131231184 to 2131231190, and the nine rv fields that
     * follow run from 2131231195 to 2131231203.
     */
    public static int rl_about = 2131231184;
    public static int rl_change_phone = 2131231185;
    public static int rl_change_pwd = 2131231186;
    public static int rl_feedback = 2131231187;
    public static int rl_next_btn = 2131231188;
    public static int rl_protocol = 2131231189;
    public static int rl_title = 2131231190;
    public static int rv = 2131231195;
    public static int rv_category = 2131231196;
    public static int rv_classify = 2131231197;
    public static int rv_color_classify = 2131231198;
    public static int rv_goods = 2131231199;
    public static int rv_home = 2131231200;
    public static int rv_list = 2131231201;
    public static int rv_pic = 2131231202;
    public static int rv_search = 2131231203;
    public static int select_sort_top_status = 2131231225;
    /**
     * The space_ values skip 2131231247 between space_bottom_top and space_info_bottom, then run
     * unbroken to 2131231253.
     */
    public static int space_bottom_info_top = 2131231245;
    public static int space_bottom_top = 2131231246;
    public static int space_info_bottom = 2131231248;
    public static int space_nav_bottom = 2131231249;
    public static int space_order_bottom = 2131231250;
    public static int space_selected_info_bottom = 2131231251;
    public static int space_service_bottom = 2131231252;
    public static int space_title_bottom = 2131231253;
    public static int split_order_info = 2131231258;
    public static int split_selected_info = 2131231259;
    /**
     * swipeRefreshLayout sorts before swipe_layout and swipe_refresh_layout because uppercase R
     * precedes the underscore. The three values are consecutive from 2131231279.
     */
    public static int swipeRefreshLayout = 2131231279;
    public static int swipe_layout = 2131231280;
    public static int swipe_refresh_layout = 2131231281;
    public static int tab_recycler = 2131231283;
    public static int tab_text = 2131231284;
    /**
     * From tvContent to tv_wallet, 82 fields take the unbroken run 2131231333 through 2131231414,
     * so no value inside this run is free for another field.
     */
    public static int tvContent = 2131231333;
    public static int tv_about = 2131231334;
    public static int tv_add_car = 2131231335;
    public static int tv_address = 2131231336;
    public static int tv_all = 2131231337;
    public static int tv_banner_num = 2131231338;
    public static int tv_bottom_add_car = 2131231339;
    public static int tv_bottom_buy = 2131231340;
    public static int tv_bottom_collect = 2131231341;
    public static int tv_bottom_delete = 2131231342;
    public static int tv_bottom_select_all = 2131231343;
    public static int tv_bottom_shop_car = 2131231344;
    public static int tv_cancel = 2131231345;
    public static int tv_category = 2131231346;
    public static int tv_change = 2131231347;
    public static int tv_change_pwd = 2131231348;
    public static int tv_check1 = 2131231349;
    public static int tv_check2 = 2131231350;
    public static int tv_collect = 2131231351;
    public static int tv_color_classify = 2131231352;
    public static int tv_confirm = 2131231353;
    public static int tv_content = 2131231354;
    public static int tv_detail_title = 2131231355;
    public static int tv_due = 2131231356;
    public static int tv_feedback = 2131231357;
    public static int tv_footprint = 2131231358;
    public static int tv_get_code = 2131231359;
    public static int tv_hint = 2131231360;
    public static int tv_hint2 = 2131231361;
    public static int tv_hint3 = 2131231362;
    public static int tv_html = 2131231363;
    public static int tv_invite = 2131231364;
    public static int tv_line = 2131231365;
    public static int tv_login = 2131231366;
    public static int tv_manage = 2131231367;
    public static int tv_manage_center = 2131231368;
    public static int tv_msg = 2131231369;
    public static int tv_name = 2131231370;
    public static int tv_next_btn = 2131231371;
    public static int tv_nickname = 2131231372;
    public static int tv_num = 2131231373;
    public static int tv_num_title = 2131231374;
    public static int tv_order_done = 2131231375;
    public static int tv_order_title = 2131231376;
    /**
     * tv_origin_price and tv_original_price are separate fields with distinct values, 2131231377
     * and 2131231378.
     */
    public static int tv_origin_price = 2131231377;
    public static int tv_original_price = 2131231378;
    public static int tv_pay = 2131231379;
    public static int tv_pay_price = 2131231380;
    public static int tv_pay_status = 2131231381;
    public static int tv_points_center = 2131231382;
    public static int tv_price = 2131231383;
    public static int tv_price_info = 2131231384;
    public static int tv_prompt = 2131231385;
    public static int tv_protocol = 2131231386;
    public static int tv_psd = 2131231387;
    public static int tv_refund = 2131231388;
    public static int tv_repertory = 2131231389;
    public static int tv_reset = 2131231390;
    public static int tv_sales = 2131231391;
    public static int tv_search = 2131231392;
    public static int tv_selected = 2131231393;
    public static int tv_selected_all = 2131231394;
    public static int tv_selected_info = 2131231395;
    public static int tv_service_about = 2131231396;
    public static int tv_service_customer = 2131231397;
    public static int tv_service_faq = 2131231398;
    public static int tv_service_feedback = 2131231399;
    public static int tv_service_title = 2131231400;
    public static int tv_shop_car_message = 2131231401;
    public static int tv_sure = 2131231402;
    public static int tv_tips_1 = 2131231403;
    public static int tv_title = 2131231404;
    public static int tv_title1 = 2131231405;
    public static int tv_title2 = 2131231406;
    public static int tv_title_end = 2131231407;
    public static int tv_type = 2131231408;
    public static int tv_user_id = 2131231409;
    public static int tv_version = 2131231410;
    public static int tv_vip_level = 2131231411;
    public static int tv_wait_received = 2131231412;
    public static int tv_wait_send = 2131231413;
    public static int tv_wallet = 2131231414;
    /**
     * The two vb_ fields hold 2131231420 and 2131231421. viewPager then jumps to 2131231424 and
     * vp_content to 2131231433, since vi sorts between vb and vp.
     */
    public static int vb_bottom_delete = 2131231420;
    public static int vb_empty = 2131231421;
    public static int viewPager = 2131231424;
    public static int vp_content = 2131231433;
    public static int webView = 2131231434;
  /**
   * img_product_image and tv_subtitle break the name order, but they continue the value sequence
   * after webView with 2131231435 and 2131231436, so values stay strictly increasing.
   */
  public static int img_product_image = 2131231435;
  public static int tv_subtitle = 2131231436;
}
