package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeAnimation extends KeyframeAnimation<PointF, PointF> {

  public PointKeyframeAnimation(List<Keyframe<PointF>> keyframes) {
    super(keyframes);
  }

  /**
   * Builds the value from this animation's own keyframe list.
   */
  @Override public AnimatableValue<PointF, PointF> createValue() {
    return new PointAnimatableValue(keyframes);
  }
}
