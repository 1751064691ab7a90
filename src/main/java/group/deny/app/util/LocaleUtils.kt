package group.deny.app.util

import java.util.Locale

/** The languages the app offers, each with the store section its books are listed under. */
object LocaleUtils {
    private val sections = mapOf("en" to 7, "es" to 9, "th" to 17, "ru" to 21)

    /** The offered languages, in menu order. */
    val offered: List<Locale> = sections.keys.map(::Locale)

    /** The locale's language when the app offers it (null: the system's), else English. */
    fun supportedLocale(locale: Locale?): Locale {
        val language = (locale ?: Locale.getDefault()).language
        return if (language in sections) Locale(language) else Locale.ENGLISH
    }

    fun sectionOf(locale: Locale): Int = sections[locale.language] ?: sections.getValue("en")
}
