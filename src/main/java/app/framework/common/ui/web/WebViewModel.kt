/*
 * Holds two LiveData values, a Bundle list and a message string, with no logic.
 */
package app.framework.common.ui.web

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class WebViewModel : ViewModel() {
    val bundles = MutableLiveData<List<Bundle>>()
    val message = MutableLiveData<String>()
}
