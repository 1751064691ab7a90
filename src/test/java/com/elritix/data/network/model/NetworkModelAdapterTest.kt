package com.elritix.data.network.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkModelAdapterTest {
    private val adapter = Moshi.Builder().build().adapter(ItemModel::class.java)

    @Test
    fun serverPayloadReadsThroughTheProjectAdapterByItsJsonNames() {
        val json = """{"is_select":1,"section_id":7,"tag_title":"Romance","tag_type":2,"tag_value":"romance","extra":{"a":[1]}}"""
        assertEquals(ItemModel(1, 7, "Romance", 2, "romance"), adapter.fromJson(json))
        assertEquals(json.substringBefore(",\"extra\"") + "}", adapter.toJson(ItemModel(1, 7, "Romance", 2, "romance")))
    }

    @Test
    fun missingOrNullRequiredFieldIsRejected() {
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"is_select":1,"section_id":7,"tag_title":"R","tag_type":2}""") }
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"is_select":null,"section_id":7,"tag_title":"R","tag_type":2,"tag_value":"r"}""") }
    }
}
