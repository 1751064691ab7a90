/*
 * Tests that RxStore.createFlowable reads its value once on subscribe and reads it again only when
 * its own key is invalidated.
 */
package com.elritix.common.transform

import org.junit.Assert.assertEquals
import org.junit.Test

class RxStoreTest {
    @Test
    fun invalidatingTheKeyReadsTheValueAgain() {
        var balance = 10
        val values = RxStore.createFlowable("refresh_balance") { balance }.test()
        values.awaitCount(1)
        balance = 7
        RxStore.invalidate("other_key")
        RxStore.invalidate("refresh_balance")
        values.awaitCount(2)
        // The pause gives any further read, such as one set off by the other key, time to arrive
        // before the values are checked.
        Thread.sleep(100)
        assertEquals(listOf(10, 7), values.values())
        values.dispose()
    }
}
