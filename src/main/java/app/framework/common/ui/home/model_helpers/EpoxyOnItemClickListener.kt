package app.framework.common.ui.home.model_helpers

import app.framework.common.ui.home.SensorData

/** A click in an epoxy list: its type code, the item's data, its place and what it reports. */
fun interface EpoxyOnItemClickListener {
    fun onClick(type: Int, data: Any?, position: String?, sensorData: SensorData?)
}
