package model

/** A row of the "mine" menu: its title, icon and the deep link it opens. */
typealias MineMenuItem = app.book.model.MotionMenu
