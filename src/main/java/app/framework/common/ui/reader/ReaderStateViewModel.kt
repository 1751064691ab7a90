/*
 * Holds the reader's font size and line spacing across configuration changes; both start at 0.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel

class ReaderStateViewModel : ViewModel() {
    var fontSize: Int = 0
    var lineSpacing: Int = 0

    override fun onCleared() {
        super.onCleared()
    }
}
