/*
 * One ring-chart segment; setRatio stores the value as given, so keeping it in 0..1 is up to the
 * caller.
 */
package unnamed;

/**
 * 环形图的一段：占比（0~1）和颜色
 */
public class StatisticalItem {
    public float ratio;
    public int color;

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
