/*
 * Binds a search-history row: a ConstraintLayout with a clear icon and a word TextView. inflate
 * builds the row from item_history_search and passes it to bind. bind looks up both children in
 * order and throws, naming the first id whose result was null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class HistoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView historyClear;

  @NonNull
  public final TextView historyWord;

  public HistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView historyClear, @NonNull TextView historyWord) {
    this.rootView = rootView;
    this.historyClear = historyClear;
    this.historyWord = historyWord;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes have nothing to build LayoutParams
    // from, and the returned row is not attached to any parent.
    return bind(inflater.inflate(R.layout.item_history_search, null, false));
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_history_clear;
      AppCompatImageView historyClear = (AppCompatImageView) y0_2.s(id, rootView);
      if (historyClear == null) {
        break missingId;
      }

      id = R.id.item_history_word;
      TextView historyWord = (TextView) y0_2.s(id, rootView);
      if (historyWord == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and this cast runs only after both children are
      // found.
      return new HistoryItemBinding((ConstraintLayout) rootView, historyClear, historyWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
