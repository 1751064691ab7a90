package group.deny.goodbook.common.config

/** Install-wide values the application sets at start and attribution updates. */
object AppConfig {
    /** This install's id, sent in the "ib" header. */
    var ib = ""
    var adid = ""
    var reportedAdid = ""
    var channel = ""
    var mediaSource = ""
    var isOrganic = true
    var dataDir: String? = null
    var rootDir = ""
    var signPrefix = ""
}
