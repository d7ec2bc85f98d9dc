/*
 * Declares named int values as public static fields of an abstract class, so they are read by name
 * without an instance. The fields are not final, so an assignment anywhere changes what every
 * later reader sees. Every value is distinct and rises with declaration order, and the names run
 * in ASCII order.
 */
package app.main;

public abstract class DrawableIds {
    /**
     * The first 28 fields take the consecutive values 2131165306 through 2131165333.
     */
    public static int banner_indicator_bg = 2131165306;
    public static int bg_black_40_c_11 = 2131165307;
    public static int bg_btn = 2131165308;
    public static int bg_et = 2131165309;
    /**
     * bg_gray2_st1 sorts before bg_gray2_st_1_tl100_bl100 because the digit 1 precedes the
     * underscore in ASCII.
     */
    public static int bg_gray2_st1 = 2131165310;
    public static int bg_gray2_st_1_tl100_bl100 = 2131165311;
    public static int bg_gray2_st_1_tr100_br100 = 2131165312;
    public static int bg_gray_c5 = 2131165313;
    public static int bg_gray_r_c = 2131165314;
    public static int bg_gray_st1_c100 = 2131165315;
    public static int bg_green2_c100 = 2131165316;
    public static int bg_green2_st1_c100 = 2131165317;
    public static int bg_green2_st_1_c_5 = 2131165318;
    public static int bg_green2_tr_100_br_100 = 2131165319;
    public static int bg_green3_gradient_c100 = 2131165320;
    public static int bg_green_c10 = 2131165321;
    public static int bg_green_c_100 = 2131165322;
    public static int bg_green_c_2 = 2131165323;
    public static int bg_green_tl_100_bl_100 = 2131165324;
    public static int bg_splash = 2131165325;
    public static int bg_white_green_st_1_c_5 = 2131165326;
    public static int bg_white_r_10 = 2131165327;
    public static int bg_white_r_14 = 2131165328;
    public static int bg_white_r_34 = 2131165329;
    public static int bg_white_tl_100_bl_100 = 2131165330;
    public static int bg_white_tl_15_tr_15 = 2131165331;
    public static int bg_white_tl_20_tr_20 = 2131165332;
    public static int bg_yellow_gradient_c100 = 2131165333;
    /**
     * Values jump here from 2131165333 to 2131165357, and again from 2131165358 to 2131165440 at
     * the next field.
     */
    public static int ic_launcher_background = 2131165357;
    public static int ic_launcher_foreground = 2131165358;
    /**
     * From here to the end the values are consecutive again, 2131165440 through 2131165452.
     */
    public static int select_bg_green2_gray_c100 = 2131165440;
    public static int select_bg_green2_gray_c5 = 2131165441;
    public static int select_car = 2131165442;
    public static int select_collect = 2131165443;
    public static int select_home = 2131165444;
    public static int select_item_sort_bottom = 2131165445;
    public static int select_item_sort_top = 2131165446;
    public static int select_mine = 2131165447;
    /**
     * selector_ names follow every select_ name because the underscore sorts before the letter o.
     */
    public static int selector_collect_check = 2131165448;
    public static int selector_footprint_red_check = 2131165449;
    public static int selector_order_check = 2131165450;
    public static int shape_half_top_radius_12 = 2131165451;
    public static int shape_stroke_radius_13 = 2131165452;
}
