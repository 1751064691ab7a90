package com.elritix.domain.model

import app.book.model.Book
import app.book.model.DialogRecommendBanner

/** What the check-in dialog shows: its title, banners and recommended books. */
data class DialogRecommend(val title: String, val banners: List<DialogRecommendBanner>, val books: List<Book>)
