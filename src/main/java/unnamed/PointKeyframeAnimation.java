/*
 * Supplies point keyframes to Lottie's own PointKeyframeAnimation, which shares this class's
 * simple name and is created fresh on each createAnimation call.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeAnimation extends KeyframeAnimation<PointF, PointF> {

  public PointKeyframeAnimation(List<Keyframe<PointF>> keyframes) {
    super(keyframes);
  }

  @Override public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
    return new com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation(keyframes);
  }
}
