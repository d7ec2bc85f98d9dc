package app.ui.text;

import material.AttrIds;
import material.StyleableIds;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import themes.ThemeContexts;

import util.Navigator;
import util.PrefsHolder;

/**
 * Applies a line height taken from the view's attributes or from its text appearance. Nothing is
 * applied when the theme resolves textAppearanceLineHeightEnabled to false.
 */
public class LineHeightTextView extends AppCompatTextView
{
  public LineHeightTextView(Context context)
  {
    this(context, null);
  }
  
  @Override
  public final void setTextAppearance(Context context, int textAppearanceResId)
  {
    // The base appearance is applied first, so a line height found below overrides it.
    super.setTextAppearance(context, textAppearanceResId);
    if (PrefsHolder.resolveBoolean(context, AttrIds.textAppearanceLineHeightEnabled, true))
    {
      Resources.Theme theme = context.getTheme();
      
      TypedArray arr = theme.obtainStyledAttributes(textAppearanceResId, StyleableIds.MaterialTextAppearance);
      Context viewContext = getContext();
      int[] attrsList = new int[] { 
        StyleableIds.MaterialTextAppearance_android_lineHeight, StyleableIds.MaterialTextAppearance_lineHeight };
      int lineHeight = -1;
      int i = 0;
      // the first attribute that resolves to a non-negative size wins
      while ((i < 2) && (lineHeight < 0))
      {
        lineHeight = Navigator.readDimensionPixels(viewContext, arr, attrsList[i], -1);
        i++;
      }
      arr.recycle();
      // A resolved 0 counts as set and is applied; only a negative result means absent.
      if (lineHeight >= 0) {
        setLineHeight(lineHeight);
      }
    }
  }
  
  public LineHeightTextView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 16842884);
  }
  
  public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    // The context is wrapped before the superclass runs, so getContext() below returns the wrapped
    // one and every theme read goes through it.
    super(ThemeContexts.wrap(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
  
    Context themedContext = getContext();
    if (PrefsHolder.resolveBoolean(themedContext, AttrIds.textAppearanceLineHeightEnabled, true))
    {
      Resources.Theme theme = themedContext.getTheme();
      
      TypedArray arr = theme.obtainStyledAttributes(attrs, StyleableIds.MaterialTextView, defStyleAttr, 0);
      
      Context viewContext = getContext();
      
      int[] attrsList = new int[] { StyleableIds.MaterialTextView_android_lineHeight, StyleableIds.MaterialTextView_lineHeight };
      
      int lineHeight = -1;
      int i = 0;
      while ((i < 2) && (lineHeight < 0))
      {
        lineHeight = Navigator.readDimensionPixels(viewContext, arr, attrsList[i], -1);
        i++;
      }
      arr.recycle();
      // no line height on the view itself: fall back to its text appearance
      if (lineHeight == -1)
      {
        // The same attributes are read again only to find the text appearance resource; -1 means
        // none is set.
        arr = theme.obtainStyledAttributes(attrs, StyleableIds.MaterialTextView, defStyleAttr, 0);
        i = arr.getResourceId(StyleableIds.MaterialTextView_android_textAppearance, -1);
        arr.recycle();
        if (i != -1)
        {
          arr = theme.obtainStyledAttributes(i, StyleableIds.MaterialTextAppearance);
          context = getContext();
          // From here i no longer holds the resource id. It is reused for an attribute index and
          // then as the loop counter.
          i = StyleableIds.MaterialTextAppearance_android_lineHeight;
          int lineHeightAttr = StyleableIds.MaterialTextAppearance_lineHeight;
          attrsList = new int[] { i, lineHeightAttr };
          int k = -1;
          i = 0;
          while ((i < 2) && (k < 0))
          {
            k = Navigator.readDimensionPixels(context, arr, attrsList[i], -1);
            i++;
          }
          arr.recycle();
          if (k >= 0) {
            setLineHeight(k);
          }
        }
      }
    }
  }
}
