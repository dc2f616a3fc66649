/*
 * Connects a skeleton and its current animation to the engine. The constructor registers a scene
 * behaviour and a touch behaviour with the context, and these forward frame ticks and touches to
 * the current animation. Subclasses fill the skeleton and set the first animation.
 */
package com.obmenix.livewallpaper.skeletalanimations;

import android.view.MotionEvent;

import com.amaxsoftware.oge.OGEContext;
import com.amaxsoftware.oge.context.AOnTouchBehaviour;
import com.amaxsoftware.oge.context.ASceneBehaviour;

public class SkeletalObject {

	private OGEContext context;
	private ASkeletAnimation currentAnimation;
	private Skelet skelet;

	protected final ASceneBehaviour behaviour = new ASceneBehaviour(null) {
		@Override
		public void dt(OGEContext ctx, long curTime, int lastDt, float scale) {
			SkeletalObject.this.dt(curTime,lastDt,scale);
		}
	};

	protected final AOnTouchBehaviour onTouch=new AOnTouchBehaviour(null) {

		@Override
		public void onTouch(MotionEvent e, OGEContext ctx, float[] from,
				float[] to) {
			SkeletalObject.this.onTouch(e);
		}
	};

	public void setCurrentAnimation(ASkeletAnimation animation){
		setCurrentAnimation(animation, false);
	}

	/**
	 * The old animation is cancelled first, then the new one is optionally wrapped, and last
	 * onStart resets startTime. Timing in getSinPart and Neutralize therefore counts from the
	 * moment of the switch.
	 */
	public void setCurrentAnimation(ASkeletAnimation newAnimation, boolean neutralize){
		if (currentAnimation!=null){
			currentAnimation.onCancel();
		}
		if (neutralize){
			// A fresh Neutralize is created on each call, so its timing starts from zero.
			Neutralize n = getDefaultNeutralizeAnimation();
			n.nextAnimation=newAnimation;
			currentAnimation=n;
		}else{
			currentAnimation=newAnimation;
		}
		currentAnimation.onStart();
	}

	public Neutralize getDefaultNeutralizeAnimation(){
		return new Neutralize(500);
	}

	public SkeletalObject(OGEContext ctx){
		setContext(ctx);
		// Frame ticks can reach dt only once the behaviour is registered here.
		ctx.getSceneBehaviours().add(behaviour);
		ctx.getOnTouchBehaviours().add(onTouch);
		setSkelet(new Skelet());
	}

	public Skelet getSkelet() {
		return skelet;
	}

	public void setSkelet(Skelet skelet) {
		this.skelet = skelet;
	}

	public OGEContext getContext() {
		return context;
	}

	public void setContext(OGEContext context) {
		this.context = context;
	}

	public void dt(long curTime, int lastDt, float scale) {
		// Unlike onTouch, there is no null check, so a subclass must set an animation in its
		// constructor, as Witch does.
		currentAnimation.dt(curTime,lastDt,scale,this);
	}

	public void onTouch(MotionEvent e){
		if (currentAnimation!=null){
			currentAnimation.onTouch(e,this);
		}
	}

}
