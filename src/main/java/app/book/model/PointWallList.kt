/*
 * Wraps a read-only list of PointWall positions so it can be passed as one value.
 */
package app.book.model

data class PointWallList(
    val positionList: List<PointWall>
)
