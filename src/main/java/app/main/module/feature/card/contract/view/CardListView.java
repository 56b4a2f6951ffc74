/*
 * Callback that CardPresenter calls on the main thread with the loaded cards, possibly none.
 */
package app.main.module.feature.card.contract.view;

import java.util.List;

import app.data.source.model.entity.ContentBinding;

/** The screen that shows the content cards. */
public interface CardListView {
    void onCardsLoaded(List<ContentBinding> list);
}
