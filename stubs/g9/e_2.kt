// Stand-in for Crashlytics' immutable list (Crashlytics is not served).
package g9

class e_2<E>(list: List<E>) : List<E> by ArrayList(list)
