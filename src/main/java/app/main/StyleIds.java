/*
 * Groups named int identifiers for styles as mutable public static fields in an abstract holder
 * class; nothing here computes or checks them, and being non-final they can be reassigned at run
 * time.
 */
package app.main;

public abstract class StyleIds
{
  public static int Base_Theme_MKSC = 2131886169;
  public static int BottomDialogAnimation = 2131886368;
  public static int BottomDialogStyle = 2131886369;
  public static int BottomNavTextActive = 2131886370;
  public static int BottomNavTextInactive = 2131886371;
  public static int CustomEditTextStyle = 2131886375;
  public static int FullWidthDialog = 2131886376;
  public static int LoadMoreView = 2131886377;
  public static int LoadingDialogTheme = 2131886378;
  public static int MyBottomNavStyle = 2131886399;
  public static int Theme_AppCompat_Dialog = 2131886622;
  public static int Theme_Lancher = 2131886641;
  public static int Theme_MKSC = 2131886642;
}
