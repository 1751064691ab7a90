/*
 * A CircleImageView with no added behaviour, built from code or from XML layout attributes.
 */
package app.framework.common.widgets

import android.content.Context
import android.util.AttributeSet
import de.hdodenhof.circleimageview.CircleImageView

class FansCircleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CircleImageView(context, attrs)
