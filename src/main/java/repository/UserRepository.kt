package repository

import app.book.model.User
import com.elritix.data.network.model.BindAccountModel
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface UserRepository {
    fun fetchUser(): Single<User>

    fun observeUser(): Flowable<User>

    fun refreshBalance()

    fun fetchBindAccounts(): Single<BindAccountModel>

    fun bindPlatform(platform: String, openId: String): Completable

    fun unbindPlatform(platform: String): Completable
}
