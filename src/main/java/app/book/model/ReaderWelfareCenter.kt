/*
 * Groups three required ReaderWelfare entries: the welfare center and two popups.
 */
package app.book.model

data class ReaderWelfareCenter(
    val welfareCenter : ReaderWelfare, //阅读页福利中心
    val similarBookPupop : ReaderWelfare,
    val adsTipsPopup : ReaderWelfare,
)
