/*
 * An auto-complete text field. @JvmOverloads adds the one- and two-argument constructors used by
 * code and layout inflation.
 */
package app.framework.common.ui.settings.email.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

class AutoCompleteEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatAutoCompleteTextView(context, attrs)
