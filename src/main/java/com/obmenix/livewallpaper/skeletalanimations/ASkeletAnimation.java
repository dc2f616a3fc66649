/*
 * Base for per-frame skeletal animations: onStart stores the wall-clock start time, and subclasses
 * measure curTime against it in dt or through getSinPart.
 */
package com.obmenix.livewallpaper.skeletalanimations;

import android.view.MotionEvent;

public abstract class ASkeletAnimation {

	protected long startTime;
	private static final double TWO_PI=Math.PI*2;


	public void onTouch(MotionEvent e, SkeletalObject obj){

	}

	public void onCancel(){

	}

	public void onStart(){
		setStartTime(System.currentTimeMillis());
	}

	public abstract void dt(long curTime, int lastDt, float scale, SkeletalObject obj);

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	// Sine wave over the given period since start, mapped to the range 0..1
	protected float getSinPart(int period, long curTime){
		double part=(curTime-getStartTime())%period;
		part/=period;
		// Yields 0.5 at each period start, 0 a quarter in and 1 at three quarters; period must be
		// nonzero, since the long remainder by zero throws.
		return 0.5f-(float)(Math.sin(part*TWO_PI)/2.0);
	}
}
