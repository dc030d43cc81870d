/*
 * Abstract base for keyframe animations whose keyframe and output value types are the same.
 */
package unnamed;

import java.util.List;

public abstract class ValueKeyframeAnimation<T> extends AnimatableValue<T, T> {
  public ValueKeyframeAnimation(List<? extends Keyframe<T>> keyframes) {
    super(keyframes);
  }
}
