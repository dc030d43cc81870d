/*
 * Base for animatable values backed by a list of keyframes. The single-value constructor wraps the
 * value in a one-element list, and isStatic and toString both work from that list.
 */
package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class KeyframeAnimation<V, O> implements AnimatableValue<V, O> {
   public final List<Keyframe<V>> keyframes;

   public KeyframeAnimation(List<Keyframe<V>> keyframes) {
      this.keyframes = keyframes;
   }

   public KeyframeAnimation(V value) {
      // Collections.singletonList is immutable, so this list cannot be changed later.
      this(Collections.singletonList(new Keyframe<V>(value)));
   }

   @Override
   public List<Keyframe<V>> getKeyframes() {
      return this.keyframes;
   }

   @Override
   public boolean isStatic() {
      // True when there are no keyframes, or exactly one keyframe that is itself static. Two or
      // more keyframes are never static.
      return this.keyframes.isEmpty() || this.keyframes.size() == 1 && this.keyframes.get(0).isStatic();
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder();
      // Returns an empty string when there are no keyframes, otherwise "values=[...]".
      if(!this.keyframes.isEmpty()) {
         sb.append("values=");
         sb.append(Arrays.toString(this.keyframes.toArray()));
      }

      return sb.toString();
   }
}
