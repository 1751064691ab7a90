/*
 * Validates and holds the views of a search page rooted in a NestedScrollView. These are a
 * recommendation list, plus history and hot-word sections that each have a title and a FlowLayout,
 * with a clear-all icon for history. bind checks seven ids in a fixed order and throws, naming the
 * first one missing. Every checked view is also stored, and the constructor takes them in lookup
 * order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

import elritix.io.component.widget.FlowLayout;

public final class SearchPageBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final RecyclerView recommendList;

    @NonNull
    public final AppCompatImageView historyClearAll;

    @NonNull
    public final FlowLayout historyContainer;

    @NonNull
    public final TextView historyTitle;

    @NonNull
    public final FlowLayout hotContainer;

    @NonNull
    public final TextView hotTitle;

    @NonNull
    public final TextView recommendTitle;

    /**
     * The parameter order matches bind's lookup order, with the root first. The three TextViews
     * and the two FlowLayouts share types, so swapped arguments would compile without error.
     */
    public SearchPageBinding(@NonNull NestedScrollView rootView,
                             @NonNull RecyclerView recommendList,
                             @NonNull AppCompatImageView historyClearAll,
                             @NonNull FlowLayout historyContainer,
                             @NonNull TextView historyTitle,
                             @NonNull FlowLayout hotContainer,
                             @NonNull TextView hotTitle,
                             @NonNull TextView recommendTitle) {
        this.rootView = rootView;
        this.recommendList = recommendList;
        this.historyClearAll = historyClearAll;
        this.historyContainer = historyContainer;
        this.historyTitle = historyTitle;
        this.hotContainer = hotContainer;
        this.hotTitle = hotTitle;
        this.recommendTitle = recommendTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchPageBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a failure it names the view that was missing.
        int id;
        missingId: {
            id = R.id.search_hint_recommend_list;
            // The recommend list is checked first and the recommend title last. This order decides
            // which id the message names when several views are missing.
            RecyclerView recommendList = (RecyclerView) y0_2.s(R.id.search_hint_recommend_list, rootView);
            if (recommendList != null) {
                id = R.id.search_history_clear_all;
                AppCompatImageView historyClearAll = (AppCompatImageView) y0_2.s(R.id.search_history_clear_all, rootView);
                if (historyClearAll != null) {
                    id = R.id.search_history_container;
                    FlowLayout historyContainer = (FlowLayout) y0_2.s(R.id.search_history_container, rootView);
                    if (historyContainer != null) {
                        id = R.id.search_history_title;
                        TextView historyTitle = (TextView) y0_2.s(R.id.search_history_title, rootView);
                        if (historyTitle != null) {
                            id = R.id.search_hot_container;
                            // The hot container uses the same FlowLayout type as the history
                            // container. Only the id keeps the two apart.
                            FlowLayout hotContainer = (FlowLayout) y0_2.s(R.id.search_hot_container, rootView);
                            if (hotContainer != null) {
                                id = R.id.search_hot_title;
                                TextView hotTitle = (TextView) y0_2.s(R.id.search_hot_title, rootView);
                                if (hotTitle != null) {
                                    id = R.id.search_recommend_title;
                                    TextView recommendTitle = (TextView) y0_2.s(R.id.search_recommend_title, rootView);
                                    if (recommendTitle != null) {
                                        // The root is cast to NestedScrollView only after all
                                        // seven children are found.
                                        return new SearchPageBinding((NestedScrollView) rootView, recommendList, historyClearAll, historyContainer, historyTitle, hotContainer, hotTitle, recommendTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, a layout without search_hot_title stops there, and the message names that
        // resource.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
