/*
 * Holds a table of named int identifiers, one public static field per name, grouped by prefixes
 * such as activity_, dialog_, fragment_, item_, layout_ and view_. Nothing here computes, checks
 * or reads the values; other code looks them up by field name.
 */
package app.main;

/**
 * Abstract and holding only static fields, so it cannot be instantiated directly and serves only
 * as a namespace for the identifiers.
 */
public abstract class LayoutIds
{
  /**
   * The fields are not final, so they are not compile-time constants: any code can reassign them,
   * every reader sees the current value, and they cannot be used as switch case labels.
   */
  public static int activity_about = 2131427356;
  public static int activity_auth = 2131427357;
  public static int activity_change_phone = 2131427358;
  public static int activity_change_pwd = 2131427359;
  public static int activity_classify = 2131427360;
  public static int activity_collect = 2131427361;
  public static int activity_detail = 2131427362;
  public static int activity_feedback = 2131427363;
  public static int activity_foot = 2131427364;
  public static int activity_footprint = 2131427365;
  public static int activity_goods_detail = 2131427366;
  public static int activity_info = 2131427367;
  public static int activity_invite = 2131427368;
  public static int activity_login = 2131427369;
  public static int activity_main = 2131427370;
  public static int activity_my_order = 2131427371;
  public static int activity_register = 2131427372;
  public static int activity_search = 2131427373;
  public static int activity_set = 2131427374;
  public static int activity_splash = 2131427375;
  public static int activity_text = 2131427376;
  public static int activity_web = 2131427377;
  public static int custom_scanner_layout = 2131427381;
  public static int dialog_add_car = 2131427397;
  public static int dialog_agreement = 2131427398;
  public static int dialog_code = 2131427399;
  public static int dialog_invite = 2131427400;
  public static int dialog_invite2 = 2131427401;
  public static int dialog_loading = 2131427402;
  public static int dialog_sku = 2131427403;
  public static int fragment_car = 2131427404;
  public static int fragment_home = 2131427405;
  public static int fragment_mine = 2131427406;
  public static int fragment_order_list = 2131427407;
  public static int fragment_search_history = 2131427408;
  public static int fragment_search_result = 2131427409;
  public static int fragment_shop_cart = 2131427410;
  public static int item_banner = 2131427413;
  public static int item_banner_image = 2131427414;
  public static int item_classify = 2131427415;
  public static int item_collect_info = 2131427416;
  public static int item_feedback_pic = 2131427417;
  public static int item_footprint_header = 2131427418;
  public static int item_footprint_info = 2131427419;
  public static int item_goods_grid = 2131427420;
  public static int item_home_banner = 2131427421;
  public static int item_home_classify = 2131427422;
  public static int item_info = 2131427423;
  public static int item_order_info = 2131427424;
  public static int item_search_empty = 2131427425;
  public static int item_search_history_info = 2131427426;
  public static int item_select_goods_info = 2131427427;
  public static int item_shop_cart_info = 2131427428;
  public static int item_tab = 2131427429;
  public static int layout_bottom_select_delete = 2131427430;
  public static int layout_common_dialog = 2131427431;
  public static int layout_my_order_tab_text = 2131427432;
  public static int layout_page_title = 2131427433;
  public static int layout_shop_cart_empty = 2131427434;
  /**
   * The values rise with the listed names but leave gaps, so neighbouring names do not imply
   * neighbouring numbers.
   */
  public static int view_shop_car_number = 2131427496;
}
