/*
 * Rebuilds payment_order with the composite primary key (skuId, channel). It renames the old
 * table, creates the new one, copies the listed columns across and then drops the renamed copy.
 */
package com.elritix.data.database

import androidx.sqlite.db.SupportSQLiteDatabase
import y0.a_2

/**
 * 修改支付订单表
 */
class Migration17To18 : a_2(17, 18) {
    override fun a(database: SupportSQLiteDatabase) {
        database.apply {
            // Renaming first frees the payment_order name for the new table and keeps the old rows
            // readable for the copy.
            execSQL("alter table payment_order RENAME TO temp_payment_order")
            execSQL("CREATE TABLE IF NOT EXISTS `payment_order` (`skuId` TEXT NOT NULL, `id` TEXT NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `price` REAL NOT NULL,`createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `statusDesc` TEXT NOT NULL, `expiryTime` INTEGER NOT NULL, `channel` TEXT NOT NULL, `orderType` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, PRIMARY KEY(`skuId`,`channel`))")
            // Because of insert or replace, old rows that share a skuId and channel end up as a
            // single row, and the row inserted last wins.
            execSQL("insert or replace into payment_order (skuId,id,coin,premium,price,createTime,status,statusDesc,expiryTime,channel,orderType,purchaseToken) select skuId,id,coin,premium,price,createTime,status,statusDesc,expiryTime,channel,orderType,purchaseToken from temp_payment_order")
            execSQL("DROP TABLE temp_payment_order")
        }
    }
}
