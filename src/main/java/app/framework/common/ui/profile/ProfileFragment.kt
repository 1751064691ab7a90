/*
 * Shows the account screen: the user's id, nickname hint and avatar, with nickname editing, avatar
 * changes, copying the id, reading preferences and logging out to a guest session. Clicks call
 * ProfileViewModel methods, and the view model answers through subjects that onViewCreated
 * subscribes to on the main thread, all kept in disposables. Changing the avatar runs through
 * several steps: a tap reaches the view model, pickSubject opens the photo picker, and cropSubject
 * and uploadSubject show and then dismiss the loading dialog. A sessionState of 0 counts as signed
 * out, so resume blanks the fields and an id tap opens login.
 */
package app.framework.common.ui.profile

import app.framework.common.ui.wallet.WalletActionHandler
import app.framework.common.ui.bookdetail.UiCallbackHandler
import android.app.Activity
import com.jakewharton.rxbinding3.view.clicks
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.reading_preference.ReadingPreferenceActivity
import app.ui.binding.AccountCenterBinding2
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.joynovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import imageloader.GlideLoader
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import loading.LoadingDialog
import org.json.JSONObject
import util.ToastUtils

class ProfileFragment : BaseBindingFragment<AccountCenterBinding2>(), ScreenAutoTracker {

    /**
     * Created through ProfileViewModel.Factory and scoped to this fragment, so it outlives
     * configuration changes.
     */
    private val mViewModel by lazy {
        ViewModelProvider(
            this,
            ProfileViewModel.Factory(),
        ).get(ProfileViewModel::class.java)
    }

    /**
     * Lazy because requireContext needs an attached fragment; it is shown on cropSubject and
     * dismissed on uploadSubject.
     */
    private val mUploadDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    /**
     * These internal getters expose the same view model, binding and dialog to handlers elsewhere
     * in the module.
     */
    internal val profileViewModel get() = mViewModel
    internal val viewModel get() = mViewModel
    internal val viewBinding get() = binding
    internal val loadingDialog get() = mUploadDialog
    /**
     * lazyOf reads mUploadDialog right away, so any read of this property creates the dialog and
     * needs an attached context.
     */
    internal val uploadDialog: Lazy<LoadingDialog> get() = lazyOf(mUploadDialog)

    /**
     * Registered as a field initializer, before the fragment starts, as registerForActivityResult
     * requires; the picked image's Uri goes to WalletActionHandler(this, 4).
     */
    val cropLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        WalletActionHandler(this, 4)::onActivityResult,
    )

    /**
     * Launches the crop screen intent built in handlePickResult and sends its result to
     * handleCropResult.
     */
    private val pickLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::handleCropResult,
    )

    /** Receives the crop screen's result (ImageUCopActivity, result 2): the cropped file goes to the upload. */
    val cropTransformContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), UiCallbackHandler(this, 0))

    /**
     * Inflates without attaching to the parent, because the fragment attaches the returned view
     * itself.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): AccountCenterBinding2 =
        AccountCenterBinding2.bind(inflater.inflate(R.layout.profile_frag, parent, false))

    override fun getScreenUrl(): String = "profile"

    /**
     * The dollar sign is escaped, so the property key is literally "$title".
     */
    override fun getTrackProperties(): JSONObject =
        JSONObject().put("\$title", "profile")

    /**
     * Acts only on a real Uri and a signed-in session; the options ask for a square 1:1 crop with
     * guidelines and a 120 by 120 output.
     */
    private fun handlePickResult(uri: Uri?) {
        if (uri != null && RepositoryProvider.sessionState != 0) {
            val options = CropImageOptions(
                guidelines = CropImageView.Guidelines.ON,
                cropShape = CropImageView.CropShape.RECTANGLE,
                fixAspectRatio = true, aspectRatioX = 1, aspectRatioY = 1,
                outputRequestWidth = 120, outputRequestHeight = 120
            )
            val cropIntent = CropImageContract().createIntent(requireContext(), CropImageContractOptions(uri, options))
            pickLauncher.launch(cropIntent)
        }
    }

    /**
     * On success it only shows the returned image as a circle in the avatar view; a crop error is
     * parsed and toasted, and any other code, such as a cancel, does nothing.
     */
    private fun handleCropResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            if (result.data?.data != null) {
                GlideLoader.with(this@ProfileFragment).load(result.data?.data)
                    .transform(CircleCrop()).into(
                        mBinding.avatar,
                    )
            }
        } else if (result.resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            val error = CropImageContract().parseResult(result.resultCode, result.data).error
            ToastUtils.showToast(requireContext(), error.toString())
        }
    }

    /**
     * Runs on every return to the screen, for example after login; when signed out it also resets
     * the nickname, avatar and id to their empty defaults.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.updateUserInfo()
        if (RepositoryProvider.sessionState == 0) {
            mBinding.nickName.setText("")
            GlideLoader.with(this)
                .asDrawable()
                .load(R.drawable.img_user)
                .apply(
                    RequestOptions().placeholder(R.drawable.img_user)
                        .error(R.drawable.img_user)
                        .centerCrop()
                        .circleCrop()
                )
                .into(mBinding.avatar)
            mBinding.userId.text = ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setTitle(R.string.profile_title)
        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        mBinding.toolbar.inflateMenu(R.menu.profile_menu)
        // Returns true for every item, marking it handled; only action_modify acts, saving the
        // field's current text as the nickname.
        mBinding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_modify -> mViewModel.updateNickname(mBinding.nickName.text.toString())
            }
            true
        }

        mBinding.topHeader.setOnClickListener {
            mViewModel.updateUserInfo()
        }
        // The picker is not opened here; the view model's pickSubject emission, handled below,
        // launches it.
        mBinding.avatar.setOnClickListener {
            mViewModel.triggerPickImage()
        }
        mBinding.clReadingPreference.setOnClickListener {
            startActivity(Intent(requireContext(), ReadingPreferenceActivity::class.java))
        }

        mBinding.clearText.setOnClickListener {
            mBinding.nickName.setText("")
        }

        // setCanceledOnTouchOutside is applied to the dialog that show returns, so a tap outside
        // it does not dismiss it.
        mBinding.profileLoginout.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.log_out)
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    // Falls back to a guest session bound to the device id
                    loginWithUUID()
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
                .setCanceledOnTouchOutside(false)
        }

        // hide keeps the subject from being pushed to from here; the nickname goes in as a hint,
        // leaving the field empty for a new name.
        val user = mViewModel.userSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                var id: String = it.id.toString()
                mBinding.userId.text = id
                mBinding.nickName.hint = it.nick
                GlideLoader.with(this)
                    .load(it.avatar)
                    .apply(
                        RequestOptions().placeholder(R.drawable.img_user)
                            .error(R.drawable.img_user)
                            .centerCrop()
                            .circleCrop()
                    )
                    .into(mBinding.avatar)
            }
            .subscribe()
        disposables.add(user)

        // Each emission closes the loading dialog and then reloads the user, so the new avatar
        // comes through userSubject.
        disposables.add(
            mViewModel.uploadSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { mUploadDialog.dismiss() }
                .subscribe { mViewModel.updateUserInfo() }
        )

        // Signed in, a tap copies the shown id under the label "user-id" and confirms it with a
        // toast; signed out, it opens login.
        val copy = mBinding.userIdGroup.clicks()
            .subscribe {
                if (RepositoryProvider.sessionState != 0) {
                    val cm =
                        requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = ClipData.newPlainText(
                        "user-id",
                        mBinding.userId.text.toString()
                    )
                    cm.setPrimaryClip(clipData)
                    ToastUtils.showToast(
                        requireContext(),
                        getString(R.string.nickname_click_id_tip)
                    )
                } else {
                    LoginActivity.start(requireContext())
                }
            }
        disposables.add(copy)

        // Each emission opens the system photo picker limited to images.
        disposables.add(
            mViewModel.pickSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    cropLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                }
        )

        // Shows the loading dialog while the view model works on the cropped image.
        disposables.add(
            mViewModel.cropSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { mUploadDialog.show() }
        )

        val msg = mViewModel.pageStateSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(::showMessage)
            .subscribe()
        disposables.add(msg)
    }

    /**
     * A saved nickname shows a toast and finishes the activity; an error composes its text from
     * message and code, and any other state is ignored.
     */
    private fun showMessage(state: PageState) {
        when (state) {
            is PageState.Updated -> {
                ToastUtils.showToast(context, getString(R.string.nickname_updated)!!)
                requireActivity().finish()
            }
            is PageState.Error -> ToastUtils.showToast(
                context,
                ToastUtils.errorMessage(requireContext(), state.message, state.code)
            )
        }
    }

    /**
     * Builds a pair of the current time and AppConfig.ib on the io scheduler; an error becomes a
     * fallback pair with a zero timestamp, and the pair goes to the view model.
     */
    private fun loginWithUUID() {
        val uuid = Single.create<Pair<Long, String>> { it.onSuccess(Pair(System.currentTimeMillis(), group.deny.goodbook.common.config.AppConfig.ib)) }
            .onErrorReturn { Pair(0L, "") }
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                mViewModel.loginWithUUID(it)
            }.subscribe()
        disposables.add(uuid)
    }

    companion object {
        const val DEFAULT_TAB = 0

        /** Signs in a guest from outside the fragment (DispatchConsumer). */
        fun loginWithUuid(fragment: ProfileFragment) = fragment.loginWithUUID()
    }
}
