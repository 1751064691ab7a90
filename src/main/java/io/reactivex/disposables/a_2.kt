package io.reactivex.disposables

/** Obfuscator leftover: a container of disposables (CompositeDisposable); b adds, e clears. */
class a_2 : Disposable {
    private val disposables = CompositeDisposable()

    fun b(disposable: Disposable) = disposables.add(disposable)

    fun e() = disposables.clear()

    override fun dispose() = disposables.dispose()

    override fun isDisposed() = disposables.isDisposed
}
