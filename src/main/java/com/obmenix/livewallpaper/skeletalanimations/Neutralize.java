/*
 * Eases every bone's position and rotation fractions toward their std values over duration
 * milliseconds, then replaces the object's current animation with nextAnimation.
 */
package com.obmenix.livewallpaper.skeletalanimations;

import java.util.Collection;

public class Neutralize extends ASkeletAnimation {

	public int duration;
	public ASkeletAnimation nextAnimation;

	public Neutralize(int duration) {
		this.duration=duration;
	}

	@Override
	public void dt(long curTime, int lastDt, float scale, SkeletalObject object) {
		float percent=curTime-getStartTime();
		percent/=duration;
		// Clamping makes the final frame land exactly on std and trips the switch below.
		if (percent>1)percent=1;
		Collection<Bone> collection = object.getSkelet().getBones().values();
		for (Bone bone:collection){
			float [] curPosition=bone.getPosition();

			{
				float [] std=bone.getPositionStd();
				for (int i=0;i<curPosition.length;i++){
					float delta=std[i]-curPosition[i];
					// Each frame steps from the current value rather than the start, so it runs
					// ahead of linear: cur 0.9, std 0.5, percent 0.2 gives 0.82.
					float newValue=curPosition[i]+delta*percent;
					bone.movePosition(i, newValue);
				}
			}

			{
				float [] std=bone.getRotationStd();
				float [] cur=bone.getRotation();
				for (int i=0;i<curPosition.length;i++){
					float delta=std[i]-cur[i];
					float newValue=cur[i]+delta*percent;
					bone.rotate(i, newValue);
				}
			}

		}
		if (percent==1){
			object.setCurrentAnimation(nextAnimation);
		}
	}

}
