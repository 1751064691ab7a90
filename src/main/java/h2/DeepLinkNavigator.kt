package h2

/** The app's link navigator under the name the operation banners use. */
typealias DeepLinkNavigator = navigation.Navigator
