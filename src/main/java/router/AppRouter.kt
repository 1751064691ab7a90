package router

/** The app's link navigator under the name the "mine" menu uses. */
typealias AppRouter = navigation.Navigator
