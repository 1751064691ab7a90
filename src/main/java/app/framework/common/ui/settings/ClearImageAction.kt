/*
 * Empties Glide's memory cache at once, runs ClearCacheTask on the io scheduler, and resets the
 * shown cache size to 0KB without waiting for that task to finish.
 */
package app.framework.common.ui.settings

import com.bumptech.glide.Glide

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class ClearImageAction(
    private val fragment: SettingsFragment
) : () -> Unit {
    override fun invoke() {
        Glide.get(
            fragment.requireContext()
        ).clearMemory()
        // Both the result and any error of the task are ignored, and the label below is set right
        // away rather than after completion.
        Observable.fromCallable(ClearCacheTask(fragment)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { })
        fragment.mBinding.settingsCacheSize.text = "0KB"
    }
}
