// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import navigator.NavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Extends HorizontalScrollView and takes the adapter itself, where MagicIndicator is a FrameLayout
 * given a navigator through setNavigator.
 */
public class MagicIndicator extends HorizontalScrollView {
  private final FrameLayout row;
  private final LinearLayout titles;
  private View indicator;
  private int selected;

  public MagicIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    setHorizontalScrollBarEnabled(false);
    row = new FrameLayout(context);
    addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    titles = new LinearLayout(context);
    row.addView(titles, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
  }

  /** Lays out one title per tab in a row that scrolls, the indicator over them, and selects the first. */
  public void setAdapter(NavigatorAdapter adapter) {
    titles.removeAllViews();
    if (indicator != null) row.removeView(indicator);
    for (int i = 0; i < adapter.getCount(); i++) {
      titles.addView(adapter.getTitleView(getContext(), i),
          new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }
    indicator = adapter.getIndicator(getContext());
    if (indicator != null) row.addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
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
    // There is no onPageScrolled here, so the indicator moves only on selection and does not
    // follow a swipe as in MagicIndicator.
    post(this::placeIndicator);
  }

  private void placeIndicator() {
    View title = titles.getChildAt(selected);
    if (title != null && indicator instanceof LinePagerIndicator) {
      ((LinePagerIndicator) indicator).select(title.getLeft(), title.getRight());
    }
    if (title != null) scrollTo((title.getLeft() + title.getRight() - getWidth()) / 2, 0);
  }
}
