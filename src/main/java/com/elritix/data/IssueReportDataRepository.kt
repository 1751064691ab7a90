package com.elritix.data

/** The user's feedback and error reports; RepositoryProvider builds it, no screen calls it yet. */
class IssueReportDataRepository(val coreStore: CoreStore)
