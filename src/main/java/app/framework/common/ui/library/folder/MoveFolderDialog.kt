package app.framework.common.ui.library.folder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.common.BaseDialogFragment
import app.ui.binding.MoveToFolderDialogBinding
import app.ui.delegates.DelegatingListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.joynovel.app.R
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/** Picks the shelf folder ([folders]) that the chosen books move into; the pick goes to [onFolderSelected]. */
class MoveFolderDialog : BaseDialogFragment<MoveToFolderDialogBinding>() {
    /** A folder, named by its id. */
    data class Folder(val id: String)

    var folders: List<String> = emptyList()
    var onFolderSelected: (String) -> Unit = {}
    var disposable: Disposable = Disposables.empty()

    val folderAdapter = object : BaseQuickAdapter<Folder, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: Folder) {
            holder.setText(android.R.id.text1, item.id)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MoveToFolderDialogBinding =
        MoveToFolderDialogBinding.bind(inflater.inflate(R.layout.dialog_move_to_folder, container, false))

    override fun setupViews() {
        mBinding.rv.adapter = folderAdapter
        folderAdapter.setList(folders.map { Folder(it) })
        folderAdapter.setOnItemClickListener(DelegatingListener(this))
        // The add row makes a new folder, the first "Folder n" free, and moves the books into it.
        mBinding.add.setOnClickListener {
            val name = generateSequence(1) { it + 1 }.map { getString(R.string.library_folder_name, it) }.first { it !in folders }
            onFolderSelected(name)
            dismiss()
        }
        mBinding.close.setOnClickListener { dismiss() }
        mBinding.cancel.setOnClickListener { dismiss() }
    }

    fun A(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }
}
