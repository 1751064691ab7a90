/*
 * Lists LocaleUtils.offered in a dialog and marks the entry whose language matches the user
 * locale. Choosing another language updates the in-memory locale, the request header, the cached
 * setting, the MMKV section and the JVM default, then recreates the activity so its resources load
 * in that language.
 */
package app.framework.common.ui.language.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.ui.binding.LanguageItemBinding
import app.ui.binding.LanguageSelectBinding
import com.elritix.common.network.RequestHeaders
import com.joynovel.app.R
import com.tencent.mmkv.MMKV
import group.deny.app.util.LocaleUtils
import java.util.Locale

/** The languages the app offers; picking another one stores it like the first run does and reopens the screen in it. */
class LanguageSelectDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LanguageSelectBinding.bind(inflater.inflate(R.layout.dialog_language_select, container, false))
        // This is read once when the view is built. Locales are compared by language code only, so
        // offered locales that differ only by country would all show as checked.
        val current = RepositoryProvider.userLocale.language
        binding.languageList.layoutManager = LinearLayoutManager(requireContext())
        binding.languageList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = LocaleUtils.offered.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_language_select, parent, false)
            ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val locale = LocaleUtils.offered[position]
                val item = LanguageItemBinding.bind(holder.itemView)
                // Each name appears in its own language; for example, Spanish is shown as español.
                item.languageSelectItemText.text = locale.getDisplayLanguage(locale)
                // INVISIBLE keeps the check's space, so the names line up whether or not they are
                // checked.
                item.languageSelectItemCheck.visibility = if (locale.language == current) View.VISIBLE else View.INVISIBLE
                item.root.setOnClickListener { select(locale) }
            }
        }
        return binding.root
    }

    private fun select(locale: Locale) {
        dismiss()
        // Picking the language already in use only closes the dialog.
        if (locale.language == RepositoryProvider.userLocale.language) return
        RepositoryProvider.userLocale = locale
        // toLanguageTag gives the BCP 47 form, such as pt-BR, for both the header and the cache.
        RequestHeaders.lang = locale.toLanguageTag()
        RepositoryProvider.store.cache.putString("system:lang", locale.toLanguageTag())
        MMKV.defaultMMKV().encode("section", LocaleUtils.sectionOf(locale))
        Locale.setDefault(locale)
        requireActivity().recreate()
    }
}
