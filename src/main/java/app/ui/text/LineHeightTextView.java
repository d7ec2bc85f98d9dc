/*
 * Extends the AppCompat text view so that a line height declared in Material attributes is
 * applied. Construction wraps the context with the Material theme overlay, then reads
 * android:lineHeight and lineHeight from the view's own attributes; only when both are absent does
 * it look them up in the view's text appearance. setTextAppearance repeats the appearance lookup
 * whenever an appearance is set later. Both paths run only while textAppearanceLineHeightEnabled
 * resolves true, which is the default when the attribute is unset.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class LineHeightTextView extends AppCompatTextView
{
  public LineHeightTextView(Context context)
  {
    this(context, null);
  }
  
  @Override
  public final void setTextAppearance(Context context, int textAppearanceResId)
  {
    super.setTextAppearance(context, textAppearanceResId);
    // The base class applies the appearance first, so the line height set below overrides whatever
    // it chose.
    if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true))
    {
      Resources.Theme theme = context.getTheme();
      
      TypedArray arr = theme.obtainStyledAttributes(textAppearanceResId, R.styleable.MaterialTextAppearance);
      Context viewContext = getContext();
      int[] attrsList = new int[] { 
        R.styleable.MaterialTextAppearance_android_lineHeight, R.styleable.MaterialTextAppearance_lineHeight };
      int lineHeight = -1;
      int i = 0;
      // the first attribute that resolves to a non-negative size wins
      while ((i < 2) && (lineHeight < 0))
      {
        lineHeight = MaterialResources.getDimensionPixelSize(viewContext, arr, attrsList[i], -1);
        i++;
      }
      // The typed array must be recycled before another is obtained from the theme.
      arr.recycle();
      if (lineHeight >= 0) {
        setLineHeight(lineHeight);
      }
    }
  }
  
  public LineHeightTextView(Context context, AttributeSet attrs)
  {
    // Passes a fixed default style attribute so the theme can supply defaults when the layout
    // gives none.
    this(context, attrs, 16842884);
  }
  
  public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    // The overlay-wrapped context is what getContext returns afterwards, so every lookup below
    // resolves against the overlay theme.
    super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
  
    Context themedContext = getContext();
    if (MaterialAttributes.resolveBoolean(themedContext, R.attr.textAppearanceLineHeightEnabled, true))
    {
      Resources.Theme theme = themedContext.getTheme();
      
      TypedArray arr = theme.obtainStyledAttributes(attrs, R.styleable.MaterialTextView, defStyleAttr, 0);
      
      Context viewContext = getContext();
      
      int[] attrsList = new int[] { R.styleable.MaterialTextView_android_lineHeight, R.styleable.MaterialTextView_lineHeight };
      
      int lineHeight = -1;
      int i = 0;
      while ((i < 2) && (lineHeight < 0))
      {
        lineHeight = MaterialResources.getDimensionPixelSize(viewContext, arr, attrsList[i], -1);
        i++;
      }
      arr.recycle();
      // no line height on the view itself: fall back to its text appearance
      if (lineHeight == -1)
      {
        // Reopens the view attributes only to fetch the android:textAppearance resource id, since
        // the first array was already recycled.
        arr = theme.obtainStyledAttributes(attrs, R.styleable.MaterialTextView, defStyleAttr, 0);
        i = arr.getResourceId(R.styleable.MaterialTextView_android_textAppearance, -1);
        arr.recycle();
        if (i != -1)
        {
          arr = theme.obtainStyledAttributes(i, R.styleable.MaterialTextAppearance);
          context = getContext();
          i = R.styleable.MaterialTextAppearance_android_lineHeight;
          int lineHeightAttr = R.styleable.MaterialTextAppearance_lineHeight;
          attrsList = new int[] { i, lineHeightAttr };
          int k = -1;
          i = 0;
          while ((i < 2) && (k < 0))
          {
            k = MaterialResources.getDimensionPixelSize(context, arr, attrsList[i], -1);
            i++;
          }
          arr.recycle();
          // A negative result means neither appearance attribute is set, and the view keeps its
          // existing line height.
          if (k >= 0) {
            setLineHeight(k);
          }
        }
      }
    }
  }
}
