/*
 * Poses the witch on every frame. The head rotates and bobs, and both hands rotate in step with
 * the head. The eyes jump toward the touch direction for 500 ms, ease back over the next 500 ms,
 * and then drift on two slow sine waves.
 */
package com.obmenix.livewallpaper.animations;

import com.obmenix.livewallpaper.Witch;
import com.obmenix.livewallpaper.skeletalanimations.ASkeletAnimation;
import com.obmenix.livewallpaper.skeletalanimations.Bone;
import com.obmenix.livewallpaper.skeletalanimations.SkeletalObject;

public class Default extends ASkeletAnimation {

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void dt(long curTime, int lastDt, float scale, SkeletalObject object) {
		Witch w=(Witch)object;
		w.head.rotate(getSinPart(2000,curTime));

		// An x of 0.5 holds the head at the middle of its x range, which is its loaded x.
		w.head.move(0.5f, getSinPart(4000,curTime));

		w.handLeft.rotate(getSinPart(2000,curTime));
		w.handRight.rotate(getSinPart(2000,curTime));

		long dt=curTime-Witch.touchTime;
		if (dt<500){
			// A direction component of 1 gives 0.7. For x that maps to -15+30*0.7, an offset of +6
			// from the loaded position.
			w.eyesDots.move(Witch.touchDirection[0]/5+0.5f, Witch.touchDirection[1]/5+0.5f);
		}else{
			if (dt<1000){
				dt-=500;
				// Each frame moves this fraction of the remaining gap to the standard value. At
				// dt=750 the fraction is 0.5, and it rises to 1 at dt=1000.
				float percents=dt/500f;
				Bone bone=w.eyesDots;
				float [] posStd=bone.getPositionStd();
				float [] pos=bone.getPosition();
				for (int i=0;i<pos.length;i++){
					float delta=posStd[i]-pos[i];
					float newPos=pos[i]+delta*percents;
					bone.movePosition(i, newPos);
				}
			}else{
				// Dividing by 7 and 12 keeps the drift within 0..0.14 and 0..0.08 above the
				// midpoint. The unequal periods keep the x and y motions from lining up.
				float posX=getSinPart(4000,dt-1000)/7;
				float posY=getSinPart(12300,dt-1000)/12;

				w.eyesDots.move(posX+0.5f, posY+0.5f);
			}
		}

	}
}
