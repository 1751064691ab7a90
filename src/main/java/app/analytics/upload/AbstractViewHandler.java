/*
 * Declares an abstract contract of four methods with no shared state: one builds a
 * LoadMoreScrollListener from a fragment and item decoration, one attaches a content source with a
 * search store, and two bind pairs of listeners, the latter deprecated.
 */
package app.analytics.upload;

import androidx.annotation.NonNull;

public abstract class AbstractViewHandler {

    @NonNull
    public abstract LoadMoreScrollListener createView(@NonNull androidx.fragment.app.q_2 fragment,
                                                      @NonNull MessageItemDecoration itemDecoration);

    public abstract void attachContent(@NonNull ContentSource content, @NonNull SearchStore searchStore);

    public abstract void bindItem(@NonNull BrightnessSeekListener brightnessSeekListener,
                                  @NonNull FontStyleCheckListener fontStyleCheckListener);

    @Deprecated
    public abstract void bindLegacy(@NonNull FontProgressListener fontProgressListener,
                                    @NonNull ThemeCheckListener themeCheckListener);
}
