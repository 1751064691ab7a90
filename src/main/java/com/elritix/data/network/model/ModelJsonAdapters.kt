/*
 * Declares one named adapter per model. Each adapter subclasses ReflectiveJsonAdapter and passes
 * along its Moshi instance and the model's Java class. Shown models that lack @JsonClass, such as
 * RecommendModel and UserVipOwnerModel, get their adapters here.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ReflectiveJsonAdapter
import com.squareup.moshi.Moshi

/**
 * Adding a model takes one line: subclass ReflectiveJsonAdapter with the model as type argument
 * and pass that same class's ::class.java. The two must name one class, or the adapter reads the
 * wrong type.
 */
class ActOperationListModelJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<ActOperationListModel>(moshi, ActOperationListModel::class.java)
class ActOperationModelJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<ActOperationModel>(moshi, ActOperationModel::class.java)
class ChapterDetailModelJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<ChapterDetailModel>(moshi, ChapterDetailModel::class.java)
class DiscoverChannelListModelJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<DiscoverChannelListModel>(moshi, DiscoverChannelListModel::class.java)
class NewGenreListModelJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<NewGenreListModel>(moshi, NewGenreListModel::class.java)
class RankingTabListModelJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<RankingTabListModel>(moshi, RankingTabListModel::class.java)
class RecommendModelJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<RecommendModel>(moshi, RecommendModel::class.java)
class SimpleBookCatalogModelJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<SimpleBookCatalogModel>(moshi, SimpleBookCatalogModel::class.java)
class UserVipOwnerModelJsonAdapter(moshi: Moshi) : ReflectiveJsonAdapter<UserVipOwnerModel>(moshi, UserVipOwnerModel::class.java)
