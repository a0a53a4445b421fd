/*
 * Mutable per-dot state that listeners change before invalidating the view.
 */
package indicator;

/** One dot of IndicatorView: its current radius in pixels. */
public final class IndicatorItem {
    public int radius;

    public IndicatorItem(int radius) {
        this.radius = radius;
    }
}
