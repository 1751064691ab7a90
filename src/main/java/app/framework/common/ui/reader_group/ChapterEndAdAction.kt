/*
 * Chapter-end callback: saves the current network chapter id on the fragment, shows the
 * "chapter_end" ad, then redraws the current reader page.
 */
package app.framework.common.ui.reader_group

import group.deny.ad.admob.AdDelegateFragment

class ChapterEndAdAction(
    private val fragment: WelvaNoFragment
) : () -> Unit {
    override fun invoke() {
        fragment.chapterIndex = fragment.readerViewModel.getNetworkData().chapterId
        AdDelegateFragment.showAd(fragment.adDelegate, "chapter_end")
        fragment.mBinding.readerPageView.refreshCurrentPage()
    }
}
