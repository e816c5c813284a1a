/*
 * Maps animation progress to 1 minus a decaying exponential times a cosine, so output starts at 0
 * and, with the default decay -5 and frequency 30, swings past 1 and settles toward it.
 */
package unnamed;

import android.view.animation.Interpolator;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class DampedCosineInterpolator implements Interpolator {
	private static transient /* synthetic */ IpChange $ipChange;
	public float decay;
	public float frequency;

	public DampedCosineInterpolator(float decayRate, float freq) {
		this.decay = -5.0f;
		this.frequency = 30.0f;
		this.decay = decayRate;
		this.frequency = freq;
	}

	public DampedCosineInterpolator() {
		this.decay = -5.0f;
		this.frequency = 30.0f;
	}

	@Override // android.animation.TimeInterpolator
	public float getInterpolation(float input) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "37522")) {
			return ((Float) ipChange.ipc$dispatch("37522", new Object[] { this, Float.valueOf(input) }))
					.floatValue();
		}
		// Input 0 gives 1 - 1*1 = 0; input 1 gives 1 - e^-5 * cos(30) ≈ 1 - 0.0067*0.154 ≈ 0.999.
		return (float) (1.0d - (Math.pow(2.718281828459045d, this.decay * input)
				* Math.cos(this.frequency * input)));
	}
}
