package chart

/** One point of a chart: a value, an optional band (bottomValue to upperValue) and its x label. */
data class ChartEntry(val value: Int, val upperValue: Int, val bottomValue: Int, val xLabel: String)
