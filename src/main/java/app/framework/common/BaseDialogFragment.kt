/*
 * A dialog fragment base whose subclasses supply a ViewBinding through createBinding. The binding
 * is created in onCreateView, setupViews runs in onViewCreated, and both the binding and the
 * subscriptions are released in onDestroyView.
 */
package app.framework.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import io.reactivex.disposables.CompositeDisposable

/**
 * Dialog counterpart of BaseBindingFragment: the binding lives from onCreateView to onDestroyView.
 */
abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {

    var binding: VB? = null

    /**
     * Non-null access that throws outside the onCreateView to onDestroyView window, where binding
     * is null.
     */
    val mBinding: VB get() = binding!!

    val disposables: CompositeDisposable = CompositeDisposable()

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /** Runs from onViewCreated, once the binding is set. */
    open fun setupViews() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDestroyView() {
        // clear() disposes the held subscriptions but keeps the container usable, so subscriptions
        // added after the view is created again still work.
        disposables.clear()
        binding = null
        super.onDestroyView()
    }
}
