/*
 * Maps each mipmap name to an int resource id, one static field per image, with the values rising
 * by one down the list as the names run in alphabetical order.
 */
package app.main;

/**
 * Mipmap resource ids, held as in LayoutIds: non-final static ints, so reads are not inlined and
 * see any later assignment. Being abstract keeps the class from being instantiated directly.
 */
public abstract class MipmapIds
{
  /**
   * Unlike the layout ids, this run has no gaps. Each value is one more than the field above, from
   * 2131623936 to 2131624009, 74 ids in all. Any further field given a value inside that range
   * duplicates an existing one.
   */
  public static int address_close = 2131623936;
  /**
   * address_edit is address_close + 1 = 2131623937; any later field is found the same way, from
   * its distance to address_close.
   */
  public static int address_edit = 2131623937;
  public static int address_open = 2131623938;
  /**
   * The four car_ fields take offsets 3 to 6 from address_close, 2131623939 to 2131623942.
   */
  public static int car_add = 2131623939;
  public static int car_allcheck = 2131623940;
  public static int car_no_allcheck = 2131623941;
  public static int car_remove = 2131623942;
  public static int car_shopping_empty = 2131623943;
  /**
   * The details_ fields span 2131623944 to 2131623952, offsets 8 to 16, ending with
   * details_search_empty.
   */
  public static int details_icon_circleback_gray = 2131623944;
  public static int details_icon_collect_default = 2131623945;
  public static int details_icon_collect_selected = 2131623946;
  public static int details_icon_home = 2131623947;
  public static int details_icon_more = 2131623948;
  public static int details_icon_share = 2131623949;
  public static int details_icon_shopcar = 2131623950;
  public static int details_icon_silence = 2131623951;
  public static int details_search_empty = 2131623952;
  /**
   * The three footprint_btn_ fields take consecutive ids, 2131623953 to 2131623955.
   */
  public static int footprint_btn_manage = 2131623953;
  public static int footprint_btn_normal = 2131623954;
  public static int footprint_btn_selected = 2131623955;
  public static int home_nav_icon_search = 2131623956;
  /**
   * ic_launcher sits at offset 21 from address_close and ic_launcher_splash at offset 22.
   */
  public static int ic_launcher = 2131623957;
  public static int ic_launcher_splash = 2131623958;
  public static int ic_scan = 2131623959;
  public static int icon_close_code = 2131623960;
  /**
   * icon_del and icon_upload fall between icon_close_code and inviter_del, at 2131623961 and
   * 2131623962.
   */
  public static int icon_del = 2131623961;
  public static int icon_upload = 2131623962;
  public static int inviter_del = 2131623963;
  public static int login_check = 2131623964;
  public static int login_home = 2131623965;
  public static int login_uncheck = 2131623966;
  /**
   * The six main_tab_ fields occupy 2131623967 to 2131623972.
   */
  public static int main_tab_car_default = 2131623967;
  public static int main_tab_car_select = 2131623968;
  public static int main_tab_home_default = 2131623969;
  public static int main_tab_home_select = 2131623970;
  public static int main_tab_main_select = 2131623971;
  public static int main_tab_mine_default = 2131623972;
  /**
   * member_pitch through order_check_default run from 2131623973 to 2131623979 without a gap.
   */
  public static int member_pitch = 2131623973;
  public static int mine_icon_service = 2131623974;
  public static int mine_icon_standard = 2131623975;
  public static int obligation_address = 2131623976;
  public static int order_address = 2131623977;
  public static int order_check = 2131623978;
  public static int order_check_default = 2131623979;
  /**
   * The personal_ fields run from 2131623980 to 2131623995, which is sixteen ids.
   */
  public static int personal_bg_top = 2131623980;
  public static int personal_icon_about = 2131623981;
  public static int personal_icon_address = 2131623982;
  public static int personal_icon_arrow_right = 2131623983;
  public static int personal_icon_collect = 2131623984;
  public static int personal_icon_faq = 2131623985;
  public static int personal_icon_feedback = 2131623986;
  public static int personal_icon_footprint = 2131623987;
  public static int personal_icon_order_done = 2131623988;
  public static int personal_icon_order_due = 2131623989;
  public static int personal_icon_order_received = 2131623990;
  public static int personal_icon_order_send = 2131623991;
  public static int personal_icon_setting = 2131623992;
  public static int personal_icon_vip_72 = 2131623993;
  public static int personal_icon_vip_tag = 2131623994;
  public static int personal_icon_wallet = 2131623995;
  /**
   * The public_ fields take 2131623996 to 2131624001, and publick_default_address follows at
   * 2131624002.
   */
  public static int public_arrow_right = 2131623996;
  public static int public_back = 2131623997;
  public static int public_nav_del = 2131623998;
  public static int public_nav_icon_delete = 2131623999;
  public static int public_nav_icon_search = 2131624000;
  public static int public_store_close = 2131624001;
  public static int publick_default_address = 2131624002;
  /**
   * The search_ fields take 2131624003 to 2131624006.
   */
  public static int search_delete = 2131624003;
  public static int search_sort_bottom = 2131624004;
  public static int search_sort_normal = 2131624005;
  public static int search_sort_top = 2131624006;
  /**
   * shop_car_icon_add and shop_car_icon_sub are the last fields before splash_bg, at offsets 71
   * and 72; splash_bg is at 73.
   */
  public static int shop_car_icon_add = 2131624007;
  public static int shop_car_icon_sub = 2131624008;
  /**
   * Appending an entry with 2131624010 keeps the run contiguous.
   */
  public static int splash_bg = 2131624009;
}
