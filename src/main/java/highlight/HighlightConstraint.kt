package highlight

/** Where a tip goes beside the highlighted view: one vertical and one horizontal part. */
sealed class HighlightConstraint {
    /** Above the view. */
    object Top : HighlightConstraint()

    /** Below the view. */
    object Below : HighlightConstraint()

    /** Centred on the view horizontally. */
    object Center : HighlightConstraint()

    /** Start edges lined up. */
    object AlignStart : HighlightConstraint()

    /** End edges lined up. */
    object AlignEnd : HighlightConstraint()

    /** Over the view itself, from its top start corner. */
    object AlignSelf : HighlightConstraint()

    operator fun plus(other: HighlightConstraint) = listOf(this, other)

    enum class ConstraintType { DEFAULT, BELOW }

    object ConstraintFactory {
        /** DEFAULT drops a menu under the view's end; BELOW puts it under the view's start. */
        fun create(type: ConstraintType): List<HighlightConstraint> =
            if (type == ConstraintType.DEFAULT) Below + AlignEnd else Below + AlignStart
    }

    companion object {
        val AboveAnchor = Top
        val AlignAnchor = AlignStart

        fun allDirection(constraint: HighlightConstraint) = listOf(constraint)
    }
}
