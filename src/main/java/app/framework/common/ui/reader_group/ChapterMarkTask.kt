package app.framework.common.ui.reader_group

import app.framework.common.injection.RepositoryProvider

class ChapterMarkTask(val viewModel: BookReaderViewModel, val index: Int, val start: Int, val end: Int, val chapterTitle: String, val markDesc: String) :
  pd.a_2 {
  override fun run() {
    val chapterId = viewModel.d
    val currentTimeMillis = System.currentTimeMillis()
    val sessionState = RepositoryProvider.sessionState
    val dao = viewModel.n.a.b
    val dbBookMark = jb.e_2(chapterId, index, start, end, chapterTitle, markDesc, currentTimeMillis, sessionState)
    dao.a.a.v().e(dbBookMark)
  }
}
