// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import navigator.NavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MagicIndicator extends FrameLayout {
  private final LinearLayout titles;
  private View indicator;
  private int selected;

  public MagicIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    titles = new LinearLayout(context);
    addView(titles, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
  }

  /** Lays out one title per tab, the indicator over them, and selects the first. */
  public void setAdapter(NavigatorAdapter adapter) {
    titles.removeAllViews();
    if (indicator != null) removeView(indicator);
    for (int i = 0; i < adapter.getCount(); i++) {
      titles.addView(adapter.getTitleView(getContext(), i),
          new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }
    indicator = adapter.getIndicator(getContext());
    if (indicator != null) addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    onPageSelected(0);
  }

  public void onPageSelected(int position) {
    selected = position;
    for (int i = 0; i < titles.getChildCount(); i++) {
      View title = titles.getChildAt(i);
      if (title instanceof SimplePagerTitleView) {
        if (i == position) ((SimplePagerTitleView) title).onSelected();
        else ((SimplePagerTitleView) title).onDeselected();
      }
    }
    post(this::placeIndicator);
  }

  private void placeIndicator() {
    View title = titles.getChildAt(selected);
    if (title != null && indicator instanceof LinePagerIndicator) {
      ((LinePagerIndicator) indicator).select(title.getLeft(), title.getRight());
    }
  }
}
