package indicator

/** One dot of an IndicatorView, drawn at [radius] pixels. */
class IndicatorItem(@JvmField var radius: Int)
