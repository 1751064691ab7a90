package links

object LinkConstants {
    /** The server's address, from the system property "joynovel.baseUrl"; this machine by default. */
    var baseUrl: String = System.getProperty("joynovel.baseUrl") ?: "http://127.0.0.1:8080/"

    val PRIVACY_POLICY get() = "${baseUrl}privacy.html"
    val SERVICE_TERMS get() = "${baseUrl}terms.html"

    var issueId = ""
    var mediaSource = ""

    fun setIssueParameter(issueId: String, mediaSource: String) {
        this.issueId = issueId
        this.mediaSource = mediaSource
    }
}
