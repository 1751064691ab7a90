package group.deny.ad.core.database

class AdsLocalDataSource(val databaseHolder: AdsDatabaseHolder)
