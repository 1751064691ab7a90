/*
 * Shows the privacy agreement with accept and decline buttons. Each button is wired to a listener
 * built with this fragment and a number.
 */
package app.framework.common.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.bookdetail.ClickDispatcher
import app.framework.common.ui.main.MainViewModel
import app.ui.binding.AgreementBinding
import com.joynovel.app.R
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher as AcceptDispatcher

/** The privacy agreement over the home page: accept starts the SDKs, decline leaves the app. */
class PrivacyAgreementFragment : BaseBindingFragment<AgreementBinding>() {

    /**
     * Scoped to the activity, so it is the same MainViewModel instance the activity and its other
     * fragments get with this factory.
     */
    val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.Factory())[MainViewModel::class.java]
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AgreementBinding =
        AgreementBinding.bind(inflater.inflate(R.layout.privacy_agreement_frag, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The agreement covers the page below and takes its touches.
        view.isClickable = true
        mBinding.privacyAgree.setOnClickListener(AcceptDispatcher(this, 26))
        mBinding.privacyDisagree.setOnClickListener(ClickDispatcher(this, 21))
    }
}
