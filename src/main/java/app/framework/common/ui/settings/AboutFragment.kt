package app.framework.common.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.framework.common.BaseBindingFragment
import app.ui.binding.AboutBinding
import com.joynovel.app.R

class AboutFragment : BaseBindingFragment<AboutBinding>()  {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AboutBinding {
        // Inflates without attaching, so container only supplies layout params and the fragment
        // manager adds the view.
        return AboutBinding.bind(inflater.inflate(R.layout.about_frag, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.aboutVersion.text = "Ver 1.3.2 build e3d30b6f90"
        // Popping the entry that AboutActivity pushed empties the back stack, and that activity's
        // listener then finishes it.
        mBinding.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }

        mBinding.aboutTerms.setOnClickListener {
            CommentActivity.getIntent(requireContext(), 2).let {
                startActivity(it)
            }
        }

        mBinding.aboutPrivacy.setOnClickListener {
            CommentActivity.getIntent(requireContext(), 1).let {
                startActivity(it)
            }
        }


        mBinding.copyright.setOnClickListener {
            CommentActivity.getIntent(requireContext(), 3).let {
                startActivity(it)
            }
        }
    }
}
