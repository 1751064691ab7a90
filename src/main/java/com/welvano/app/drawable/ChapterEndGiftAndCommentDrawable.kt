/*
 * A ColorDrawable subclass that adds no members or behaviour of its own.
 */
package com.welvano.app.drawable

import android.graphics.drawable.ColorDrawable

class ChapterEndGiftAndCommentDrawable : ColorDrawable()
