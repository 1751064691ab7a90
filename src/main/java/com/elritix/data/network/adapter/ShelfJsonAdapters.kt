/*
 * Declares two JSON adapters, one for CloudBookModel and one for RequestBookShelfListModel. Each
 * passes a newly built default Moshi and its model class to ReflectiveJsonAdapter.
 */
package com.elritix.data.network.adapter

import cloud.CloudBookModel
import com.elritix.common.network.ReflectiveJsonAdapter
import com.squareup.moshi.Moshi
import shelf.RequestBookShelfListModel

class CloudBookModelJsonAdapter : ReflectiveJsonAdapter<CloudBookModel>(Moshi.Builder().build(), CloudBookModel::class.java)
class RequestBookShelfListModelJsonAdapter : ReflectiveJsonAdapter<RequestBookShelfListModel>(Moshi.Builder().build(), RequestBookShelfListModel::class.java)
