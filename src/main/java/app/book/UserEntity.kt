package app.book

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
@Keep
data class UserEntity(
    @PrimaryKey(autoGenerate = false)
    val uid: Int = 0,
    var nick: String = "",
    var avatar:String = "",
    //phone number bound to the account
    val mobile: String = "",
    //email bound to the account
    val email: String = "",
    val emailVerify:Int = 0,
    val regTime: Long = 0,
    val vipLevel: Int = 0,
    val vipTime: Long = 0,
    // vip membership expiration time
    @ColumnInfo(defaultValue = "0")
    var vipExpiredTime: Long = 0,
    var coin: Int = 0,
    var premium: Int = 0,
    var dedicatedPremium: Int= 0,
    var checkedIn: Boolean= false,
    var vipState: Boolean= false ,
    // Last login method
    @ColumnInfo(defaultValue = "0")
    var lastLoginType:Int = 0,
    // login token
    var token:String?=null,
    var lastLoginTime:Long?=null,
    @ColumnInfo(defaultValue = "0")
    val followAuthorNumber: Int = 0,
    // user identity
    @ColumnInfo(defaultValue = "2")
    val userIdentity: Int = 2
) {

}
