/*
 * Supplies PlaceholderListModel's JSON adapter by passing the Moshi instance and the model's class
 * to ReflectiveJsonAdapter.
 */
package com.elritix.data.search.network.model

import com.elritix.common.network.ReflectiveJsonAdapter
import com.squareup.moshi.Moshi

class PlaceholderListModelJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<PlaceholderListModel>(moshi, PlaceholderListModel::class.java)
