/*
 * Hosts the bind-email or reset-password flow. It reads the code type from the launching intent
 * and builds the activity-scoped BindEmailViewModel, whose stateData decides what back does. On
 * first creation it shows ResetPwdFragment for "reset_pass" or BindEmailOrForgotPwdFragment for
 * any other type, passing the code type on as an argument.
 */
package app.framework.common.ui.settings.email.bindemail

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseActivity
import app.framework.common.ui.settings.email.EmailState
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment

class BindEmailOrForgotPwdActivity : BaseActivity() {
    /**
     * Stays "bind" unless onCreate finds a "type_key_code_type" extra in the intent.
     */
    var codeType: String = "bind"
    lateinit var mViewModel: BindEmailViewModel

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Suppressed because onBackPressed is deprecated on newer Android versions.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Back finishes only when stateData's value is INPUT_EMAIL; from any other step
        // INPUT_EMAIL is set on stateData instead of leaving.
        if (mViewModel.stateData.value == EmailState.INPUT_EMAIL) {
            super.onBackPressed()
        } else {
            mViewModel.stateData.value = EmailState.INPUT_EMAIL
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 获取ViewModel
        mViewModel = ViewModelProvider(this, BindEmailViewModel.Factory())[BindEmailViewModel::class.java]

        // 获取Intent传递的参数
        codeType = intent.getStringExtra("type_key_code_type") ?: "bind"

        // After recreation the FragmentManager restores its own fragment, so replacing it again is
        // skipped; codeType and mViewModel are still set above.
        if (savedInstanceState != null) return
        // 获取FragmentManager
        val fragmentManager = supportFragmentManager

        // 处理Fragment的添加或替换
        val transaction = fragmentManager.beginTransaction()

        // 创建你的Fragment
        val fragment = if (codeType == "reset_pass") ResetPwdFragment() else BindEmailOrForgotPwdFragment()
        fragment.arguments = Bundle().apply { putString("type_key_code_type", codeType) }

        // 替换或添加Fragment，这里使用的容器id是android.R.id.content
        transaction.replace(android.R.id.content, fragment, null)
        transaction.commit()
    }

}
