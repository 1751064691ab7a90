/*
 * Hosts the change-e-mail fragment and turns the back key into a step back while a later step is
 * showing.
 */
package app.framework.common.ui.settings.email.changeemail

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseActivity
import app.framework.common.ui.settings.email.EmailState

/** Hosts the change-e-mail steps; back from the code step returns to the address step. */
class ChangeEmailActivity : BaseActivity() {

    private val viewModel by lazy { ViewModelProvider(this, ChangeEmailViewModel.Factory())[ChangeEmailViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment, so another is added only on a
        // fresh start.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(android.R.id.content, ChangeEmailFragment().apply { arguments = bundleOf("type_key_code_type" to "reset_email") })
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // From any step other than INPUT_EMAIL, back resets the state to INPUT_EMAIL instead of
        // closing. Observers of emailState then show the address step.
        if (viewModel.emailState.value == EmailState.INPUT_EMAIL) super.onBackPressed()
        else viewModel.emailState.value = EmailState.INPUT_EMAIL
    }
}
