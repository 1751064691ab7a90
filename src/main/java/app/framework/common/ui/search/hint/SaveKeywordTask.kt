/*
 * When run, saves the keyword given at construction to the history of the view model's repository.
 */
package app.framework.common.ui.search.hint

import pd.a_2

class SaveKeywordTask(
  private val viewModel: SearchHintViewModel,
  private val keyword: String
) : a_2 {
  override fun run() {
    viewModel.mRepository.saveHistory(keyword)
  }
}
