package repository

import app.book.model.User
import io.reactivex.Flowable
import io.reactivex.Single

interface UserRepository {
    fun fetchUser(): Single<User>

    fun observeUser(): Flowable<User>

    fun refreshBalance()
}
