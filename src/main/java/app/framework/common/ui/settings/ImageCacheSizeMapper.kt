/*
 * Turns a byte count into one whole-unit label, the largest nonzero of GB, MB or KB; e.g.
 * 1,610,612,736 bytes gives 1GB, under 1024 gives 0KB.
 */
package app.framework.common.ui.settings

internal object ImageCacheSizeMapper : Function1<Long, String> {
    override fun invoke(it: Long): String {
        val gb = (it / (1024 * 1024 * 1024)).toInt()
        val mb = (it % (1024 * 1024 * 1024) / (1024 * 1024)).toInt()
        val kb = (it % (1024 * 1024) / 1024).toInt()
        return if (gb != 0) {
            "${gb}${"GB"}"
        } else if (mb != 0) {
            "${mb}${"MB"}"
        } else if (kb != 0) {
            "${kb}${"KB"}"
        } else {
            "0${"KB"}"
        }
    }
}
