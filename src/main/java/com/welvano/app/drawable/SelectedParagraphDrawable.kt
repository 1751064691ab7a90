package com.welvano.app.drawable

import android.graphics.drawable.ColorDrawable

/** The highlight behind a selected paragraph's lines. */
class SelectedParagraphDrawable(color: Int = 0x332196F3) : ColorDrawable(color)
